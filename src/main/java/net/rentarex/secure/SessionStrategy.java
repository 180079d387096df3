/*
 * Adds a stored session and a body signature to each request, and saves any session the server
 * returns. Request handling first runs SignedStrategy, which adds secver and reqdata. Response
 * handling lets VerifiedStrategy check the status and digest before the session is stored, so a
 * rejected response never replaces it. The session is kept in the internal cache at dir config,
 * key session.
 */
package net.rentarex.secure;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.security.sign.SecuritySign;

import crypto.md5.Md5Util;

public class SessionStrategy extends VerifiedStrategy {
	@Override
	public void interceptRequest(RealRequest request) throws HttpException {
		super.interceptRequest(request);
		request.headers().addHeader("sxx", getSession(ChainContext.getContext()));
		String bodyStr = request.body().string();
		String md5 = Md5Util.md5OfString(bodyStr);
		// If the MD5 is null or signing throws, the secsign header carries "0".
		String secSign = "0";
		if (md5 != null) {
			try {
				secSign = SecuritySign.sign(bodyStr, md5.toLowerCase());
			} catch (Exception e) {
				// ignore
			}
		}
		request.headers().addHeader("secsign", secSign);
	}

	@Override
	public void interceptResponse(RealResponse response) throws HttpException {
		super.interceptResponse(response);
		String sessionId = response.header("sxx");
		if (!TextUtils.isEmpty(sessionId)) {
			saveSession(ChainContext.getContext(), sessionId);
		}
	}

	public void saveSession(Context context, String session) {
		Cache cache = Cache.getInstance(context);
		CacheHandler handler = cache.createDefaultHandler();
		handler.useInternal();
		handler.setDirAndKey("config", "session");
		handler.setForever();
		handler.writeString(session);
	}

	/**
	 * Must use the same cache settings as saveSession to reach the same entry. Returns "" when
	 * none is stored, so the sxx header is then empty.
	 */
	public String getSession(Context context) {
		Cache cache = Cache.getInstance(context);
		CacheHandler handler = cache.createDefaultHandler();
		handler.useInternal();
		handler.setDirAndKey("config", "session");
		handler.setForever();
		String session = handler.readString();
		if (session == null)
			session = "";
		return session;
	}

	@Override
	public int getSecVersion() {
		return 4;
	}

	@Override
	public String getDataKey() {
		return "<REQUEST_SIGN_KEY>";
	}

	@Override
	public String getResponseDataKey() {
		return "<RESPONSE_SIGN_KEY>";
	}
}
