/*
 * Holds a page's data-request parameters and builds the gateway service for them. getWebIService
 * combines the URL from getRealUrl, servicename, a cache option chosen by iscache and the held
 * headers.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import android.text.TextUtils;

import com.beldarex.service.config.Config;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;
import com.beldarex.service.module.webapp.core.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.WebJsonGatewayService;

import java.net.URLDecoder;
import java.util.HashMap;

public class GetDataParamsObject extends BaseParamsObject {
	public String reqbody;
	public String requrl;
	public String _pageUrl;
	public String servicename;
	public String iscache;
	public HashMap<String, Object> reqBodyObj;
    public String signType;
    public String signData;
    public String signParam;

	/**
	 * Marked transient, so Java serialization leaves it out.
	 */
	private transient RealHeaders _headers = null;

	public IService getWebIService() {
		// Only the exact string "1" picks 32; null or any other value picks 16.
		return new WebJsonGatewayService(getRealUrl(),servicename,
				CacheOptions.buildCacheOptions("1".equals(iscache) ? 32 : 16),
				_headers);
	}

	private String getRealUrl() {
		String real_url = requrl;
		// A null or empty requrl is returned untouched.
		if (TextUtils.isEmpty(real_url)) {
			return real_url;
		}

		try {
			real_url = URLDecoder.decode(real_url, "UTF-8");
		} catch (Exception e) {
			// keep the undecoded url
		}

		// 只在非线上环境下打开此开关，发布环境下不管
		if (!WebappConfigHelper.getInstance().isRelease()
				&& WebappSharedPrefsUtils.getSpHelper().getBoolean("webapp_use_na_url", true)) {
			real_url = real_url.replaceFirst("http(|s)://.*?/", Config.domain
					+ (Config.domain.endsWith("/") ? "" : "/"));
		}
		return real_url;
	}
}
