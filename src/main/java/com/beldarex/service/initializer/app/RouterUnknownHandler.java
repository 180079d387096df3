/*
 * Sends any route URL that matched no registered route to the webapp config helper, which parses
 * and opens it.
 */
package com.beldarex.service.initializer.app;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.flow.FlowHandler;

/**
 * 功能描述:没有匹配的路由时，交给webapp
 */
public class RouterUnknownHandler implements FlowHandler {

    @Override
    public void onCatchUnknownRouter(Invoker invoker, String unknown) {
        // Passes the invoker's context and its first argument along with the unmatched URL.
        WebappConfigHelper.getInstance().parseURL(invoker.getContext(), unknown, invoker.getArgument(0));
    }
}
