/*
 * Runs one web bridge command chosen by the type fixed at construction. subHandler takes the
 * activity and web view from the IWebJsAssist and routes the JSON payload to one of four actions:
 * route navigation, an RxBus callback, cache clearing, or setting a result and finishing. A type
 * that matches no branch does nothing except log.
 */
package app.web.plugin

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter as RouterClient
import app.web.bridge.WebPluginBase
import app.web.util.JsonUtil
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.web.H5backRNParam
import com.ly.tmcservices.webapp.entity.web.OpenNewUrlH5Param

class WebPlugin(type: String) : WebPluginBase() {

    /**
     * Set once in the constructor, so each WebPlugin instance handles the same command type on
     * every call.
     */
    private val mType: String = type

    //清除Web缓存
    fun clearWebCache(agentWeb: AgentWeb) {
        LogUtils.i("clearWebCache")
        agentWeb.clearWebCache()
    }

    //打开新URL
    fun openNewUrl(_json: String, activity: WebActivity?) {
        // parseJson runs CodecUtil.decode before Gson, so _json must arrive in encoded form.
        val param = JsonUtil.parseJson(_json, OpenNewUrlH5Param::class.java)
        val isHideTitle = param.param.openParams.contains("hideTitle")
        val newUrl = param.param.jumpUrl
        // Only a URL with non-whitespace content opens a route. An empty or blank URL skips
        // navigation but is still logged.
        if (newUrl.isNotEmpty() && newUrl.isNotBlank()) {
            RouterClient.getInstance().build("/tmcservice/webapp/web_activity").withString("url", newUrl).navigation()
        }
        LogUtils.i("openNewUrl $newUrl")
    }

    fun resultData(_json: String, activity: WebActivity?) {
        LogUtils.i("resultData")
        // RESULT_OK is set before finish so the caller receives it. With a null activity, both
        // calls are skipped.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {
        val activity = jsAssist.webActivity
        val webView = jsAssist.webView
        //命令处理
        when (mType) {
            "type_set_mark" -> openNewUrl(_json, activity)
            "type_open_new_url" -> openNewUrl(_json, activity)
            "type_open_with_close" -> openNewUrl(_json, activity)
            "type_jump_mark" -> openNewUrl(_json, activity)
            "type_h5_callback_rn" -> h5backRN(_json, activity)
            "type_clear_cache" -> clearWebCache(webView)
            "type_data_callback" -> resultData(_json, activity)
        }
        LogUtils.i("sub handler type=$mType")
    }

    //H5数据回调RN
    fun h5backRN(_json: String, activity: WebActivity?) {
        val param = JsonUtil.parseJson(_json, H5backRNParam::class.java)
        // The parsed param is posted to RxBus subscribers before the page is closed.
        RxBus.send(param)
        activity?.finish()
    }

    companion object {
    }
}
