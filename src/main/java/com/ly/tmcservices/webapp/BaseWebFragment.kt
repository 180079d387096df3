/*
 * Embeds an AgentWeb page in a fragment and exposes it through IWebJsAssist to a JS bridge
 * registry. Each onCreateView inflates a fresh layout, destroys any AgentWeb left from an earlier
 * view, and builds a new one. The new one gets the same clients, error view, security options,
 * user-agent suffixes and file-URL restrictions as the activity version. Pause, resume and destroy
 * are forwarded to whichever AgentWeb is current.
 */
package com.ly.tmcservices.webapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.ly.tmcservices.R
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.databinding.ActivityBaseWebBinding
import app.utils.TmcUtils
import com.ly.tmcservices.webapp.config.TmcChromeClient
import com.ly.tmcservices.webapp.config.TmcMiddlewareWebClient
import com.ly.tmcservices.webapp.config.TmcWebViewClient
import com.ly.tmcservices.webapp.core.IWebJsAssist
import app.web.bridge.JsBridgeRegistry

open class BaseWebFragment: BaseFragment(),IWebJsAssist {
    private lateinit var binding: ActivityBaseWebBinding
    private lateinit var mAgentWeb: AgentWeb
    private fun initAgentWeb() {
        // The host activity is cast to BaseActivity, so attaching this fragment to any other
        // activity throws ClassCastException here.
        AgentWeb.with(this)
            .setAgentWebParent(binding.linearLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(TmcChromeClient(activity as BaseActivity))
            .setWebViewClient(TmcWebViewClient(activity as BaseActivity))
            .useMiddlewareWebClient(TmcMiddlewareWebClient())
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb().ready()
            .get().also {
                mAgentWeb = it
                WebView.setWebContentsDebuggingEnabled(false)
                mAgentWeb.agentWebSettings.webSettings.apply {

                    //                用于ua拼接
                    userAgentString =
                        "$userAgentString ${TmcUtils.getUAPostfix()} ${TmcUtils.getLanguageUa()}"
                    LogUtils.e("UA: $userAgentString")
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccessFromFileURLs = false
                }
            }
        // A new registry is created for every view built and handed this fragment as its
        // IWebJsAssist.
        JsBridgeRegistry().registerForFragment(this)
    }

    override val webActivity: WebActivity?
        get() = super.webActivity


    /**
     * Throws if read before onCreateView has built the AgentWeb, since mAgentWeb is lateinit.
     */
    override val webView: AgentWeb
        get() = mAgentWeb

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityBaseWebBinding.inflate(inflater, container, false)
        // When the view is recreated, the previous AgentWeb is still held here, so its lifecycle
        // is ended before the field is overwritten. On the first call the field is unset and this
        // step is skipped.
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onDestroy()
        initAgentWeb()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the AgentWeb from the most recent onCreateView, after the fragment's own
        // teardown.
        mAgentWeb.webLifeCycle.onDestroy()
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

}
