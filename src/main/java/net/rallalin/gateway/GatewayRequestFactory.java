/*
 * Builds the gateway's JSON POST from a request whose service is a PostService. build2 takes the
 * URL, headers and cache settings from the service. It attaches a body factory that wraps the body
 * in a RequestJson, together with a head built from the service body and the configured endpoint,
 * plus the configured headers. Non-map bodies are flattened by reflection: each declared field is
 * read through its getter or directly, and empty values are dropped.
 */
package net.rallalin.gateway;

import com.qualerel.net.CacheConfig;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;
import com.qualerel.netframe.wrapper.gateway.entity.RequestJson;

import json.gson.ExcludeFromJson;
import json.gson.JsonHelper;
import request.core.Request2;
import request.call.RequestBuilder;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import request.options.CacheOptions;
import net.rentarex.post.PostService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class GatewayRequestFactory extends RequestBuilder {
	public final WrapperConfig config;

	public GatewayRequestFactory(WrapperConfig config) {
		this.config = config;
	}

	public static class EmptyBody {
	}

	@Override
	public RealRequest build2(final Request2 request) {
		// Requires the request's service to be a PostService; any other service type fails this
		// cast with ClassCastException.
		final PostService postService = (PostService) request.getService();
		RealRequestBody.DataFactory dataFactory = new RealRequestBody.DataFactory() {
			@Override
			public String create(Object body) {
				// EmptyBody declares no fields, so a null body yields an empty params map.
				if (body == null)
					body = new EmptyBody();
				// Map bodies pass through unchanged; any other object is flattened with toMap.
				RequestJson json = new RequestJson(RequestHead.Factory.create(postService.getBody(), getConfig(GatewayRequestFactory.this).getEndpoint()), body instanceof Map ? (Map) body : toMap(body), getConfig(GatewayRequestFactory.this).getHeaders().create());
				return JsonHelper.getInstance().toJson(json);
			}
		};
		CacheOptions options = postService.cacheOptions();
		CacheConfig cacheConfig = null;
		// Caching is set only when the service gives options and enables them; otherwise the
		// request carries a null cache config.
		if (options != null && options.isEnabled()) {
			cacheConfig = CacheConfig.newInstance(options.getFormat(), options.getTimeoutMillis());
		}
		// The request id becomes the key and the service body becomes the tag.
		return new RealRequest.Builder().url(postService.url()).headers(postService.headers()).cacheConfig(cacheConfig).post(RealRequestBody.create("application/json", dataFactory, request.getBody())).key(request.getId())
						.tag(postService.getBody()).build();
	}

	public static WrapperConfig getConfig(GatewayRequestFactory factory) {
		return factory.config;
	}

	public static HashMap toMap(final Object obj) {
		return fieldsToMap(obj);
	}

	/**
	 * 获取属性值：先调用对应的 getter，失败时直接读取字段
	 * 
	 * @param owner
	 *            取值对象
	 * @param fieldName
	 *            参数名称
	 * @return 返回对象字段值，参数无效或出现异常时返回""
	 */
	public static Object getProperty(Object owner, String fieldName) {
		if (owner == null || fieldName == null || "".equals(fieldName))
			return "";

		Class<?> ownerClass = owner.getClass();
		try {
			// Only the class's own methods are searched, so for fieldName "userId" an inherited
			// getUserId is missed and the field read below is used. Any failure, including an
			// exception thrown by the getter, also falls through to that read.
			Method method = ownerClass.getDeclaredMethod("get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
			if (!Modifier.isPublic(method.getModifiers()))
				method.setAccessible(true);
			return method.invoke(owner);
		} catch (Exception e) {
			try {
				Field field = ownerClass.getDeclaredField(fieldName);
				if (!Modifier.isPublic(field.getModifiers()))
					field.setAccessible(true);
				return field.get(owner);
			} catch (Exception e2) {
				return "";
			}
		}
	}

	/**
	 * 将对象的所有属性以Map返回
	 * <p>
	 * 如果object对象中的属性包含{@link ExcludeFromJson}
	 * 注解，或者值为null或""，这个属性将不会在HashMap中体现
	 */
	public static <T> HashMap<String, Object> fieldsToMap(final T object) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Field[] fields = object.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String fieldName = fields[i].getName();
			Object value = getProperty(object, fieldName);
			// Zero is kept and only null and "" are dropped, so fields name="a", note="" and
			// count=0 give {name=a, count=0}.
			if (!fields[i].isAnnotationPresent(ExcludeFromJson.class) && value != null && !value.equals("")) {
				map.put(fieldName, value);
			}
		}
		return map;
	}
}
