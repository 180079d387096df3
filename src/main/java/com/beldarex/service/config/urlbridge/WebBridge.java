/*
 * Route keys for the "web" project. MAIN and HY return "main" and "hy" as their modules.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum WebBridge implements IBridge {
	MAIN("main"),
	HY("hy");

	private final String module;

	WebBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "web";
	}

	@Override
	public String module() {
		return module;
	}
}
