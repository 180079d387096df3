/*
 * Routes title-bar commands from H5 to the hosting page. The type given at construction picks the
 * action, and each call carries JSON plus the runtime context. Setting the title parses the JSON
 * once and uses that parsed object three ways: whether back is allowed comes from the left
 * button's tag, a back callback sends that tag to H5 through JsBridge, and the centre title is
 * applied on the main thread. Types not matched by the when do nothing.
 */
package com.ly.tmcservices.webapp.plugins

import android.annotation.SuppressLint
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.common.ui.NavigationBarUtil
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.WebActivity
import app.web.bridge.WebPluginBase
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.bar.BarH5Param
import com.ly.tmcservices.webapp.entity.util.H5DataNetType
import app.web.util.JsBridge
import app.web.util.JsonUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarPlugin(type: String): WebPluginBase() {

    /**
     * Fixed per instance, so one BarPlugin only ever acts on the one command name it was built
     * with.
     */
    private val mType: String = type

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {
        LogUtils.d("subHandle $mType")
        val webActivity = jsAssist.webActivity
        val webView = jsAssist.webView
        when(mType){
            "bar_set_title" -> {
                // 设置标题栏
                setBarTitle(_json, webActivity)
            }
            "bar_share_info" -> {
                //分享
                ToastUtils.showShort("BarPlugin share info from H5 not implement this function !!")
            }
            "bar_go_back" -> {
               // 后退
                webView.back()
            }
            "bar_forward" -> {
                // 前进
                val creator = webView.webCreator
                creator.webView.goForward()
            }
            "bar_nav_hidden"-> {
                // Requires a hosting activity; the !! throws when the context has none.
                NavigationBarUtil.setNavBarVisible(webActivity!!, false)
            }
            "bar_toolbar_hidden"-> {
                // 标题栏不显示
                if (webActivity != null) {
                    // If the binding or its toolbar is null, nothing is hidden.
                    webActivity.initToolbarBinding()?.toolbar?.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setBarTitle(json: String, activity: WebActivity?) {
        val barH5Param = JsonUtil.parseJson(json, BarH5Param::class.java)
        activity ?.let {act->
            // 根据左侧按钮的tag判断是否可回退
            val tagname = barH5Param.param?.left?.get(0)?.tagname
            // Example: a left tagname of tag_click_back allows back, while a null left list or
            // tagname gives false.
            act.setMCanback(tagname?.contains("tag_click_")?: false)
        }

        activity ?.let {act->
            // 设置返回键的点击回调
            act.setClickCallback(object :  JsClickCallback{
                override fun onBack() {
                    // 回调js方法
                    backToH5(barH5Param, act.webView)
                }
            })
        }
        // 在主线程中更新标题
        val value = barH5Param.param?.center?.get(0)?.value ?:""
        // Single emits the title once and switches to the main thread before the consumer touches
        // the view; an absent centre value gives an empty title.
        Single.just(value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CenterTitleConsumer<Any>(activity))
    }

    interface JsClickCallback {
        fun onBack()
    }

    // 将点击事件回传给H5
    private fun backToH5(
        param: BarH5Param,
        web: AgentWeb?,
    ) {
        // The reply carries the left button's tag as its param and is routed by the message's
        // callback plugin and tag names.
        val tagname = param.param?.left?.get(0)?.tagname

        val bean = H5DataNetType.ParamBean("", tagname)
        val type = param.getCBPluginName()
        val name = param.getCBTagName().toString()
        val h5DataNetType = H5DataNetType(bean, type, name)

        val h5Json = JsonUtil.toJson(h5DataNetType)

        // Nothing is sent when web is null.
        web ?.let { d ->
            JsBridge.sendJson(web, h5Json)
        }
    }

    companion object
}
