/*
 * Route keys for the "react" project. Each constant supplies its module name, "page" or
 * "pageLogin", through IBridge.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum ReactBridge implements IBridge {
	PAGE("page"),
	PAGE_LOGIN("pageLogin");

	private final String module;

	ReactBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "react";
	}

	@Override
	public String module() {
		return module;
	}
}
