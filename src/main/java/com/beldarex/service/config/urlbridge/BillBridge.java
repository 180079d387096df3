/*
 * Route key for the "bill" project. Its single constant names the billDetails module returned
 * through IBridge.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum BillBridge implements IBridge {
	BILL_DETAILS("billDetails");

	private final String module;

	BillBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "bill";
	}

	@Override
	public String module() {
		return module;
	}
}
