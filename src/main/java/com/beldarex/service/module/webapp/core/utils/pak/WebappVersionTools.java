/*
 * Tracks which version of each web resource package is installed, keeping one InstallVersions
 * record stored as JSON under the "webapp_info" shared-preferences key. A singleton caches that
 * record once it is loaded and guards it with a single lock; each public method reads it through
 * getInstallInfo, changes it in place, and writes the whole record back through saveInstallInfo or
 * commitInstallInfo. checkLocalWebappVersion runs on a thread pool: it compares the packaged
 * version from mapPack with the recorded app version, unzips the asset package when they differ,
 * records the new version, and posts the outcome to the caller's Handler. Other methods record
 * download versions, server-check timestamps, clicked projects and patch/7z result codes, which
 * later decide whether patching is allowed.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.pkgobject.InstallVersions;
import com.beldarex.service.module.webapp.core.entity.pkgobject.LocalPackageInfo;
import com.beldarex.service.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.beldarex.service.module.webapp.core.utils.WebappTrend;
import com.beldarex.service.module.webapp.core.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebappVersionTools {

	/**
	 * Runs each checkLocalWebappVersion request off the caller's thread; created once, together
	 * with the instance.
	 */
	private ExecutorService cachedThreadPool;
	// 资源文件混版
	private InstallVersions installVer;
	// 本地资源文件包信息
	private HashMap<String, Object> mapPack;

	/**
	 * Files-directory root, reassigned on every getInstance call; used as the path key for
	 * InstallVersions lookups and as the base for the unzipped webapp/<modelName> folder check.
	 */
	private String toInstallPath;
	// 资源文件信息写入
	private final byte[] lock = new byte[0];
	// assets 中资源包所在目录
	private String webappAssertFileName = "webapp/";
	// 是否直接提交
	private boolean isCommit = true;
	// 唯一实例
	private static WebappVersionTools instance;

	/**
	 * The instance, its pool and mapPack are built only on the first call; mapPack is parsed from
	 * a fixed JSON literal holding one module entry with its packaged version.
	 */
	public synchronized static WebappVersionTools getInstance() {
		if (instance == null) {
			instance = new WebappVersionTools();
			instance.cachedThreadPool = Executors.newCachedThreadPool();
			instance.mapPack = new HashMap<String, Object>();
			instance.mapPack = JsonHelper.getInstance()
					.fromJson("{\"5001\":{\"version\":\"22167\"}}", new HashMap<String, Object>().getClass());
		}
		instance.toInstallPath = H5FileUtils
				.getFilesDir(WebappConfigHelper.getInstance().getApplication());
		return instance;
	}

	private WebappVersionTools() {

	}

	/**
	 * 获取混版信息
	 */
	private InstallVersions getInstallInfo() {
		long t = SystemClock.elapsedRealtime();
		String verStr;
		// Loads the stored record only while the cache is null; a parse failure gives an empty
		// record, and a missing or empty string falls through to the null check below, so callers
		// never receive null. The returned object is the shared cache, so callers must hold lock
		// while changing it.
		synchronized (lock) {
		if (installVer == null) {
			verStr = WebappSharedPrefsUtils.getSpHelper().getString("webapp_info",
					"");
			if (!TextUtils.isEmpty(verStr)) {
				try {
					installVer = JsonHelper.getInstance().fromJson(verStr,
							InstallVersions.class);
				} catch (Exception e) {
					installVer = new InstallVersions();
				}
			}
		}
		if (installVer == null) {
			installVer = new InstallVersions();
		}
		return installVer;
		}
	}

	/**
	 * 检测工程的缓存
	 *
	 * @param mHandler
	 * @param modelName
	 */
	public void checkLocalWebappVersion(final Handler mHandler,
			final String modelName) {
		// The caller gets no return value; the result arrives only as a message on mHandler, after
		// extraction has finished or failed.
		cachedThreadPool.execute(new Runnable() {

			public void run() {
				LogCat.i("wrn checkLocalWebappVersion", "start modelName=" + modelName);
				long t = SystemClock.elapsedRealtime();
				// Turns the raw map entry for modelName into LocalPackageInfo by a JSON round
				// trip; when packInfo is null, the else branch reports only the recorded download
				// version.
				LocalPackageInfo packInfo = JsonHelper.getInstance().fromJson(
						JsonHelper.getInstance().toJson(mapPack.get(modelName)),
						LocalPackageInfo.class);

				InstallVersions installInfo = getInstallInfo();
				String appVersion;
				String currentVersion;
				boolean isLocalUnZip = false;
				int localPackageSize = 0;// 本地资源文件包解压后大小
				Context mContext = WebappConfigHelper.getInstance().getApplication()
						.getApplicationContext();
				if (packInfo != null) {
					appVersion = installInfo.getVersion(
							InstallVersions.INSTALL_TYPE._APP,
							H5FileUtils.getFilesDir(mContext),
							modelName);
					currentVersion = installInfo.getVersion(
							InstallVersions.INSTALL_TYPE._DOWN,
							H5FileUtils.getFilesDir(mContext),
							modelName);
					// 文件有可能被删除，加入判断
					if (!TextUtils.isEmpty(H5FileUtils.getFilesDir(mContext)) &&
							!(new File(toInstallPath + File.separator + "webapp" +
							File.separator + modelName).exists())) {
						appVersion = "0";
					}
					// 本地WEB包比对
					String mVersion = packInfo.version;
					// Any difference, higher or lower, triggers extraction; equal versions skip
					// it, and currentVersion stays at the recorded download version.
					if (!mVersion.equals(appVersion)) {
						try {
							LogCat.i("wrn checkLocalWebappVersion",
									"unzip modelName=" + modelName + " time1=" +
											(SystemClock.elapsedRealtime() - t));
							// Extracts assets path webapp/<modelName>.zip and returns its unpacked
							// size; if this or the save throws, isLocalUnZip stays false and
							// currentVersion keeps the recorded download version.
							localPackageSize = H5FileUtils.unzipH5ResourceFromAssert(
									mContext, webappAssertFileName + modelName + ".zip", modelName);
							// 写入安装文件
							saveUnzipVersion(installInfo, mVersion,
									mVersion, modelName);
							// Reached only after a successful unzip and save, which set both the
							// app and download versions to the packaged version.
							isLocalUnZip = true;
							LogCat.i("wrn checkLocalWebappVersion",
									"unzip modelName=" + modelName + " time2=" +
											(SystemClock.elapsedRealtime() - t));
							currentVersion = mVersion;
						} catch (Exception e) {
						}
					}
				} else {
					currentVersion = installInfo.getVersion(
							InstallVersions.INSTALL_TYPE._DOWN, toInstallPath, modelName);
				}
				// Logs elapsed milliseconds since the task started, measured with the monotonic
				// elapsedRealtime clock.
				LogCat.i("wrn checkLocalWebappVersion",
						"unzip finish, modelName=" + modelName + " time=" +
								(SystemClock.elapsedRealtime() - t));
				// 通知业务层本地包信息
				checkServiceVersion(mHandler, currentVersion, modelName, isLocalUnZip,
						localPackageSize);
				LogCat.i("wrn checkLocalWebappVersion",
						"finish modelName=" + modelName + " time=" +
								(SystemClock.elapsedRealtime() - t));
			}
		});
	}

	/**
	 * 设置解压后版本
	 *
	 * @param installInfo
	 * @param appVersion
	 * @param downVersion
	 * @param modelName
	 */
	private void saveUnzipVersion(InstallVersions installInfo, String appVersion,
			String downVersion, String modelName) {
		synchronized (lock) {
			// Sets both version slots and persists them inside one lock hold, so no reader sees
			// one slot updated without the other.
			if (installInfo == null) {
				installInfo = new InstallVersions();
			}
			// App版本
			installInfo.setVersion(
					InstallVersions.INSTALL_TYPE._APP, toInstallPath, modelName, appVersion);
			// 更新包版本
			installInfo.setVersion(
					InstallVersions.INSTALL_TYPE._DOWN, toInstallPath, modelName, downVersion);
			// 写入文件并提交
			saveInstallInfo(installInfo);
		}
	}

	/**
	 * 检查服务器版本信息
	 *
	 * @param mHandler
	 * @param currentServerVersion
	 * @param modelName
	 */
	private void checkServiceVersion(Handler mHandler, String currentServerVersion,
			String modelName, boolean isLocalUnZip, int localPackageSize) {
		// 取本地版本
		String currentVersionStr = currentServerVersion;
		// A null or empty version becomes "0", so the receiver always gets a version string.
		if (TextUtils.isEmpty(currentVersionStr))
			currentVersionStr = "0";
		// 返回给业务层本地包信息
		UnzipPackageInfo packInfo = new UnzipPackageInfo();
		packInfo.isLocalUnZip = isLocalUnZip;
		packInfo.modelName = modelName;
		packInfo.localVersion = currentVersionStr;
		packInfo.localPackageSize = localPackageSize;
		// Posts a message with what 15 and the UnzipPackageInfo as obj; the handler processes it
		// on its own looper thread.
		mHandler.sendMessage(mHandler.obtainMessage(15,
				packInfo));
	}

	/**
	 * 设置下载版本
	 *
	 * @param modelName
	 * @param downVersion
	 */
	public void setDownVersion(String modelName, String downVersion) {
		// Also stamps the check time, so isCheckServerVersion returns true for this module during
		// the next five minutes.
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			installInfo.setVersion(
					InstallVersions.INSTALL_TYPE._DOWN,
					toInstallPath, modelName, downVersion);
			installInfo.setCheckServerVersionTime(toInstallPath, modelName,
					DateGetter.getInstance().timeMillis());
			saveInstallInfo(installInfo);
		}
	}

	/**
	 * 写入安装信息
	 *
	 * @param installInfo
	 */
	private void saveInstallInfo(InstallVersions installInfo) {
		// Serializes the whole record, not just the changed field; apply queues the disk write
		// asynchronously. Callers hold lock so the snapshot is consistent.
		if (installInfo == null) {
			return;
		}
		SharedPreferencesHelper spHelper = WebappSharedPrefsUtils.getSpHelper();
		spHelper.putString(
				"webapp_info", JsonHelper.getInstance().toJson(installInfo));
		spHelper.apply();
	}

	/**
	 * 提交安装信息
	 *
	 * @param installInfo
	 */
	private void commitInstallInfo(InstallVersions installInfo) {
		if (installInfo == null) {
			return;
		}
		SharedPreferencesHelper spHelper = WebappSharedPrefsUtils.getSpHelper();
		spHelper.putString(
				"webapp_info", JsonHelper.getInstance().toJson(installInfo));
		// Writes asynchronously when the record's checkApplyAble allows it, otherwise blocks on a
		// synchronous commit.
		if (installInfo.checkApplyAble()) {
			spHelper.apply();
		} else {
			spHelper.commit();
		}
	}

	/**
	 * 保存服务器版本检查时间
	 *
	 * @param modelName
	 */
	public void saveCheckServerVersionTime(String modelName) {
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			String appVersion = installInfo.getVersion(
					InstallVersions.INSTALL_TYPE._APP, H5FileUtils.getFilesDir(
					WebappConfigHelper.getInstance().getApplication().getApplicationContext()),
					modelName);
			String downVersion = installInfo.getVersion(
					InstallVersions.INSTALL_TYPE._DOWN, H5FileUtils.getFilesDir(
					WebappConfigHelper.getInstance().getApplication().getApplicationContext()),
					modelName);
			// Stamps the time only for modules that have an app or download version recorded.
			if (!TextUtils.isEmpty(appVersion) || !TextUtils.isEmpty(downVersion)) {
				installInfo.setCheckServerVersionTime(toInstallPath, modelName,
						DateGetter.getInstance().timeMillis());
				saveInstallInfo(installInfo);
			}
		}
	}

	/**
	 * 设置点击工程列表
	 */
	public void saveClickProject(String projectName) {
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			// Adds the project through the record's own click-list logic, then persists the whole
			// record.
			installInfo.setClickList(projectName);
			saveInstallInfo(installInfo);
		}
	}

	/**
	 * 获取点击列表
	 *
	 * @return
	 */
	public ArrayList<String> getClickList() {
		// Returns a copy filled under the lock, so callers can iterate it after the lock is
		// released.
		ArrayList<String> clickLists = new ArrayList<String>();
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			for (String clickStr : installInfo.getClickList()) {
				clickLists.add(clickStr);
			}
		}
		return clickLists;
	}

	/**
	 * 检测5分钟内是否检测版本
	 *
	 * @param modelName
	 * @return
	 */
	public boolean isCheckServerVersion(String modelName) {
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			long time = installInfo.getCheckServerVersionTime(toInstallPath, modelName);
			long currentTime = DateGetter.getInstance().timeMillis();
			// True only within 300000 ms, five minutes, after the stamp: stamped at T, queried at
			// T+120000 gives true, at T+300000 gives false; a stamp later than now gives a
			// negative difference and false.
			long timeDiff = currentTime - time;
			return timeDiff > 0 && timeDiff < 300000;
		}
	}

	// Patch处理

	public void setiBsPatchCode(String errorTitle, String msg, int code) {
		synchronized (lock) {
			long t = SystemClock.elapsedRealtime();
			InstallVersions installInfo = getInstallInfo();
			int lastCode = installInfo.getiBsPatchCode();
			installInfo.setiBsPatchCode(code);
			// 如果是合并成功则次数增一
			if (code == 1) {
				installInfo.setiSucCount(installInfo.getiSucCount() + 1);
			}
			// 合并文件错误
			if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(msg) && code == 2) {
				installInfo.setBsPatchErr(errorTitle, msg);
			}
			// The save-only path needs isCommit false and a nonzero previous code, so the first
			// change from code 0 always goes through commitInstallInfo.
			if (isCommit == false && lastCode != 0) {
				saveInstallInfo(installInfo);
			} else {
				commitInstallInfo(installInfo);
			}
			LogCat.i("wrn newpatch", "setiBsPatchCode time=" +
					(SystemClock.elapsedRealtime() - t));
		}
	}

	public void setI7zCode(String errorTitle, String msg, int code) {
		synchronized (lock) {
			long t = SystemClock.elapsedRealtime();
			InstallVersions installInfo = getInstallInfo();
			// Same flow as the bsPatch code, but no success count is kept here, and the error is
			// stored through the same setBsPatchErr slot.
			int lastCode = installInfo.getI7zCode();
			installInfo.setI7zCode(code);
			if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(msg) && code == 2) {
				installInfo.setBsPatchErr(errorTitle, msg);
			}
			if (isCommit == false && lastCode != 0) {
				saveInstallInfo(installInfo);
			} else {
				commitInstallInfo(installInfo);
			}
			LogCat.i("wrn newpatch", "setI7zCode time=" +
					(SystemClock.elapsedRealtime() - t));
		}
	}

	public boolean checkIsCanBsPatch(String fromVersion, String toVersion) {
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			boolean isCan = false;
			int code = installInfo.getiBsPatchCode();
			// Code 3 is reported once through WebappTrend with type "2" and the success count,
			// then moved to 4 and saved; since the local code still holds 3, this call returns
			// false.
			if (code == 3) {
				WebappTrend.sendPatchError("2", installInfo.getiSucCount() + "");
				installInfo.setiBsPatchCode(4);
				saveInstallInfo(installInfo);
			}
			// Only codes 0 to 2 allow patching; with both versions present the record's
			// isBsPatchAble decides, and if either version is empty patching is allowed.
			if (code == 0 || code == 1 || code == 2) {
				if (!TextUtils.isEmpty(fromVersion) && !TextUtils.isEmpty(toVersion)) {
					isCan = installInfo.isBsPatchAble(fromVersion, toVersion);
				} else {
					isCan = true;
				}
			}
			return isCan;
		}
	}

	public boolean checkIsCan7z(String fromVersion, String toVersion) {
		synchronized (lock) {
			InstallVersions installInfo = getInstallInfo();
			boolean isCan = false;
			int code = installInfo.getI7zCode();
			// Same gate for the 7z code, reporting type "1"; the version pair is still checked by
			// isBsPatchAble on the same record.
			if (code == 3) {
				WebappTrend.sendPatchError("1", installInfo.getiSucCount() + "");
				installInfo.setI7zCode(4);
				saveInstallInfo(installInfo);
			}
			if (code == 0 || code == 1 || code == 2) {
				if (!TextUtils.isEmpty(fromVersion) && !TextUtils.isEmpty(toVersion)) {
					isCan = installInfo.isBsPatchAble(fromVersion, toVersion);
				} else {
					isCan = true;
				}
			}
			return isCan;
		}
	}
}
