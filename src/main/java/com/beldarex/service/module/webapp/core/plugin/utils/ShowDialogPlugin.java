/*
 * Handles the page's dialog request by showing a fixed toast on the hosting activity; the
 * request's parameters are read and checked, but no dialog is built from them.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.params.ShowDialogParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.ui.UiKit;

public class ShowDialogPlugin extends BaseWebappPlugin {
    public ShowDialogPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        show_dialog(h5CallContent);
    }


    private void show_dialog(final H5CallContent h5CallContent) {
        final H5CallTObject<ShowDialogParamsObject> h5OO = h5CallContent.getH5CallContentObject(ShowDialogParamsObject.class);

        // The toast comes before the parameter check, so it appears on every call, including calls
        // with no parameters or an empty showList.
        UiKit.showToast("暂不支持",iWebapp.getWebappActivity());
        if (h5OO == null || h5OO.param == null || h5OO.param.showList == null || h5OO.param.showList.size() <= 0) {
            return;
        }

    }
}
