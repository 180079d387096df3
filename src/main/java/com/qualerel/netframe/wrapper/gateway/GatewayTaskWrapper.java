package com.qualerel.netframe.wrapper.gateway;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.wrapper.BaseWrapper;
import com.qualerel.netframe.wrapper.WrapperResponseCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * GatewayTaskWrapper
 * 
 */

public class GatewayTaskWrapper extends BaseWrapper {
	
	/**
	 * These must stay static because the BaseWrapper constructor calls httpCache() before instance
	 * fields are assigned. All instances share them.
	 */
	static GatewayHttpCache sWrapperCache = new GatewayHttpCache();
	static GatewayJsonBuilder sWrapperRealBuilder = new GatewayJsonBuilder();
	
	public GatewayTaskWrapper() {
		// The default constructor uses the foreground engine.
		this(ChainContext.getNetEngine(ChainContext.Type.FOREGROUND));
	}
	
	public GatewayTaskWrapper(NetEngine engine) {
		super(engine);
	}
	
	@Override
	public RealBuilder realBuilder() {
		return sWrapperRealBuilder;
	}

	@Override
	public HttpCache httpCache() {
		return sWrapperCache;
	}

	@Override
	public WrapperResponseCallback callback(Requester requester, IRequestListener listener, Handler handler) {
		return new GatewayResponseCallback(requester, listener, handler);
	}
	
	@Override
	protected void checkRequester(Requester requester) throws HttpException {
		super.checkRequester(requester);
		// GatewayJsonBuilder and GatewayHttpCache cast to GatewayService, so that type is enforced
		// here.
		if (!(requester.service() instanceof GatewayService)) throw new HttpException(-1, "Please check the service ! It must be gateway service when use gateway-wrapper.");
	}
	
	/**
	 * The host named by the host header of the requests to each address (the URL's host), which
	 * that address's certificate is checked against.
	 */
	static final Map<String, String> sHeadHosts = Collections.synchronizedMap(new HashMap<String, String>());

	/** 配置HostnameVerifier */
	@Override
	protected void configRequest(Requester requester) {
		super.configRequest(requester);
		HttpTask task = netEngine().getHttpTask();
		RealHeaders headers = requester.service().headers();
		final HostnameVerifier defaultVerifier = task.getDefaultHostnameVerifier();
		if (headers != null) {
			final String headHost = headers.getHeader("host");
			// With no non-empty host header, nothing is installed and a later request may set
			// the verifier.
			if(!TextUtils.isEmpty(headHost)) {
				sHeadHosts.put(Uri.parse(requester.service().url()).getHost(), headHost);
				// A verifier is set only while the task has none. It serves every request of the
				// task, each checked against the host of its own address.
				if (task.getHostnameVerifier() == null) {
					// 按请求头中的host校验证书
					task.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession session) {
							// The certificate is checked against the header host of the requests to
							// this hostname, or against the hostname when none names one.
							String named = sHeadHosts.get(hostname);
							return defaultVerifier.verify(named != null ? named : hostname, session);
						}
					});
				}
			}
		}
	}

}
