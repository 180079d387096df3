/*
 * Route key for the "mine" project. Its single constant, INTERCEPT_LOGIN, is the login target that
 * LoginInterceptor opens.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum  AccountBridge implements IBridge {
	INTERCEPT_LOGIN("interceptLogin");

	private final String module;

	AccountBridge(String module) {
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
