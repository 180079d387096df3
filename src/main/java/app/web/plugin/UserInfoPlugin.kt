/*
 * Answers user-related JavaScript calls for one type fixed at construction. Only login produces a
 * reply: the current user token is wrapped in callback JSON and sent back to the page through
 * JsBridge. The other known types show a toast, and every call is logged. Unlike the other plugins
 * here, it implements IWebPlugin directly.
 */
package app.web.plugin

import app.web.util.JsBridge
import app.web.util.JsonUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.account.AccountShare
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.core.IWebPlugin
import com.ly.tmcservices.webapp.entity.user.CBDataBean
import com.ly.tmcservices.webapp.entity.user.H5DataLogin
import com.ly.tmcservices.webapp.entity.user.HyResponse
import com.ly.tmcservices.webapp.entity.user.LoginH5Param
import com.ly.tmcservices.webapp.entity.user.MemberInfoBean

class UserInfoPlugin(type: String) : IWebPlugin {

    private val userInfoType = type

    companion object {
        const val TYPE_LOGIN = "type_login"
        const val TYPE_FLIGHT_PASSENGER = "type_flight_passenger"
        const val TYPE_DEVICE = "type_device"
        const val TYPE_CONTACTS = "type_contacts"
    }

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {
        val webView = jsAssist.webView

        // The when has no else branch, so an unknown type does nothing except the log line below.
        when (userInfoType) {
            TYPE_LOGIN -> sendLoginInfo(_json,webView)
            TYPE_FLIGHT_PASSENGER -> ToastUtils.showShort("BarPlugin flight passenger not implement this function !!")
            TYPE_DEVICE -> ToastUtils.showShort("BarPlugin user devices info not implement this function !!")
            TYPE_CONTACTS -> ToastUtils.showShort("BarPlugin contacts info not implement this function !!")
        }
        LogUtils.i("sub handler type=${userInfoType}")
    }

    /**
     * The web view taken from jsAssist is passed in here as the AgentWeb that receives the reply.
     */
    private fun sendLoginInfo(json: String, agentWeb: AgentWeb){
        // The destructuring depends on the component order of LoginH5Param: the parameter first,
        // then the callback plugin name, then the tag name.
        val (loginParam, pluginname, tagname) = JsonUtil.parseJson(json, LoginH5Param::class.java)
        val h5DataLogin = H5DataLogin()
        h5DataLogin.pluginname = pluginname
        h5DataLogin.tagname = tagname.toString()
        // The response code is always "1", and the member info carries whatever token AccountShare
        // holds at call time.
        val cbDataBean = CBDataBean(HyResponse("1"), MemberInfoBean(AccountShare.userToken))
        // The callback data is serialized to a JSON string and nested inside the outer message,
        // which is serialized again below.
        h5DataLogin.param = h5DataLogin.LoginParam(JsonUtil.toJson(cbDataBean))
        val json2 = JsonUtil.toJson(h5DataLogin)
        JsBridge.sendJson(agentWeb, json2)
    }
}
