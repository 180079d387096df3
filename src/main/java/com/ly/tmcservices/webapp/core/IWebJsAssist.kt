/*
 * Gives plugins their AgentWeb and an optional hosting WebActivity, which defaults to null.
 */
package com.ly.tmcservices.webapp.core

import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.WebActivity

/**
 * @description WebJsAssist 运行时的上下文接口的定义来源
 */
interface IWebJsAssist {
    val webView: AgentWeb

    //默认实现 空的实现
    val webActivity: WebActivity?
        get() = null
}
