/*
 * Holds the transport settings for one network request: URL, method, body bytes, headers, HTTPS
 * flag, queue level, compression and AES session. Each field and getter is marked serialize =
 * false for fastjson, so these settings stay out of JSON produced from a subclass instance.
 * getCompress falls back to gzip when nothing was set. getAction returns null, and reset does
 * nothing; RequestOption overrides both.
 */
package com.te.framework.net.request;

import com.alibaba.fastjson.annotation.JSONField;

import com.te.framework.rsasupport.RsaSupportService;

import java.util.Map;

public class BaseRequestOption {
	/**
	 * Queue level values stored in queneLev, numbered 0 to 3.
	 */
	public static final int QUEUE_LEVEL_WATCH= 0;
	public static final int QUEUE_LEVEL_BACKGROUND= 1;
	public static final int QUEUE_LEVEL_FORGROUND= 2;
	public static final int QUEUE_LEVEL_IMMEDIATE= 3;

	/**
	 * Values for compress; getCompress supplies GZIP when no value was set.
	 */
	public interface CompressType {
		String LZSS = "lzss";
		String GZIP = "gzip";
	}
	@JSONField(serialize = false)
	public Map<String, String> httpHeader;
	@JSONField(serialize = false)
	public RsaSupportService.AesSession aesSession;
	/**
	 * Starts true, so a caller has to call setAesNecessary(false) to turn it off.
	 */
	@JSONField(serialize = false)
	public boolean aesNecessary = true;
	@JSONField(serialize = false)
	public String url;
	@JSONField(serialize = false)
	public int method;
	@JSONField(serialize = false)
	public byte[] postData;
	@JSONField(serialize = false)
	public boolean isHttps;
	@JSONField(serialize = false)
	public int queneLev;
	@JSONField(serialize = false)
	public String compress;
	@JSONField(serialize = false)
	public boolean updataGzip = false;
	/**
	 * Hook for subclasses; RequestOption overrides it, calls this first, and then reruns its
	 * processing.
	 */
	public void reset(){

	}
	/**
	 * fastjson still writes a public field whose getter is marked serialize = false, so the fields
	 * above are marked too, which keeps these settings out of JSON built from this object.
	 */
	@JSONField(serialize = false)
	public RsaSupportService.AesSession getAesSession() {
		return aesSession;
	}

	@JSONField(serialize = false)
	public String getCompress() {
		// The fallback is stored in the field, so after the first read compress is not null;
		// calling setCompress(null) later brings the fallback back on the next read.
		if(compress == null) {
			compress = CompressType.GZIP;
		}
		return compress;
	}

	@JSONField(serialize = false)
	public Map<String, String> getHttpHeader() {
		return httpHeader;
	}

	@JSONField(serialize = false)
	public String getAction() {
		return null;
	}
	@JSONField(serialize = false)
	public int getMethod() {
		return method;
	}

	@JSONField(serialize = false)
	public byte[] getPostData() {
		return postData;
	}

	@JSONField(serialize = false)
	public int getQueneLev() {
		return queneLev;
	}

	@JSONField(serialize = false)
	public String getUrl() {
		return url;
	}

	@JSONField(serialize = false)
	public boolean isAesNecessary() {
		return aesNecessary;
	}

	@JSONField(serialize = false)
	public boolean isHttps() {
		return isHttps;
	}

	@JSONField(serialize = false)
	public boolean isUpdataGzip() {
		return updataGzip;
	}

	public void setAesNecessary(boolean aesNecessary) {
		this.aesNecessary = aesNecessary;
	}

	public void setAesSession(RsaSupportService.AesSession aesSession) {
		this.aesSession = aesSession;
	}

	public void setCompress(String compress) {
		this.compress = compress;
	}

	public void setHttpHeader(Map<String, String> httpHeader) {
		this.httpHeader = httpHeader;
	}

	public void setHttps(boolean isHttps) {
		this.isHttps = isHttps;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public void setPostData(byte[] postData) {
		this.postData = postData;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}

	public void setUpdataGzip(boolean updataGzip) {
		this.updataGzip = updataGzip;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
