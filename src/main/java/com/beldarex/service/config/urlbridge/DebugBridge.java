/*
 * Route key for the "debug" project. Its single constant names the start module returned through
 * IBridge.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum DebugBridge implements IBridge {
	START("start");

	private final String module;

	DebugBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "debug";
	}

	@Override
	public String module() {
		return module;
	}
}
