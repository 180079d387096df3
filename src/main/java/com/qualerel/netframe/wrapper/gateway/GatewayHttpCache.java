/*
 * Supplies the gateway rules for the shared HTTP cache: a cache key comes from the request data
 * and the service name, and a reply is also kept when the result value under ret equals 4.
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.lib.core.encode.json.entity.JSONException;
import com.qualerel.lib.core.encode.json.entity.JSONObject;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.exception.ParseException;
import com.qualerel.netframe.serv.gateway.GatewayService;

/**
 * GatewayHttpCache
 * 
 */

public class GatewayHttpCache extends HttpCache {
	
	/**
	 * 通过requester生成key<br>
	 * 用于Cache校验
	 */
	@Override
	protected String cacheKey(Requester requester, RealRequest request) throws HttpException {
		Object data = requester.data();
		String jsonData = data == null ? "" : JsonHelper.getInstance().toJson(data);
		IService serv = requester.service();
		String sn = serv instanceof GatewayService ? ((GatewayService)serv).serviceName() : "";
		
		try {
			// Session fields are removed before hashing, so requests that differ only in them
			// share a key, e.g. data {a:1,sessionId:x} and {a:1,sessionId:y} both hash the object
			// {a:1}; the service name is appended after the hash.
			JSONObject jo = new JSONObject(jsonData);
			jo.remove("sessionID");
			jo.remove("sessionCount");
			jo.remove("sessionId");
			
			// use json to generate key
			return MD5.getMD5(jo.toString()) + sn;
		} catch (JSONException e) {
			throw new ParseException(-30,"Got the body key err!");
		}
	}
	
	/** 业务失败后是否保存 */
	@Override
	protected boolean saveExtrasCondition(Requester requester, RealRequest request, RealResponse response, Callback.ResponseRet ret) {
		// Expects any non-null ret to hold an Integer under the key ret, since the cast and
		// unboxing give no false result for a missing or other value.
		return ret != null && (Integer)ret.get("ret") == 4;
	}
	
}
