/*
 * Runs the general utility JavaScript calls from a web page, choosing one action by the type given
 * at construction. The handler parses the call's JSON into the matching parameter class. It then
 * either does local work (analytics tracking, a toast, a tips dialog, a phone call, opening a
 * WeChat web view) or replies to the page. Replies are H5DataNetType messages addressed to the
 * callback plugin and tag from the request and sent through JsBridge. Photo upload replies later:
 * it starts an activity and leaves the answer to UploadPhotoResultCallback.
 */
package app.web.plugin

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.model.StringPair
import app.track.TrackManager
import app.utils.Tracker
import app.utils.TmcUtils
import app.web.bridge.WebPluginBase
import app.web.util.JsBridge
import app.web.util.JsonUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.util.CallTelH5Param
import com.ly.tmcservices.webapp.entity.util.CategoryEventH5Param
import com.ly.tmcservices.webapp.entity.util.EventH5Param
import com.ly.tmcservices.webapp.entity.util.H5DataNetType
import com.ly.tmcservices.webapp.entity.util.PageEventH5Param
import com.ly.tmcservices.webapp.entity.util.QueryNetTypeH5Param
import com.ly.tmcservices.webapp.entity.util.ShowTipsDialogH5Param
import com.ly.tmcservices.webapp.entity.util.ShowToastH5Param
import com.ly.tmcservices.webapp.entity.util.UploadPhotoH5Param
import com.ly.tmcservices.webapp.entity.util.WxOpenUrlH5Param
import com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoActivity
import com.tencent.mm.opensdk.modelbiz.OpenWebview
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class UtilsPlugin(type: String) : WebPluginBase() {

    /**
     * Compared against the companion constants on every call; it never changes after construction.
     */
    private val utilsType = type

    companion object {
        const val TYPE_SET_CATEGORY_EVENT = "type_set_category_event"
        const val TYPE_SET_EVENT = "type_set_event"
        const val TYPE_SET_PAGE = "type_set_page"
        const val TYPE_ONLINE_ENTRY = "type_online_entry"
        const val TYPE_SET_CACHE = "type_set_cache"
        const val TYPE_GET_CACHE = "type_get_cache"
        const val TYPE_H5_HOST = "type_h5_host"
        const val TYPE_NETWORK_TYPE = "type_network_type"
        const val TYPE_CALL_TEL = "type_call_tel"
        const val TYPE_GET_DATA = "type_get_data"
        const val TYPE_SHOW_TOAST = "type_show_toast"
        const val TYPE_SHOW_DIALOG = "type_show_dialog"
        const val TYPE_SHOW_TIPS_DIALOG = "type_show_tips_dialog"
        const val TYPE_UPLOAD_PHOTO = "type_upload_photo"
        const val TYPE_WX_OPEN_URL = "type_wx_open_url"
    }

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {

        val webActivity = jsAssist.webActivity
        val webView = jsAssist.webView
        // The when has no else branch, so a type outside the listed constants is only logged.
        when (utilsType) {
            TYPE_SET_CATEGORY_EVENT -> trackCategoryEvent(_json, webActivity)
            TYPE_SET_PAGE -> trackPage(_json, webActivity)
            TYPE_H5_HOST -> getH5Host(_json,webView)
            // The dialog, upload and phone-call actions need a live activity; the !! throws if
            // jsAssist has none.
            TYPE_SHOW_TIPS_DIALOG -> showTipsDialog(_json, webActivity!!)
            TYPE_UPLOAD_PHOTO -> uploadImg(_json,webActivity!!,webView)
            TYPE_SET_EVENT ->  trackEvent(_json, webActivity)
            TYPE_WX_OPEN_URL -> openWx(_json,webActivity)
            TYPE_NETWORK_TYPE -> getNetType(_json,webView)
            TYPE_CALL_TEL -> callTel(_json,webActivity!!)
            TYPE_SHOW_TOAST -> showToast(_json)
            // These types are recognized but only report through a toast that they are not
            // handled.
            TYPE_GET_CACHE, TYPE_GET_DATA, TYPE_SET_CACHE -> ToastUtils.showShort("UtilsPlugin not impl js function " + utilsType)
            // Accepted on purpose with no action, so they raise neither a toast nor an error.
            TYPE_ONLINE_ENTRY, TYPE_SHOW_DIALOG -> {
                // nothing to do
            }
        }
        LogUtils.i("sub handler type=${utilsType}")
    }

    private fun trackPage(json: String, activity: WebActivity?) {
        val pageEventH5Param = JsonUtil.parseJson(json, PageEventH5Param::class.java)
        // The page name is read with a safe call, so a missing param passes null to trackPage.
        TrackManager.getInstance(activity).trackPage(pageEventH5Param.param?.pageName)
    }

    private fun trackEvent(json: String, activity: WebActivity?) {

        val eventH5Param = JsonUtil.parseJson(json, EventH5Param::class.java)
        // StringPair holds the city in first and the resource id in second, and it is passed as
        // the extra data for the page event.
        val stringStringHashMap = StringPair()
        stringStringHashMap.first = eventH5Param.param.rCity
        stringStringHashMap.second = eventH5Param.param.resourceId
        TrackManager.getInstance(activity).trackPageWithParams(eventH5Param.param.pagename, stringStringHashMap)
    }

    private fun trackCategoryEvent(json: String, activity: WebActivity?) {
        val categoryEventH5Param = JsonUtil.parseJson(json, CategoryEventH5Param::class.java)
        // The action, label and value from the page are passed straight through to the tracker.
        Tracker.trackEvent(activity, categoryEventH5Param.param.action, categoryEventH5Param.param.optLabel, categoryEventH5Param.param.optValue)
    }

    /**
     * Button labels come from the page's list. With two or more entries the first two become the
     * negative and positive labels. With one entry that label goes on the positive button and the
     * negative label is empty. With an empty list only the positive default "OK" is set.
     */
    private fun showTipsDialog(json: String, webActivity: WebActivity) {
        val showTipsDialogH5Param = JsonUtil.parseJson(json, ShowTipsDialogH5Param::class.java)
        val alertDialog = AlertDialog.Builder(webActivity).setMessage(showTipsDialogH5Param.param.desc)
        val btnList = showTipsDialogH5Param.param.btnList
        var leftStr = ""
        var rightStr = "OK"
        if (btnList.size >= 2) {
            leftStr = btnList.get(0).showText
            rightStr = btnList.get(1).showText
        } else if (btnList.size == 1) {
            rightStr = btnList.get(0).showText
        }
        // Both listeners are null, so either button only dismisses the dialog and the page gets no
        // reply.
        alertDialog.setNegativeButton(leftStr, null).setPositiveButton(rightStr, null).show()
    }

    private fun uploadImg(json: String, activity: WebActivity, agentWeb: AgentWeb) {
        val uploadPhotoH5Param: UploadPhotoH5Param = JsonUtil.parseJson(json, UploadPhotoH5Param::class.java)
        val intent = Intent(activity, WebUploadPhotoActivity::class.java)
        intent.putExtra("imgCount", uploadPhotoH5Param.param.imgCount)
        // This request code is also given to UploadPhotoResultCallback, which only forwards
        // results that carry the same code.
        val requestCode = 1000
        // startCallback launches the upload screen and keeps the callback, so the reply reaches
        // the page after the activity returns.
        activity.startCallback(intent, requestCode, UploadPhotoResultCallback(requestCode,uploadPhotoH5Param,agentWeb))
    }

    private fun openWx(json: String, activity: WebActivity?) {
        val wxOpenUrlH5Param: WxOpenUrlH5Param = JsonUtil.parseJson(json, WxOpenUrlH5Param::class.java)
        // The URL from the page is placed in a WeChat OpenWebview request and sent through an API
        // object created from this activity.
        val req = OpenWebview.Req()
        req.url = wxOpenUrlH5Param.param.url
        LogUtils.i("req url " + req.url)
        val wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
        wxapi.sendReq(req)
    }

    private fun getNetType(json: String, agentWeb: AgentWeb) {
        val queryNetTypeH5Param = JsonUtil.parseJson(json, QueryNetTypeH5Param::class.java)
        // The current network type's enum name is the reply payload; it is serialized first and
        // then nested inside the outer message.
        val cbBean = H5DataNetType.ParamBean.CBBean(NetworkUtils.getNetworkType().name)
        val h5HostBean = H5DataNetType.ParamBean(JsonUtil.toJson(cbBean))
        val h5DataNetType = H5DataNetType(h5HostBean, queryNetTypeH5Param.cbPluginName, queryNetTypeH5Param.cbTagName.toString())
        val json2 = JsonUtil.toJson(h5DataNetType)
        JsBridge.sendJson(agentWeb, json2)
    }

    private fun callTel(json: String, activity: WebActivity) {
        val callTelH5Param = JsonUtil.parseJson(json, CallTelH5Param::class.java)
        // strip a leading "tel:" scheme from the number
        val phone = if (callTelH5Param.param.phone.startsWith("tel:")) {
            callTelH5Param.param.phone.substringAfter("tel:")
        }else{
            callTelH5Param.param.phone
        }

        TmcUtils.callPhone(activity, phone)
    }

    private fun showToast(json: String) {
        val showToastH5Param: ShowToastH5Param = JsonUtil.parseJson(json, ShowToastH5Param::class.java)
        // Only the exact value "short" gives a short toast; any other value, including null, shows
        // a long one.
        if (showToastH5Param.param.type =="short") {
            ToastUtils.showShort(showToastH5Param.param.showInfo)
        }else{
            ToastUtils.showLong(showToastH5Param.param.showInfo)
        }
    }

    private fun getH5Host(json: String, agentWeb: AgentWeb) {
        // Reuses QueryNetTypeH5Param only to read the callback plugin and tag names.
        val queryNetTypeH5Param = JsonUtil.parseJson(json, QueryNetTypeH5Param::class.java)
        // The host payload is a default-constructed CBH5HostBean, wrapped and sent the same way as
        // the network-type reply.
        val cbBean = H5DataNetType.ParamBean.CBH5HostBean()
        val h5HostBean = H5DataNetType.ParamBean(JsonUtil.toJson(cbBean))
        val h5DataNetType = H5DataNetType(h5HostBean, queryNetTypeH5Param.cbPluginName, queryNetTypeH5Param.cbTagName.toString())
        val json2 = JsonUtil.toJson(h5DataNetType)
        JsBridge.sendJson(agentWeb, json2)
    }
}
