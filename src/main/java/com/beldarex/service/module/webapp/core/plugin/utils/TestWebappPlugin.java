/*
 * Echoes the call back into the web view as a JavaScript alert naming the jsApiName and the
 * projectTag from the parameters; no callback goes through the handler.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import android.os.Build;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.test.params.TestParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

/**
 *
 * 测试方案
 */
public class TestWebappPlugin extends BaseWebappPlugin {
    public TestWebappPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        H5CallTObject<TestParamsObject> h5OO=h5CallContent.getH5CallContentObject(TestParamsObject.class);
        if (h5OO == null || h5OO.param == null) {
            return;
        }

        // evaluateJavascript exists only from KitKat on; older releases run the same script by
        // loading it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window.alert && guard keeps the script from throwing where alert is unavailable.
            iWebapp.getIWebViewProvider().evaluateJavascript("javascript:"+"window.alert && window.alert(\""+h5CallContent.jsApiName+" projectTag:"+h5OO.param.projectTag+"\")", null);
        }else{
            iWebapp.getIWebViewProvider().loadUrl("javascript:"+"window.alert && window.alert(\""+h5CallContent.jsApiName+ " projectTag:"+h5OO.param.projectTag+"\")");
        }
    }
}
