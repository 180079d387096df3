/*
 * Collects timing and outcome data for one module update and formats it as a caret-separated log
 * record. Phase times come from getTime, which returns the milliseconds since its previous call
 * (or since creation) and restarts the clock. toString logs the record and returns it. For a
 * cancelled update it also fills the first empty phase time once and appends that phase's position
 * to the type code.
 */
package com.beldarex.service.module.webapp.core.entity.pkgobject;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.utils.LogCat;

public class PackageUpdateInfo {
	public boolean isLocalUnZip;
	public int localPackageSize;
	public String modelName;
	public String uzType;
	public String unzipTime;
	public String version;
	public String zipSize;

	public long lastTime = SystemClock.elapsedRealtime();
	public boolean bSave = false;
	public EUpdateType eUpdateType = EUpdateType._success;
	public String updateType = "";// 更新
	public String checkTime = "";
	public String serviceVersion = "";
	public String downTime = "";
	public String downUnzipTime = "";
	private String splitStr = "^";
	private boolean isConvert = false;

	public String getTime() {
		long curTime = SystemClock.elapsedRealtime();
		long disTime = curTime - lastTime;
		String ret = String.valueOf(disTime);
		lastTime = curTime;
		return ret;
	}

	@Override
	public String toString() {
		updateType = eUpdateType.getUpdateType();
		// isConvert limits this to the first call. For example, with unzipTime and checkTime set
		// but downTime empty, downTime gets the elapsed time and updateType becomes "43". Later
		// calls recompute updateType without that suffix.
		if (eUpdateType == EUpdateType._updateCancel && !isConvert) {
			isConvert = true;
			if (TextUtils.isEmpty(unzipTime)) {
				unzipTime = getTime();
				updateType += "1";
			} else if (TextUtils.isEmpty(checkTime)) {
				checkTime = getTime();
				updateType += "2";
			} else if (TextUtils.isEmpty(downTime)) {
				downTime = getTime();
				updateType += "3";
			} else if (TextUtils.isEmpty(downUnzipTime)) {
				downUnzipTime = getTime();
				updateType += "4";
			}
		}

		String str = modelName + splitStr + unzipTime + splitStr + checkTime + splitStr
				+ updateType + splitStr + version
				+ splitStr + serviceVersion
				+ splitStr + downTime + splitStr + downUnzipTime + splitStr + (TextUtils.isEmpty(zipSize) ? "" : zipSize);
		LogCat.i("wrn PackageUpdateInfo", str);
		return str;
	}

	public enum EUpdateType {

		_success("0"),
		_hasntUpdate("1"),
		_getUpdateErr("2"),
		_downErr("3"),
		_updateCancel("4"),
		_unzipErr("5"),

		_downFinish("0"),
		_unzipFinish("0"),
		_md5CheckErr("6"),
		_2GIgnoreCheke("7"),
		_checkTimeOut("8"),                //超时无结果
		_perCheckFinish("9"),                // 预检完毕
		_downTimeoutIgnoreCheck("11"),//下载超时后，忽略校验
		_downConnectTimeout("12"); // 下载连接超时

		private String type;

		EUpdateType(String type) {
			this.type = type;
		}

		public String getUpdateType() {
			return type;
		}
	}
}
