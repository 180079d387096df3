/*
 * Route key for the "imageShow" project. Its single constant names the photoPicker module returned
 * through IBridge.
 */
package com.beldarex.service.config.urlbridge;

import com.qualerel.urlroute.IBridge;

public enum ImageShowBridge implements IBridge {
	PHOTO_PICKER("photoPicker");

	private final String module;

	ImageShowBridge(String module) {
		this.module = module;
	}

	@Override
	public String project() {
		return "imageShow";
	}

	@Override
	public String module() {
		return module;
	}
}
