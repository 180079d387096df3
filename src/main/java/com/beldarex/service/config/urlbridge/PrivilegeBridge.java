/*
 * Route keys for the "privilege" project. The constant names differ from their modules:
 * VIP_PRIVILEGE returns "vipRoom" and PRIVILEGE_FREE_MAIL returns "freeMail".
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum PrivilegeBridge implements IBridge {
    VIP_PRIVILEGE("vipRoom"),
    PRIVILEGE_FREE_MAIL("freeMail");

    private final String module;

    PrivilegeBridge(String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "privilege";
    }

    @Override
    public String module() {
        return module;
    }
}
