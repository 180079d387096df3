package com.beldarex.service.module.webapp.core.web;

import android.graphics.Bitmap;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

/**
 * Every method is empty. Subclass and override only the hooks needed; the rest do nothing.
 */
public class IWebappClientListener implements IWebappClientCallback {

	@Override
	public void onReceivedTitle(IWebapp iWebapp, String title) {

	}

	/**
	 * 页面加载前
	 */
	@Override
	public void onPreLoadUrl(IWebapp iWebapp, String url) {

	}

	/**
	 * 进行url的覆盖处理
	 *
	 * @param iWebapp
	 * @param url
	 */
	@Override
	public void shouldOverrideUrlLoading(IWebapp iWebapp, String url) {

	}

	/**
	 * 网络请求拦截
	 *
	 * @param iWebapp
	 * @param url
	 */
	@Override
	public void shouldInterceptRequest(IWebapp iWebapp, String url) {

	}

	/**
	 * 页面开始加载
	 *
	 * @param iWebapp
	 * @param url
	 * @param favicon
	 */
	@Override
	public void onPageStarted(IWebapp iWebapp, String url, Bitmap favicon) {

	}

	/**
	 * 页面加载完成
	 *
	 * @param iWebapp
	 * @param url
	 */
	@Override
	public void onPageFinished(IWebapp iWebapp, String url) {

	}

	/**
	 * 错误处理
	 *
	 * @param iWebapp
	 * @param errorCode
	 * @param description
	 * @param failingUrl
	 */
	@Override
	public void onReceivedError(IWebapp iWebapp, int errorCode, String description, String failingUrl) {

	}

	/**
	 * Receives the progress value as given; no range is checked here.
	 */
	@Override
	public void onProgressChanged(IWebapp iWebapp, int newProgress) {

	}
}
