/*
 * Route keys for the "pay" project. BIND_CARD and BIND_CARD_LIST return "bindCard" and
 * "bindCardList" through module().
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum PayBridge implements IBridge {
    BIND_CARD("bindCard"),
    BIND_CARD_LIST("bindCardList");

    private final String module;

    PayBridge(String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "pay";
    }

    @Override
    public String module() {
        return module;
    }
}
