/*
 * Rejects a response unless it is HTTP 200 (code -51), its secver header equals getSecVersion()
 * (-40), and its reqdata header equals the MD5 of the body followed by getResponseDataKey() (-41).
 * The checks run in that order and the first failure throws, so later checks see only responses
 * that passed the earlier ones.
 */
package net.rentarex.secure;

import android.text.TextUtils;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.exception.SecureException;

import crypto.md5.Md5Util;

public abstract class VerifiedStrategy extends SignedStrategy {
	@Override
	public void interceptResponse(RealResponse response) throws HttpException {
		int code = response.code();
		if (code != 200) {
			throw new HttpException(-51, String.format("HTTP CODE IS %d", code));
		}
		String secver = response.header("secver");
		String reqdata = response.header("reqdata");
		if (!TextUtils.equals(String.valueOf(getSecVersion()), secver)) {
			throw new SecureException(-40, response.body().string(), "SecureException sec-ver invalid! ");
		} else {
			String resStr = response.body().string() + getResponseDataKey();
			if (!TextUtils.equals(Md5Util.md5OfString(resStr), reqdata)) {
				throw new SecureException(-41, response.body().string(), "SecureException req-data invalid!");
			}
		}
	}

	public abstract String getResponseDataKey();
}
