/*
 * Builds the gateway POST request: the service name becomes a request head, the requester data
 * becomes a field map, and the client-info chain items become a string map, all wrapped in one
 * RequestJson serialised to JSON. Plain objects are mapped by reflection through getters or direct
 * field reads; a map is used as it is.
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.lib.core.encode.json.IgnoreField;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.net.CacheConfig;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.Chains;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;
import com.qualerel.netframe.wrapper.gateway.entity.RequestJson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GatewayJsonBuilder
 * 用来构建Json通用包
 * 
 */

public class GatewayJsonBuilder extends RealBuilder {

	@Override
	public RealRequest build(Requester requester) {
		// The cast relies on GatewayTaskWrapper's checkRequester having already rejected
		// non-gateway services.
		GatewayService service = (GatewayService) requester.service();
		RequestHead head = ChainContext.getFactory().toRequestHead(service.serviceName());
		
		// 处理序列化
		Object realData = requester.data();
		// Null data is replaced by an object with no fields, so the body serialises as an empty
		// map rather than null.
		if (realData == null) realData = new Empty();
		Map<String, Object> body = realData instanceof Map<?, ?> ? (Map<String, Object>)realData : changeTtoMap(realData);
		
		// 处理Extra字段
		List<Chains.ClientInfoItem> ciItems = ChainContext.getChains().clientInfoChain().clientInfoItems();
		// A null item list means no client info; null items are skipped, and a repeated key keeps
		// the last value.
		int ciLen = ciItems == null ? 0 : ciItems.size();
		HashMap<String, String> clientInfoMap = new HashMap<String, String>();
		for(int i = 0; i < ciLen; i++) {
			Chains.ClientInfoItem cii = ciItems.get(i);
			if(cii != null){
				clientInfoMap.put(cii.key(), cii.value());
			}
		}
		
		RequestJson requestBody = new RequestJson(head,body,clientInfoMap);
		
		String str = JsonHelper.getInstance().toJson(requestBody);
		// A failed serialisation yields null here, and build then returns no request at all.
		if (str == null) {
			return null;
		} else {
			RealRequest.Builder builder = new RealRequest.Builder()
				.url(service.url())
				.headers(service.headers())
				.post(RealRequestBody.create("application/json", str));
			// The service's cache options reach the request, so GatewayHttpCache can keep the reply.
			if (service.cacheOptions() != null && service.cacheOptions().isEnabled()) {
				builder.cacheConfig(CacheConfig.newInstance(service.cacheOptions().getFormat(), service.cacheOptions().getTimeoutMillis()));
			}
			return builder.build();
		}
		
	}
	
	static class Empty {}
	
	/**
	 * 把对象变换成HashMap
	 * 					
	 */
	private static <T> HashMap<String, Object> changeTtoMap(T t) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		Class<?> clazz = t.getClass();
		Field[] fs = clazz.getDeclaredFields();
		for (int i = 0; i < fs.length; i++) {
			String fieldName = fs[i].getName();
			Object val = GatewayJsonBuilder.getFieldValueObj(t, fieldName);
			// Fields marked IgnoreField, and values that are null or the empty string, are left
			// out; since a failed read also yields the empty string, unreadable fields drop out
			// too. Only fields declared on the class itself are seen, not inherited ones.
			if(fs[i].isAnnotationPresent(IgnoreField.class) || val == null || val.equals("")){
				continue;
			}
			hashMap.put(fieldName, val);
		}
		return hashMap;
	}
	
	/**
	 * 根据属性名获取属性值
	 * 					
	 */
	public static Object getFieldValueObj(Object obj, String fieldName) {
		if(obj == null || fieldName == null || "".equals(fieldName)){
			return "";
		}
				
		Class<?> clazz = obj.getClass();
		Object object =null;
		try {
			// The getter name is get plus the field name with its first letter capitalised, e.g.
			// userId gives getUserId.
			Method method = clazz.getDeclaredMethod("get"+ Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
			if(!Modifier.isPublic(method.getModifiers())){
				method.setAccessible(true);
			}
			object = method.invoke(obj);
			
		} catch (Exception e) {
			
			// Any failure of the getter route, including a missing method, falls back to reading
			// the field directly.
			try {
				
				Field f = clazz.getDeclaredField(fieldName);
				if(!Modifier.isPublic(f.getModifiers())){
					f.setAccessible(true);	//针对私有属性
				}
				object = f.get(obj);
			} catch (Exception e1) {
				object = "";
			}
		} 
		
		return object;
	}
	
}
