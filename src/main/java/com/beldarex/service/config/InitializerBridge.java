package com.beldarex.service.config;

import com.qualerel.urlroute.IBridge;

/**
 * Each constant pairs the fixed project name "initializer" with its own module name, and returns
 * both through the IBridge methods.
 */
public enum InitializerBridge implements IBridge {
	APP("app"),
	DEBUG("debug");

	private final String module;
	InitializerBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "initializer";
	}

	@Override
	public String module() {
		return module;
	}
}
