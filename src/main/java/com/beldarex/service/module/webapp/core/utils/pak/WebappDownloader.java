/*
 * Downloads a web module's package, checks its MD5, and installs it into the module directory.
 * Progress and results are reported through IUpdateInfoCallback, with tip and refresh calls posted
 * to the Handler. downloadZipFile(resBody) picks either the regular package or the hp* patch
 * package, works out whether the archive is 7z or zip, and fills a DownloadPkgInfo.
 * downloadZipFile(pkgInfo) resolves the host through HttpDns and starts a LoaderExecutor task.
 * When that task completes and was not cancelled, an UnzipTask thread installs the package either
 * incrementally or in full. The static lockPatch serializes eligibility checks, 7z extraction and
 * patching across all instances. The errType field carries the outcome from the callbacks and the
 * task to the final report.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.http.reqbody.SaveClientCrashReqBody;
import com.beldarex.service.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo;
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.utils.WebappTrend;
import com.beldarex.service.module.webapp.core.utils.handler.IUpdateInfoCallback;
import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.cache.io.FileUtils;
import app.cache.io.ZipUtils;
import com.qualerel.un7z.AndUn7z;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.webdns.DnsCallback;
import com.qualerel.webdns.HttpDns;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

public class WebappDownloader {

    /**
     * Static, so it is shared by every instance. It keeps the checkIsCan7z/checkIsCanBsPatch
     * checks and the code written before and after each 7z extraction or patch from interleaving
     * between two concurrent downloads.
     */
    private static final byte[] lockPatch = new byte[0];
    /**
     * Receives stage results and UI calls. init only logs when it is null, so a null callback
     * first fails when a stage reports.
     */
    private IUpdateInfoCallback iUpdateInfoCallback;
    /**
     * Loader key of the most recent download only; each downloadZipFile(pkgInfo) call overwrites
     * it.
     */
    private String key;
    /**
     * refreshWebView and showDownloadTips post to it directly, so it must be non-null once
     * progress or unzipping starts. onFailed skips its report when it is null.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Outcome of the latest stage. It is written by onFailed on the loader's callback thread and
     * by UnzipTask on its own thread; _None means success.
     */
    private DownLoadErrType errType = DownLoadErrType._None;
    private WebappDownloaderIntercept webappDownloadIntercept;

    public enum DownLoadErrType {
        _None,//默认值
        _DownFail,//下载失败
        _unzipFail,
        _upgradeFail,
        _replaceFail,
        _checkVersionFail
    }

    /**
     * Runs on a separate thread after a download completes, so extraction and patching stay off
     * the caller's and the handler's thread.
     */
    public class UnzipTask extends Thread {

        private String modelName;
        private String tempWebResourceDir;
        private String tempPatchDir;
        private String filePath;
        private File destFile;
        private DownloadPkgInfo downloadPkgInfo;
        private String exTempFileName;
        private String version;
        private boolean isBsPatch;
        private boolean is7z;

        public UnzipTask(DownloadPkgInfo downloadPkgInfo) {
            this.downloadPkgInfo = downloadPkgInfo;
            this.modelName = downloadPkgInfo._modelName;
            this.destFile = downloadPkgInfo.destFile;
            this.exTempFileName = downloadPkgInfo.exTempFileName;
            this.version = downloadPkgInfo.version;
            this.isBsPatch = downloadPkgInfo.isBsPatch;
            this.is7z = downloadPkgInfo.is7z;
            // All working paths derive from exTempFileName. The archive, the temp unzip dir and
            // the "p_" dir are therefore specific to one download, and the finally block can
            // remove them.
            tempWebResourceDir = H5FileUtils.getTempWebResourceDir(mContext, exTempFileName);
            tempPatchDir = H5FileUtils.getTempWebResourceDir(mContext, "p_" + exTempFileName);
            filePath = H5FileUtils.getDownloadFilePath(mContext, exTempFileName, is7z);
        }

        @Override
        public void run() {
            LogCat.i("wrn unzip", "download unzip start modelName=" + modelName);
            long time = SystemClock.elapsedRealtime();
            // Nothing touches the module directory unless the downloaded file matches the expected
            // MD5. On a mismatch only _md5CheckErr is reported.
            if (SignCheckUtils.checkFileMD5(downloadPkgInfo.md5, destFile)) {
                showDownloadTips("解压中...");
                //增量升级
                if (downloadPkgInfo._isUpdate) {
                    try {
                        boolean result = unzip(modelName, downloadPkgInfo._localVersion, downloadPkgInfo.version, filePath, tempWebResourceDir, is7z);
                        LogCat.d("wrn unzip", "unzip finish time=" + (SystemClock.elapsedRealtime() - time));
                        if (!result) {
                            errType = DownLoadErrType._unzipFail;
                        } else {
                            //解压成功后-对比并替换文件
                            File upgradeDescFile = H5FileUtils.getUpgradeDescFile(mContext, exTempFileName);
                            if (upgradeDescFile.exists()) {
                                // patch runs under lockPatch and returns _suc only when
                                // H5UpgradeUtils applied every change.
                                H5UpgradeUtils.EPatchResult patchResult = patch(upgradeDescFile, modelName, downloadPkgInfo._localVersion, downloadPkgInfo.version, exTempFileName, isBsPatch);
                                if (patchResult == H5UpgradeUtils.EPatchResult._suc) {
                                    LogCat.d("wrn unzip", "upgradeDesc patch upgrade files successfully time=" + (SystemClock.elapsedRealtime() - time));
                                    // The new version is recorded only after the files are in
                                    // place, so any failed attempt keeps the old local version for
                                    // the next check.
                                    setMaxVersion(modelName, String.valueOf(version));
                                } else {
                                    errType = DownLoadErrType._upgradeFail;
                                    // Fallback for non-bspatch packages: the archive is extracted
                                    // again straight over the module dir, without clearing it
                                    // first. errType is reset to _None so success is reported. A
                                    // bspatch package has no fallback and stays _upgradeFail.
                                    if (!isBsPatch) {
                                        //差量升级失败, 直接替换全部文件
                                        String webResourceSpaceDir1 = H5FileUtils.getModelDir(mContext, modelName);
                                        boolean unzipResult = unzip(modelName, downloadPkgInfo._localVersion, downloadPkgInfo.version, filePath, webResourceSpaceDir1, is7z);
                                        if (unzipResult) {
                                            setMaxVersion(modelName, String.valueOf(version));
                                            errType = DownLoadErrType._None;
                                        } else {
                                            errType = DownLoadErrType._replaceFail;
                                        }
                                    }
                                }
                            } else {
                                //直接替换原文件-解压成功后,地址没变
                                String webResourceSpaceDir = H5FileUtils.getModelDir(mContext, modelName);
                                // The module dir is emptied first so files missing from the new
                                // archive do not survive. The archive is then extracted a second
                                // time, now into the real location.
                                FileUtils.deleteFiles(webResourceSpaceDir);
                                boolean unzipResult = unzip(modelName, downloadPkgInfo._localVersion, downloadPkgInfo.version, filePath, webResourceSpaceDir, is7z);
                                if (unzipResult) {
                                    LogCat.d("wrn unzip", "replace all files successfully time=" + (SystemClock.elapsedRealtime() - time));
                                    setMaxVersion(modelName, String.valueOf(version));
                                } else {
                                    errType = DownLoadErrType._replaceFail;
                                }
                            }
                        }
                    } finally {
                        //清除文件
                        LogCat.d("wrn unzip", "del temp start time=" + (SystemClock.elapsedRealtime() - time));
                        destFile.delete();
                        FileUtils.deleteFiles(tempWebResourceDir);
                        FileUtils.deleteFiles(tempPatchDir);
                        LogCat.d("wrn unzip", "del temp end time=" + (SystemClock.elapsedRealtime() - time));
                    }
                } else {//全量解压升级
                    try {
                        boolean unzipResult = false;
                        // Full package: the module dir is emptied and the archive extracted
                        // through ddUnzip. ddUnzip skips the WebappVersionTools eligibility check
                        // and the error report that unzip makes.
                        String webResourceSpaceDir = H5FileUtils.getModelDir(mContext, modelName);
                        FileUtils.deleteFiles(webResourceSpaceDir);
                        unzipResult = ddUnzip(filePath, webResourceSpaceDir, is7z);
                        if (!unzipResult) {
                            errType = DownLoadErrType._unzipFail;
                        }
                    } finally {
                        destFile.delete();
                    }
                }
                showDownloadTips("努力加载中...");
                //模块添加失败的原因
                refreshWebView(errType);
                if (errType == DownLoadErrType._None) {
                    iUpdateInfoCallback.setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._unzipFinish);
                } else {
                    iUpdateInfoCallback.setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._unzipErr);
                }
            } else {
                refreshWebView(errType);
                iUpdateInfoCallback.setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._md5CheckErr);
            }
            LogCat.i("wrn unzip", "download unzip finish modelName=" + modelName + " time=" + (SystemClock.elapsedRealtime() - time));
        }
    }

    public static boolean isIp(String ipStr) {
        if (ipStr.length() < 7 || ipStr.length() > 15 || "".equals(ipStr)) {
            return false;
        }
        /**
         * 判断IP格式和范围
         */
        String ipRegex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        return Pattern.compile(ipRegex).matcher(ipStr).find();
    }

    public WebappDownloader(Handler mHandler, IUpdateInfoCallback iUpdateInfoCallback) {
        init(mHandler, iUpdateInfoCallback);
    }

    private void init(Handler mHandler, IUpdateInfoCallback iUpdateInfoCallback) {
        // The context is always the application from WebappConfigHelper, never the caller's, so
        // files land in app-wide directories.
        mContext = WebappConfigHelper.getInstance().getApplication();
        this.mHandler = mHandler;
        this.iUpdateInfoCallback = iUpdateInfoCallback;
        if (iUpdateInfoCallback == null) {
            LogCat.e("wrn iUpdateInfo", "iUpdateInfo can't be null");
        }
    }

    private void setMaxVersion(String modelName, String version) {
        WebappVersionTools.getInstance().setDownVersion(modelName, version);
    }

    /**
     * 下载中删除下载任务
     */
    public void deleteTask() {
        // Only the download whose key was stored last can be removed; earlier tasks started by
        // this instance are not reachable.
        if (key != null) {
            LoaderExecutor.getInstance().delete(key);
        }
    }

    /**
     * Not a pure query: checkCancelAble(false) marks the current download cancelled when no bytes
     * have arrived yet, so onCompleted will then delete the file instead of installing it.
     */
    public synchronized boolean isCancelDownload() {
        return webappDownloadIntercept != null && webappDownloadIntercept.checkCancelAble(false);
    }

    /**
     * The intercept counts a quit only if more than 5 s passed since the download began and no
     * progress was reported.
     */
    public void userQuit(){
        if (webappDownloadIntercept != null) {
            webappDownloadIntercept.userQuit();
        }
    }

    /**
     * Starts the download asynchronously and returns the size string of the chosen package, or "0"
     * for a null body.
     */
    public String downloadZipFile(final GetWebappVersionIncrementPackageResBody getWebappVersionIncrementPackageResBody) {
        if (getWebappVersionIncrementPackageResBody == null) {
            return "0";
        }
        String url = getWebappVersionIncrementPackageResBody.md5;
        String filePath = getWebappVersionIncrementPackageResBody.filePath;
        String packageSize = getWebappVersionIncrementPackageResBody.zipSize;
        String filename = getWebappVersionIncrementPackageResBody.fileName;
        // One-element array used as a mutable flag set inside the synchronized block.
        final boolean[] hpBsPatch = {false};
        synchronized (lockPatch) {
            WebappConfigHelper.getInstance().isRelease();
            // The hp* package is used only when its path and checksum are both present and
            // WebappVersionTools allows both bspatch and 7z for this module and local version. In
            // that case all four values switch to the hp* fields together.
            if (!TextUtils.isEmpty(getWebappVersionIncrementPackageResBody.hpIPatchFilePath)
                    && !TextUtils.isEmpty(getWebappVersionIncrementPackageResBody.hpIPatchMD5)
                    && WebappVersionTools.getInstance().checkIsCanBsPatch(getWebappVersionIncrementPackageResBody._modelName, getWebappVersionIncrementPackageResBody._localVersion)
                    && WebappVersionTools.getInstance().checkIsCan7z(getWebappVersionIncrementPackageResBody._modelName, getWebappVersionIncrementPackageResBody._localVersion)) {
                url = getWebappVersionIncrementPackageResBody.hpIPatchMD5;
                filePath = getWebappVersionIncrementPackageResBody.hpIPatchFilePath;
                packageSize = getWebappVersionIncrementPackageResBody.hpIPatchBytes;
                filename = getWebappVersionIncrementPackageResBody.hpIPatchFileName;
                hpBsPatch[0] = true;
            }
        }
        // Example: fileName "m.7z?t=1" splits to "m.7z" and gives true. filePath is consulted only
        // when fileName is empty.
        boolean is7z = getFileSuffix(filename, filePath);
        // Written back onto the response body so the caller can see which archive format was
        // chosen.
        getWebappVersionIncrementPackageResBody._uzType = is7z ? "7z" : "zip";
        DownloadPkgInfo pkgInfo = new DownloadPkgInfo();
        pkgInfo.md5 = url;
        pkgInfo.version = getWebappVersionIncrementPackageResBody.dataVersion;
        pkgInfo.url = filePath;
        pkgInfo._modelName = getWebappVersionIncrementPackageResBody._modelName;
        pkgInfo._localVersion = getWebappVersionIncrementPackageResBody._localVersion;
        pkgInfo._isUpdate = getWebappVersionIncrementPackageResBody._isUpdate;
        pkgInfo.isBsPatch = hpBsPatch[0];
        pkgInfo.is7z = is7z;

        downloadZipFile(pkgInfo);
        return packageSize;
    }

    private boolean getFileSuffix(String filename, String filePath) {
        if (!TextUtils.isEmpty(filename)) {
            String[] split = filename.split("\\?");
            return (split[0].endsWith(".7z"));
        } else if (!TextUtils.isEmpty(filePath)) {
            String[] split = filePath.split("\\?");
            return (split[0].endsWith(".7z"));
        }
        return false;
    }

    public void downloadZipFile(final DownloadPkgInfo downloadPkgInfo) {
        // The current time in ms names the downloaded file and both temp dirs for this download.
        final String exTempFileName = "" + DateGetter.getInstance().timeMillis();
        final File destFile = H5FileUtils.getDownloadZipFile(mContext, exTempFileName, downloadPkgInfo.is7z);
        final String downloadFileName = H5FileUtils.getDownloadFileName(exTempFileName, downloadPkgInfo.is7z);
        final String localDir = H5FileUtils.getFilesDir(mContext);
        Log.e("hybird download = ", "per url = " + downloadPkgInfo.url);
        String dns = downloadPkgInfo.getDomain();
        // A host that is not an IPv4 literal is swapped for HttpDns's request host. When HttpDns
        // has no entry, an empty host is passed to getRequestUrlByResetDomain.
        if (!isIp(dns)) {
            DnsCallback.DnsInfo dnsInfo = HttpDns.get().obtain(dns);
            Log.e("hybird download = ", "dns ip = " + (dnsInfo != null ? dnsInfo.getRequestHost() : null));
            if (dnsInfo != null) {
                dns = dnsInfo.getRequestHost();
            }else {
                dns = "";
            }
        }
        String url = downloadPkgInfo.getRequestUrlByResetDomain(dns);
        Log.e("hybird download = ", "dns url = " + url);
        // Saves the file into the app's files dir under the name that UnzipTask later rebuilds
        // from exTempFileName.
        LoaderInfo info = new LoaderInfo.Builder()
                .url(url)
                .dir(localDir)
                .name(downloadFileName)
                .splitter(1)
                .build();
        // Each download gets a fresh intercept that replaces the previous one. isCancelDownload
        // and userQuit act only on the latest.
        webappDownloadIntercept = new WebappDownloaderIntercept();
        key = LoaderExecutor.getInstance().download(info, new LoaderCallback() {
            @Override
            public void onDownloading(String key, long downloadProgress, long totalSize, int percent) {
                // Example: 512 of 2048 bytes gives 25, clamped to 0–100. A zero total shows 0.
                int tempPress = 0;
                if (totalSize != 0) {
                    tempPress = (int) Math.min(Math.max(0L, (downloadProgress * 100 / totalSize)), 100L);
                }
                // Receives the byte count, not the percent, so any received byte makes progress
                // positive. After that, checkCancelAble(false) no longer cancels.
                webappDownloadIntercept.setCurrentProgress((int) downloadProgress);
                showDownloadTips("升级中 " + tempPress + " %");
            }

            @Override
            public void onCompleted(String key, String downloadFilePath) {
                // Setting 100 makes checkCancelAble(true) reset the static failure counters as
                // well as read the cancel flag.
                webappDownloadIntercept.setCurrentProgress(100);
                if (!webappDownloadIntercept.checkCancelAble(true)) {
                    iUpdateInfoCallback.setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._downFinish);//下载完成
                    // These fields must be set before the UnzipTask constructor reads them.
                    downloadPkgInfo.destFile = destFile;
                    downloadPkgInfo.downloadFileName = downloadFileName;
                    downloadPkgInfo.localDir = localDir;
                    downloadPkgInfo.exTempFileName = exTempFileName;
                    UnzipTask unzipTask = new UnzipTask(downloadPkgInfo);
                    unzipTask.start();
                } else {
                    destFile.delete();
                }
            }

            @Override
            public void onFailed(String key, DownloadException error) {
                super.onFailed(key, error);
                String message = "null";
                if (error != null) {
                    message = error.getMessage();
                }
                LogCat.e("wrn onFailed ", message);
                errType = DownLoadErrType._DownFail;
                // The partial file and the loader entry are dropped. An SSLException cause asks
                // HttpDns to retrieve the domain again for the next attempt.
                destFile.delete();
                LoaderExecutor.getInstance().delete(key);
                if (error != null && error.getCause() != null && error.getCause() instanceof SSLException) {
                    HttpDns.get().retrieve(downloadPkgInfo.getDomain());
                }
                // Called with true, so it only reads the flag and resets counters if progress was
                // 100. downError then counts the failure if nothing arrived within 10 s.
                webappDownloadIntercept.checkCancelAble(true);
                webappDownloadIntercept.downError();
                if (mHandler != null) {
                    SaveClientCrashReqBody saveClientCrashReqBody = new SaveClientCrashReqBody();
                    String errorDesc;
                    saveClientCrashReqBody.errorType = "2";
                    saveClientCrashReqBody.url = downloadPkgInfo.url;
                    saveClientCrashReqBody.project = downloadPkgInfo._modelName;
                    if (error != null) {
                        // With an exception, the description carries its code and message. Without
                        // one, it carries the URL and module name instead.
                        errorDesc = "errorCode: " + error.getErrorCode() + ", errorDesc: " + error.getMessage();
                    } else {
                        errorDesc = ",downloadUrl: " + downloadPkgInfo.url + ",moduleName: " + downloadPkgInfo._modelName;
                    }
                    saveClientCrashReqBody.errorDesc = errorDesc;
                    saveClientCrashReqBody.errorCode = error != null ? String.valueOf(error.getErrorCode()) : "";
                    WebappTrend.sendWebviewNetError(saveClientCrashReqBody);
                    iUpdateInfoCallback.setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._downErr);//下载失败
                }
            }
        });
    }

    private void refreshWebView(final DownLoadErrType errType) {
        // Runs on the handler's thread so the callback can touch UI.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogCat.i("wrn load", "errType:" + String.valueOf(errType));
                iUpdateInfoCallback.refreshWebView(errType);
            }
        });
    }

    private void showDownloadTips(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogCat.i("wrn load", "msg:" + msg);
                iUpdateInfoCallback.showDownloadTips(msg);
            }
        });
    }

    /**
     * Zip archives go through ZipUtils, where an IOException counts as failure. 7z archives run
     * under lockPatch: setI7zCode stores 3 before extraction and 1 or 2 after it. An extraction
     * that never returns therefore leaves 3 recorded. Every failure is sent through
     * sendPatchError.
     */
    private boolean unzip(String modelName, String localVersion, String version, String filePath, String webResourceSpaceDir, boolean is7z) {
        long time = SystemClock.elapsedRealtime();
        boolean result = false;
        if (!is7z) {
            try {
                result = ZipUtils.unzip(new java.io.FileInputStream(filePath), webResourceSpaceDir);
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
            if (!result) {
                WebappTrend.sendPatchError("5", "1", "unZip false", modelName, localVersion, version);
            }
        } else {
            synchronized (lockPatch) {
                boolean isCan7z = WebappVersionTools.getInstance().checkIsCan7z(modelName, localVersion);
                String errMsg = "isCan7z false";
                if (isCan7z) {
                    WebappVersionTools.getInstance().setI7zCode(modelName, localVersion, 3);
                    try {
                        result = AndUn7z.extract7z(filePath, webResourceSpaceDir);
                    } catch (Exception e) {
                        // result stays false, and the exception message replaces the default text
                        // in the error report.
                        errMsg = "" + e.getMessage();
                    }
                    WebappVersionTools.getInstance().setI7zCode(modelName, localVersion, result ? 1 : 2);
                }
                if (!isCan7z || !result) {
                    WebappTrend.sendPatchError("6", "1", errMsg, modelName, localVersion, version);
                }
            }
        }
        LogCat.i("wrn newpatch", "is7z=" + is7z + " result=" + result + " time=" + (SystemClock.elapsedRealtime() - time));
        return result;
    }

    /**
     * Same extraction as unzip, but without the eligibility check, the code tracking or the error
     * report. An exception from extract7z propagates to the caller.
     */
    private boolean ddUnzip(String filePath, String webResourceSpaceDir, boolean is7z) {
        long time = SystemClock.elapsedRealtime();
        boolean result = false;
        if (!is7z) {
            try {
                result = ZipUtils.unzip(new java.io.FileInputStream(filePath), webResourceSpaceDir);
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            synchronized (lockPatch) {
                result = AndUn7z.extract7z(filePath, webResourceSpaceDir);
            }
        }
        LogCat.i("wrn newpatch", "dd is7z=" + is7z + " result=" + result + " time=" + (SystemClock.elapsedRealtime() - time));
        return result;
    }

    /**
     * Starts at _patchError, so an exception from patchFiles returns that value. Non-bspatch
     * packages skip the eligibility check. For bspatch, setiBsPatchCode stores 3 before patching
     * and 1 or 2 after. Any non-success, including a refused check, is reported with "4" for
     * bspatch or "3" otherwise.
     */
    private H5UpgradeUtils.EPatchResult patch(File upgradeDescFile, String modelName, String localVersion, String version, String exTempFileName, boolean isBsPatch) {
        H5UpgradeUtils.EPatchResult patchResult = H5UpgradeUtils.EPatchResult._patchError;
        long time = SystemClock.elapsedRealtime();
        synchronized (lockPatch) {
            boolean isCanBsPatch = true;
            if (isBsPatch) {
                isCanBsPatch = WebappVersionTools.getInstance().checkIsCanBsPatch(modelName, localVersion);
            }
            if (isCanBsPatch) {
                if (isBsPatch) {
                    WebappVersionTools.getInstance().setiBsPatchCode(modelName, localVersion, 3);
                }
                try {
                    patchResult = H5UpgradeUtils.patchFiles(mContext, upgradeDescFile, modelName, exTempFileName);//差量升级解压缩
                } catch (Exception e) {

                }
                if (isBsPatch) {
                    WebappVersionTools.getInstance().setiBsPatchCode(modelName, localVersion, (patchResult == H5UpgradeUtils.EPatchResult._suc) ? 1 : 2);
                }
                if (patchResult != H5UpgradeUtils.EPatchResult._suc) {
                    WebappTrend.sendPatchError(isBsPatch ? "4" : "3", "1", "" + patchResult, modelName, localVersion, version);
                }
            } else {
                WebappTrend.sendPatchError(isBsPatch ? "4" : "3", "1", "isCanBsPatch false", modelName, localVersion, version);
            }
        }
        LogCat.i("wrn newpatch", "isBsPatch=" + isBsPatch + " patchResult=" + patchResult + " time=" + (SystemClock.elapsedRealtime() - time));
        return patchResult;
    }
}
