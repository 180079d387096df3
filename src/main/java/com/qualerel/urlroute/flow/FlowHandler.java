/*
 * Callback contract receiving an invoker and the target string of an unknown route.
 */
package com.qualerel.urlroute.flow;

import com.qualerel.urlroute.core.invoke.Invoker;

/**
 * Function: 处理跳转 降级方案
 */

public interface FlowHandler {

    void onCatchUnknownRouter(Invoker invoker, String target);

}
