/*
 * Route keys that share the "mine" project with AccountBridge. Each constant carries its own
 * module name, such as "payment" for ORDER_PAYMENT.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum MyCenterBridge implements IBridge {
    COMMON_INFO("commonInfo"),
    ORDER_PAYMENT("payment");

    private final String module;

    MyCenterBridge(String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "mine";
    }

    @Override
    public String module() {
        return module;
    }
}
