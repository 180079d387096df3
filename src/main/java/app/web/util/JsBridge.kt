/*
 * Sends data from native code to the page through AgentWeb's JS access entry. Each payload is
 * encoded and wrapped in a javascript: URL that calls window._tc_bridge_public.ntvCB.
 * sendWebStatus builds that payload from a WebViewState.
 */
package app.web.util

import app.util.CodecUtil
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.constants.WebViewState
import com.ly.tmcservices.webapp.entity.web.H5DataWebViewState

/**
 * JsBridge js 调用类
 */
object JsBridge {
    /**
     * 调用js接口
     */
    fun sendJson(agentWeb: AgentWeb, json: String) {
        val callJs = buildJsCall(json)
        agentWeb.jsAccessEntrace.callJs(callJs)
    }

    fun sendWebStatus(agentWeb: AgentWeb, webViewState: WebViewState) {
        val h5DataWebViewState = H5DataWebViewState()
        h5DataWebViewState.pluginname = "_tc_web_bar"
        h5DataWebViewState.tagname = webViewState.name
        val stateParam = h5DataWebViewState.WebStateParam()
        // isStop is the string "true" only for TAG_IS_PAUSED, and "false" for every other state.
        stateParam.isStop = (webViewState == WebViewState.TAG_IS_PAUSED).toString()
        h5DataWebViewState.param = stateParam
        val json = JsonUtil.toJson(h5DataWebViewState)
        LogUtils.d("webStatus $json")
        val callJs = buildJsCall(json)
        agentWeb.jsAccessEntrace.callJs(callJs)
    }

    fun buildJsCall(json: String): String {
        val encode = CodecUtil.encode(json)
        // Each property is checked with && before the call, so on a page without the bridge object
        // the script does nothing instead of throwing.
        return String.format(
            "javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\"%s\")",
            encode
        )
    }
}
