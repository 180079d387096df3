/*
 * Route keys for the "address" project. Each constant supplies the module name that the IBridge
 * methods return.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum AddressBridge implements IBridge {
	COMMON_ADDRESS("commonAddress"),
	MY_ADDRESS("myAddress");

	private final String module;

	AddressBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "address";
	}

	@Override
	public String module() {
		return module;
	}
}
