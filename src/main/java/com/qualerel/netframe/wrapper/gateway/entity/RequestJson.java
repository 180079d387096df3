/*
 * Top-level request JSON shape: a single request field holding the header and a body that carries
 * client info.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import java.util.Map;

/**
 *	@描述:	请求内容
 */
public class RequestJson {

	public final RequestObject request;

	public RequestJson(RequestHead header, Map param, Map<String, String> clientInfo) {
		this.request = new RequestObject(header, param, clientInfo);
	}
}
