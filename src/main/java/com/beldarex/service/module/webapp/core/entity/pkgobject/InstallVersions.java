/*
 * Tracks install state for web-app modules: installed and downloaded version strings per module,
 * when each module last checked the server, the three most recently clicked modules, and the patch
 * versions that failed. The version, time and failed-patch maps belong to one file path and app
 * version. Any getter or setter given a different path, or called before the app version is known,
 * clears them first. The patch and 7z load codes use the state_* values. checkApplyAble mirrors
 * state_start into lock directories, and the getters report state_start while a directory exists.
 */
package com.beldarex.service.module.webapp.core.entity.pkgobject;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.qualerel.cache.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class InstallVersions {
	public static final int state_unuse = 0;
	public static final int state_suc = 1;
	public static final int state_err = 2;
	public static final int state_start = 3;
	public static final int state_submit = 4;

	private String _filePath;
	private String appVer;

	private HashMap<String, String> mapApp = new HashMap<String, String>();
	private HashMap<String, String> mapDown = new HashMap<String, String>();
	private HashMap<String, Long> mapCache = new HashMap<String, Long>();
	private ArrayList<String> clickList = new ArrayList<String>();

	// 记录安装补丁包失败的版本号，防止循环应用补丁包
	private HashMap<String, String> mapBsPatch = new HashMap<String, String>();

	private int iBsPatchCode = 0;// 0:未使用补丁包 1：使用补丁包成功 2：使用补丁包异常 3：开始使用补丁包 4：补丁包执行完成
	private int i7zCode = 0;
	private int iSucCount = 0;
	// 锁文件操作失败时为true，不再依据锁文件判断状态
	private boolean isBsUseFileLock = false;
	private boolean is7zUseFileLock = false;

	/**
	 * @return the iBsPatchCode 获取补丁包so加载的标记
	 */
	public int getiBsPatchCode() {
		// A lock directory left on disk means loading started but was not marked submitted, so
		// state_start is returned instead of the stored code. Once a lock operation has failed,
		// the directory is no longer consulted.
		if (!isBsUseFileLock && iBsPatchCode != state_submit && isLockFileExist(true)) {
			return state_start;
		}
		return iBsPatchCode;
	}

	/**
	 * @param iBsPatchCode the iBsPatchCode to set 标记补丁包so加载的标记
	 */
	public void setiBsPatchCode(int iBsPatchCode) {
		this.iBsPatchCode = iBsPatchCode;
	}

	/**
	 * @return the i7zCode 获取7z so加载的标记
	 */
	public int getI7zCode() {
		if (!is7zUseFileLock && i7zCode != state_submit && isLockFileExist(false)) {
			return state_start;
		}
		return i7zCode;
	}

	/**
	 * @param i7zCode the i7zCode to set 标记7z so加载的标记
	 */
	public void setI7zCode(int i7zCode) {
		this.i7zCode = i7zCode;
	}

	/**
	 * @return the iSucCount
	 */
	public int getiSucCount() {
		return iSucCount;
	}

	/**
	 * @param iSucCount the iSucCount to set
	 */
	public void setiSucCount(int iSucCount) {
		this.iSucCount = iSucCount;
	}

	/**
	 * 判断补丁包单页是否可用，使用过当前版本的补丁包为不可用
	 */
	public boolean isBsPatchAble(String modelName, String version) {
		if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(version) || mapBsPatch == null) {
			return false;
		}

		// For example, after setBsPatchErr("home", "2.1"), asking about "2.1" gives false while
		// "2.2" gives true.
		return !version.equals(mapBsPatch.get(modelName));
	}

	/**
	 * Keeps only the latest failed version per module; empty names or versions are ignored.
	 */
	public void setBsPatchErr(String modelName, String version) {
		if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(version)) {
			if (mapBsPatch == null) {
				mapBsPatch = new HashMap<String, String>();
			}
			mapBsPatch.put(modelName, version);
		}
	}

	private boolean createLockFile(boolean isBsPatch) {
		File file = new File(H5FileUtils.getLockFileName(WebappConfigHelper.getInstance().getApplication(), isBsPatch));
		// mkdirs returns false when the directory already exists, so recreating an existing lock
		// counts as a failure in checkApplyAble.
		return file.mkdirs();
	}

	private boolean isLockFileExist(boolean isBsPatch) {
		File file = new File(H5FileUtils.getLockFileName(WebappConfigHelper.getInstance().getApplication(), isBsPatch));
		return file.exists();
	}

	private boolean deleteLockFile(boolean isBsPatch) {
		return FileUtils.deleteFiles(H5FileUtils.getLockFileName(WebappConfigHelper.getInstance().getApplication(), isBsPatch));
	}

	/**
	 * 检查so标记文件夹，开始使用时创建文件夹，否则删除文件夹
	 */
	public boolean checkApplyAble() {
		// Each flag starts true, so a code that needs no lock change counts as success.
		boolean bLockBs = true;
		boolean bLock7z = true;
		boolean bRet = true;
		if (iBsPatchCode == state_start) {
			bLockBs = createLockFile(true);
		} else {
			if (isLockFileExist(true)) {
				bLockBs = deleteLockFile(true);
			}
		}
		if (i7zCode == state_start) {
			bLock7z = createLockFile(false);
		} else {
			if (isLockFileExist(false)) {
				bLock7z = deleteLockFile(false);
			}
		}

		// 如果文件操作不成功，标记当前so为不可用。
		if (!bLock7z) {
			is7zUseFileLock = true;
		}

		if (!bLockBs) {
			isBsUseFileLock = true;
		}

		bRet = bLock7z && bLockBs;

		return bRet;
	}

	public enum INSTALL_TYPE {
		_APP, _DOWN;
	}

	/**
	 * Synchronized so the path switch and the clearing of the maps happen together. An empty path
	 * keeps the current data. An empty appVer forces a reset and a fresh version read, even for
	 * the same path. clickList is not cleared.
	 */
	private synchronized void checkPath(String strPath) {
		if (!TextUtils.isEmpty(strPath)) {
			if (!strPath.equals(_filePath) || TextUtils.isEmpty(appVer)) {
				_filePath = strPath;
				appVer = WebappConfigHelper.getInstance().getVersionNumber();
				mapBsPatch.clear();
				mapApp.clear();
				mapDown.clear();
				mapCache.clear();
			}
		}
	}

	public String getVersion(INSTALL_TYPE type, String path, String key) {
		checkPath(path);
		if (INSTALL_TYPE._APP.equals(type)) {
			if (mapApp == null) {
				return "";
			}
			// Returns null, not an empty string, when the key is absent.
			return mapApp.get(key);
		} else {
			if (mapDown == null) {
				return "";
			}
			return mapDown.get(key);
		}
	}

	public void setVersion(INSTALL_TYPE type, String path, String key, String value) {
		checkPath(path);
		if (INSTALL_TYPE._APP.equals(type)) {
			if (mapApp == null) {
				mapApp = new HashMap<String, String>();
			}
			mapApp.put(key, value);
		} else {
			if (mapDown == null) {
				mapDown = new HashMap<String, String>();
			}
			mapDown.put(key, value);
		}
	}

	public long getCheckServerVersionTime(String path, String key) {
		checkPath(path);
		// A key that was never recorded yields 0.
		long ret = 0l;
		if (mapCache == null) {
			return ret;
		}
		Long time = mapCache.get(key);
		if (time != null) {
			ret = time;
		}
		return ret;
	}

	public void setCheckServerVersionTime(String path, String key, Long value) {
		checkPath(path);
		if (mapCache == null) {
			mapCache = new HashMap<String, Long>();
		}
		mapCache.put(key, value);
	}

	/**
	 * Returns the live list, so changes made by callers change this object.
	 */
	public ArrayList<String> getClickList() {
		return clickList;
	}

	/**
	 * Keeps at most three names, newest first: a known name moves to the front, and a new one is
	 * inserted there while the fourth is dropped. For example, [b,c,d] plus a gives [a,b,c], then
	 * c gives [c,a,b].
	 */
	public void setClickList(String modelName) {
		if (TextUtils.isEmpty(modelName)) {
			return;
		}

		if (clickList.contains(modelName)) {
			clickList.remove(modelName);
			clickList.add(0, modelName);
		} else {
			clickList.add(0, modelName);
			if (clickList.size() > 3) {
				clickList.remove(3);
			}
		}
	}
}
