/*
 * Exposes six handler objects to the page's JavaScript, each under a fixed global name, for either
 * a WebActivity or a BaseWebFragment. Both methods build fresh handlers around the host, so the
 * host must itself be an IWebJsAssist for these constructors to compile. The handlers are
 * registered through AgentWeb's jsInterfaceHolder. Register before the page loads, because WebView
 * only makes injected objects visible to JavaScript from the next page load on.
 */
package app.web.bridge

import app.web.handler.BarJsHandler
import app.web.handler.MapJsHandler
import app.web.handler.TmcJsHandler
import app.web.handler.UserJsHandler
import app.web.handler.UtilJsHandler
import app.web.handler.WebJsHandler

import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.BaseWebFragment
import com.ly.tmcservices.webapp.WebActivity

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：H5和native对接
 * ----
 * <p>use ：激活不同业务域的JS处理器以接收H5调用
 */
class JsBridgeRegistry {

    /** 注册 Activity 关联的 JS Bridge */
    fun registerForActivity(activity: WebActivity) {
        val webView: AgentWeb = activity.webView
        // Each addJavaObject call binds one handler to a name such as _tc_ntv_bar, which the page
        // calls as window._tc_ntv_bar.set_navbar(json); renaming one breaks every H5 page that
        // uses it.
        webView.jsInterfaceHolder.run {
            /**
             * 头部导航模块
             * 标题、导航栏隐藏、底部栏隐藏、后退、前进、分享
             */
            addJavaObject("_tc_ntv_bar", BarJsHandler(activity))
            /**
             * 地图相关：get position 获取地理位置
             */
            addJavaObject("_tc_ntv_map", MapJsHandler(activity))
            /**
             * 产品相关：机票，酒店，火车，租车，打车
             */
            addJavaObject("_tc_ntv_project", TmcJsHandler(activity))
            /**
             * 用户相关：登录/获取联系人/获取常旅客等
             */
            addJavaObject("_tc_ntv_user", UserJsHandler(activity))
            /**
             * 应用工具：cache data toast category & event
             */
            addJavaObject("_tc_ntv_util", UtilJsHandler(activity))
            /**
             * web相关：callback open clear navigation mark
             */
            addJavaObject("_tc_ntv_web", WebJsHandler(activity))
        }
    }

    /** 注册 Fragment 关联的 JS Bridge */
    fun registerForFragment(fragment: BaseWebFragment) {
        val webView: AgentWeb = fragment.webView
        webView.jsInterfaceHolder.run {
            // Uses the same names and handlers as registerForActivity, so a page behaves alike in
            // either host; keep both lists in step.
            addJavaObject("_tc_ntv_bar", BarJsHandler(fragment))
            addJavaObject("_tc_ntv_map", MapJsHandler(fragment))
            addJavaObject("_tc_ntv_project", TmcJsHandler(fragment))
            addJavaObject("_tc_ntv_user", UserJsHandler(fragment))
            addJavaObject("_tc_ntv_util", UtilJsHandler(fragment))
            addJavaObject("_tc_ntv_web", WebJsHandler(fragment))
        }
    }
}
