/*
 * Route keys for the "order" project. Each of the five constants maps to one module name, such as
 * "invoiceHeaderList" for INVOICE_HEADER_LIST, and returns it from module().
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum OrderBridge implements IBridge {
    LIST("list"),
    INVOICE_LIST("invoiceList"),
    MAIL_TRACK("mailTrack"),
    INVOICE_HEADER("invoiceHeader"),
    INVOICE_HEADER_LIST("invoiceHeaderList");

    private final String module;

    OrderBridge(String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "order";
    }

    @Override
    public String module() {
        return module;
    }
}
