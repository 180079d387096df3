/*
 * Hosts an AgentWeb page inside an activity that has a toolbar. The toolbar hook inflates the
 * layout and keeps its binding. onCreate then builds the AgentWeb into that layout's container,
 * using the app's chrome, view and middleware clients, and adjusts its settings. The web view
 * pauses and resumes along with the activity, and key presses go to the page first, with only
 * unhandled ones falling back to the activity.
 */
package com.ly.tmcservices.webapp

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.ly.tmcservices.R
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.ActivityBaseWebBinding
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import app.utils.TmcUtils
import com.ly.tmcservices.webapp.config.TmcChromeClient
import com.ly.tmcservices.webapp.config.TmcMiddlewareWebClient
import com.ly.tmcservices.webapp.config.TmcWebViewClient
import app.web.bridge.JsBridgeRegistry
import com.tencent.sonic.sdk.SonicSession

abstract class BaseWebActivity : BaseToolbarActivity() {
    private lateinit var binding: ActivityBaseWebBinding
    lateinit var mAgentWeb: AgentWeb
    lateinit var mJsManager: JsBridgeRegistry

    /**
     * Read only once, when the web view client is built in onCreate, so a subclass must assign it
     * before that point. A later assignment never reaches the client, and null is passed through
     * as is.
     */
    var sonicSession: SonicSession? = null

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // Sets the content view and keeps the binding. onCreate reads binding.linearLayout, so
        // this must have run before that read or the lateinit access throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_web)
        return binding.toolbarLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds one AgentWeb that fills the container (-1 is MATCH_PARENT on both axes) and
        // stores it in mAgentWeb, which the key and lifecycle overrides below depend on.
        AgentWeb.with(this)
            .setAgentWebParent(binding.linearLayout, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(resources.getColor(R.color.colorAccent))
            .setWebChromeClient(TmcChromeClient(this))
            .setWebViewClient(TmcWebViewClient(this,sonicSession))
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
                    userAgentString = "$userAgentString ${TmcUtils.getUAPostfix()} ${TmcUtils.getLanguageUa()}"
                    LogUtils.e("UA: $userAgentString")
                    // Pages loaded from file URLs may not script other file or cross-origin URLs,
                    // while plain file access is turned on just below.
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccessFromFileURLs = false
                    // the bundled H5 package is opened from files (off by default from API 30)
                    allowFileAccess = true
                }

            }
        mJsManager = JsBridgeRegistry()


    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when {
            // When mAgentWeb.handleKeyEvent reports the key as handled, return true so the activity skips its
            // own handling.
            mAgentWeb.handleKeyEvent(keyCode, event) -> {
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        // Forwards the pause so the embedded web view pauses with the activity. mAgentWeb must
        // already have been set by onCreate, or this lateinit read throws.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }


}
