/*
 * Describes one package download: source URL, target file and directory, expected MD5, and flags
 * for update, patch or 7z handling, plus a way to rebuild the URL for another host.
 */
package com.beldarex.service.module.webapp.core.entity.pkgobject;

import android.text.TextUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadPkgInfo {
	public String url;
	public String version;
	public File destFile;
	public String localDir;
	public String downloadFileName;
	/** 用于校验下载文件的md5值 */
	public String md5;
	public String exTempFileName;
	public boolean _isUpdate;
	public boolean isBsPatch;
	public boolean is7z;
	public String _modelName;
	public String _localVersion;

	/**
	 * Returns an empty string when url cannot be parsed.
	 */
	public String getDomain() {
		String host = "";
		try {
			URL urlTemp = new URL(url);
			host = urlTemp.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return host;
	}

	public String getRequestUrlByResetDomain(String domain) {
		if (TextUtils.isEmpty(domain)) {
			return url;
		} else {
			// String.replace swaps every occurrence of the host text anywhere in the URL, not only
			// the host part.
			return url.replace(getDomain(), domain);
		}
	}
}
