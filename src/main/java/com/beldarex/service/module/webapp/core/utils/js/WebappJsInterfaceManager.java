/*
 * Attaches native bridge objects to a webapp's WebView from onPreLoadUrl, but only for URLs the
 * white list trusts. injectJsInterface either adds one fresh set of nine bridge objects or, when
 * an untrusted URL follows, removes all nine names again. The bInject flag keeps these two states
 * in step, so objects are built once per run of trusted loads. After injection it may start a URL
 * check task.
 */
package com.beldarex.service.module.webapp.core.utils.js;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.jsinterface.WebViewJavaScript;
import com.beldarex.service.module.webapp.core.jsinterface.WebappDateTime;
import com.beldarex.service.module.webapp.core.jsinterface.WebappMap;
import com.beldarex.service.module.webapp.core.jsinterface.WebappNavBar;
import com.beldarex.service.module.webapp.core.jsinterface.WebappProject;
import com.beldarex.service.module.webapp.core.jsinterface.WebappTest;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUser;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;
import com.beldarex.service.module.webapp.core.jsinterface.WebappWeb;
import com.beldarex.service.module.webapp.core.utils.CheckURLTask;
import com.beldarex.service.module.webapp.core.utils.WhiteListTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.web.IWebappClientListener;
import com.qualerel.utils.LogCat;

public class WebappJsInterfaceManager extends IWebappClientListener {

    protected IWebapp iWebapp;

    private WebappNavBar _tc_ntv_bar;
    private WebappUtils _tc_ntv_util;
    private WebappMap _tc_ntv_map;
    private WebappUser _tc_ntv_user;
    private WebappWeb _tc_ntv_web;
    private WebappDateTime _tc_ntv_datetime;
    private WebappProject _tc_ntv_project;
    private WebViewJavaScript androidJs;
    private WebappTest _tc_ntv_test;
    /**
     * Static, so it is shared by every manager in the process; checkIIS starts its task only while
     * this is false, and sets it true before doing so.
     */
    private static boolean isCheck = true;

    public WebappJsInterfaceManager(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    /**
     * True while the bridge objects are attached; set when they are added and cleared when they
     * are removed for an untrusted page.
     */
    private boolean bInject = false;

    @Override
    public void onPreLoadUrl(IWebapp iWebappParam, String loadUrl) {
        super.onPreLoadUrl(iWebappParam, loadUrl);
        injectJsInterface(iWebappParam, loadUrl);

        /**加载webapp时，另外去检测一下当前设备iis**/
        checkIIS();
    }

    private void checkIIS() {
        if (!isCheck) {
            try {
                isCheck = true;
                // Any exception from starting the task is caught and ignored, so the page load
                // goes on; the flag is already true, so the check is not tried again.
                new CheckURLTask().execute(
                        "https://m.travel.example/iis.aspx",
                        "https://app.travel.example/iis.aspx",
                        "https://appnew.travel.example/iis.aspx",
                        "https://www.travel.example/iis.aspx");
            } catch (Exception e) {
            }
        }
    }

    private void injectJsInterface(IWebapp iWebappParam, String loadUrl) {
        // Empty URLs and schemes other than http, https or file leave the current injection state
        // as it is, whether attached or not.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        if (!loadUrl.startsWith("http") && !loadUrl.startsWith("file")) {
            return;
        }
        //是否加载js注入
        if (!WhiteListTools.bTrust(loadUrl)) {
            // a page that is not trusted does not keep the interfaces that a trusted one before it got
            if (bInject) {
                // These names match the ones used when adding below, including the literal
                // "_tc_ntv_user" and "Android"; a name left out here would stay reachable from the
                // untrusted page.
                for (String name : new String[]{"_tc_ntv_bar", "_tc_ntv_util", "_tc_ntv_map", "_tc_ntv_user", "_tc_ntv_web", "_tc_ntv_datetime", "_tc_ntv_project", "Android", "_tc_ntv_test"}) {
                    iWebappParam.getIWebViewProvider().removeJavascriptInterface(name);
                }
                bInject = false;
            }
            return;
        }
        // A trusted page after another trusted page keeps the objects already attached instead of
        // adding a second set.
        if (bInject) {
            return;
        }
        if (iWebappParam == null || iWebappParam.getIWebViewProvider() == null) {
            throw new RuntimeException("iWebapp or WebView is null!");
        }
        bInject = true;
        LogCat.e("wrn inject js", bInject + "");
        // Each bridge gets the webapp of this call and its enum constant, which carries the id and
        // name it answers to.
        _tc_ntv_bar = new WebappNavBar(iWebappParam, EJsInterfaceApi._js_bar);
        _tc_ntv_util = new WebappUtils(iWebappParam, EJsInterfaceApi._js_util);
        _tc_ntv_map = new WebappMap(iWebappParam, EJsInterfaceApi._js_map);
        _tc_ntv_user = new WebappUser(iWebappParam, EJsInterfaceApi._js_user);
        _tc_ntv_web = new WebappWeb(iWebappParam, EJsInterfaceApi._js_web);
        _tc_ntv_datetime = new WebappDateTime(iWebappParam, EJsInterfaceApi._js_datetime);
        _tc_ntv_project = new WebappProject(iWebappParam, EJsInterfaceApi._js_project);
        _tc_ntv_test = new WebappTest(iWebappParam, EJsInterfaceApi._js_test);

        androidJs = new WebViewJavaScript(iWebappParam, EJsInterfaceApi._js_android);


        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_bar, EJsInterfaceApi._js_bar.getJsInterfaceName());
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_util, EJsInterfaceApi._js_util.getJsInterfaceName());
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_map, EJsInterfaceApi._js_map.getJsInterfaceName());
        // The user bridge is registered under this literal name, not its enum name; the removal
        // list above uses the same literal.
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_user, "_tc_ntv_user");
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_web, EJsInterfaceApi._js_web.getJsInterfaceName());
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_datetime, EJsInterfaceApi._js_datetime.getJsInterfaceName());
        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_project, EJsInterfaceApi._js_project.getJsInterfaceName());

        iWebappParam.getIWebViewProvider().addJavascriptInterface(androidJs, EJsInterfaceApi._js_android.getJsInterfaceName());

        iWebappParam.getIWebViewProvider().addJavascriptInterface(_tc_ntv_test, EJsInterfaceApi._js_test.getJsInterfaceName());
    }
}
