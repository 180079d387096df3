/*
 * Test bridge methods that exercise each dispatch path of the base class: an explicit API name, a
 * name from the stack, a plugin given by class-name string, and common_api routing.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.plugin.utils.TestWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 测试用插件
 */
public class WebappTest extends BaseJsInterface {
    public WebappTest(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 测试插件
     *
     * @param formatString
     */
    @JavascriptInterface
    public void api_test(String formatString) {
        // Passes the name explicitly, so no stack lookup is done. api_test2 below reaches the same
        // plugin under the name "api_test2".
        handler("api_test", formatString, TestWebappPlugin.class);
    }

    @JavascriptInterface
    public void api_test2(String formatString) {
        handler(formatString, TestWebappPlugin.class);
    }

    /**
     * 动态加载需要的插件类
     *
     * @param formatString
     */
    @JavascriptInterface
    public void api_test3(String formatString) {
        handler(formatString, "com.qualerel.go.module.webapp.core.plugin.utils.TestWebappPlugin");
    }

    /**
     * 测试通用Api接口
     *
     * @param formatString
     */
    @JavascriptInterface
    public void test_common_api(String formatString) {
        // The dispatched name comes from the payload's apiName, not from this method's name.
        commonApiHandler(formatString);
    }
}
