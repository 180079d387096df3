/*
 * Reports package-update progress: the update type found, a web view refresh carrying a download
 * error type, and a download tip message.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.utils.pak.WebappDownloader;

/**
 * 检查是否需要更新包回调接口
 */
public interface IUpdateInfoCallback {

    public void setPackageUpdateInfo(PackageUpdateInfo.EUpdateType eUpdateType);

    public void refreshWebView(WebappDownloader.DownLoadErrType downLoadErrType);

    public void showDownloadTips(String errMsg);
}
