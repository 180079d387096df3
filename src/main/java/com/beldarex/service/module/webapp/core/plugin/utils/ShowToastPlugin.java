/*
 * Shows a native toast with the text the page supplies; the type parameter picks the duration, and
 * no callback is sent back to the page.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.params.ShowToastParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.ui.UiKit;

public class ShowToastPlugin extends BaseWebappPlugin {
    public ShowToastPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);

        show_toast(h5CallContent);
    }

    private void show_toast(H5CallContent h5CallContent) {
        H5CallTObject<ShowToastParamsObject> h5OO = h5CallContent.getH5CallContentObject(ShowToastParamsObject.class);

        if (h5OO == null || h5OO.param == null) return;
        // Only the exact string "long" selects the long toast; any other value, including null or
        // "LONG", falls back to the short one. Calling equals on the literal avoids a null check.
        if ("long".equals(h5OO.param.type)) {
            UiKit.showToastLong(h5OO.param.showInfo, iWebapp.getWebappActivity());
        } else {
            UiKit.showToast(h5OO.param.showInfo, iWebapp.getWebappActivity());
        }
    }
}
