/*
 * Adds the security version and a body digest to each request. reqdata is the MD5 of the body
 * string followed by getDataKey(), so body {} with key K hashes "{}K".
 */
package net.rentarex.secure;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;

import crypto.md5.Md5Util;

public abstract class SignedStrategy extends DefaultStrategy {
	@Override
	public void interceptRequest(RealRequest request) throws HttpException {
		super.interceptRequest(request);
		RealHeaders headers = request.headers();
		headers.addHeader("secver", String.valueOf(getSecVersion()));
		String reqData = request.body().string() + getDataKey();
		String md5 = Md5Util.md5OfString(reqData);
		headers.addHeader("reqdata", md5);
	}

	public abstract int getSecVersion();

	public abstract String getDataKey();
}
