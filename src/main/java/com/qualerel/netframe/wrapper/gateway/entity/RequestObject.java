package com.qualerel.netframe.wrapper.gateway.entity;

import java.util.HashMap;
import java.util.Map;

public class RequestObject {

	public final RequestHead header;

	public final Map body;

	/**
	 * 请求数据json类
	 * @param header   请求头部信息
	 * @param para     请求体
	 * @param clientInfo  客户端信息
	 */
	public RequestObject(RequestHead header, Map para, Map<String, String> clientInfo) {
		this.header = header;
		body = new HashMap();
		body.putAll(para);
		body.put("clientInfo", clientInfo);
	}	
}
