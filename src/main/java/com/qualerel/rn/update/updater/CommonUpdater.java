/*
 * Updater for the shared common bundle. Bundle files are stored in the common storage directory
 * and named by version, and merges write the new version's bundle there. The common config file
 * holds a JSON list of ReferenceInfo records, and each save adds the new version at the head of
 * that list.
 */
package com.qualerel.rn.update.updater;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.rn.update.core.Verifier;
import com.qualerel.rn.update.diff.DiffUtils;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.exception.MD5Exception;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.rn.update.utils.RNPathUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommonUpdater extends AbsUpdater {
	@Override
	protected synchronized void saveConfigFile(DownType down) {
		Type type = new TypeToken<List<ReferenceInfo>>() {
		}.getType();

		Gson gson = new Gson();

		List<ReferenceInfo> referenceInfos = new ArrayList<>();
		//公共配置文件存储路径
		String configPath = RNPathUtils.getConfigPath(RNPathUtils.createStorage(null));

		try {
			// If the JSON is malformed, the exception is swallowed and the empty list stays.
			referenceInfos = gson.fromJson(FileUtils.readString(configPath), type);
		} catch (JsonSyntaxException e) {
		}

		// Gson returns null for null or empty input, so this also covers a missing config file.
		if (null == referenceInfos) {
			referenceInfos = new ArrayList<>();
		}

		ReferenceInfo referenceInfo = new ReferenceInfo();
		referenceInfo.commonVersion = down.getCommonVersion();
		referenceInfo.commonPath = getFilePath(down);
		referenceInfo.jsMd5 = down.getJSMD5();
		// 根据equas判断需要注意，如果indexOf后的对象是引用地址下来的，indexOf 会判断为-1
		if (referenceInfos.indexOf(referenceInfo) == -1) {
			// New entries go to the front, so the list runs newest first, and an entry that
			// indexOf already finds is not added again.
			referenceInfos.add(0, referenceInfo);
		}
		// Rewrites the whole file with the merged list.
		FileUtils.saveFile(configPath, gson.toJson(referenceInfos, type));
	}

	@Override
	protected String convertSavePath(String path, DownType down) {
		// A bundle goes to the old version's name when one exists, for example oldCommon "3" gives
		// "3.jsbundle" in storage; with no old version it goes to the new version's path. Other
		// paths pass through unchanged.
		String oldCommon = down.getOldCommonVersion();
		//公共包jsbundle默认按版本号存储，默认直接使用此路径
		if (path.contains(".jsbundle")) {
			//系统jsbundle按版本号存储，如果无旧版本直接存储在此，有旧版本单独存储，提供老的jsbundle创建全路径 。
			if (TextUtils.isEmpty(oldCommon)) {
				return getFilePath(down);
			}
			return RNPathUtils.getFilePath(RNPathUtils.createStorage(null), oldCommon + ".jsbundle");
		}
		return path;
	}

	@Override
	protected boolean mergeFile(UpgradeObject object, DownType down, String folderName, String target) throws OperateFileException {
		Object[] results;
		boolean isSuccess;
		// The merged or copied result always lands at the new version's bundle path, not at
		// target.
		String backFolderPath = getFilePath(down);
		String diffPath = RNPathUtils.getFilePath(RNPathUtils.createDownload(null), folderName, object.filePath);
		String text = FileUtils.readString(diffPath);
		if (TextUtils.isEmpty(text)) {
			//如果没有读取到差分文件，则认为整个服务器给回的是全量文件，直接copy到对应目录，不做merge
			try {
				FileUtils.copyFile(new File(target), new File(backFolderPath));
				isSuccess = Verifier.validThrow(backFolderPath, object.md5);
			} catch (IOException e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -4);
			} catch (MD5Exception e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -2);
			}
			return isSuccess;
		} else {
			// target is the existing bundle text being patched; results[1] holds one flag per
			// patch.
			results = DiffUtils.apply(target, diffPath);
			if (!isAllSuccess((boolean[]) results[1])) {
				// On any failed patch the output path is removed, and the flags, for example
				// "true,false", become the message with code -2.
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(formatBooleanArray((boolean[]) results[1]), -2);
			}

			FileUtils.saveFile(backFolderPath, results[0].toString());
			try {
				// Verifies the saved text. A mismatch deletes it and raises code -2; an IO error
				// raises code -4.
				isSuccess = Verifier.validThrow(backFolderPath, object.md5);
			} catch (IOException e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -4);
			} catch (MD5Exception e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -2);
			}
		}
		return isSuccess;
	}


	@NonNull
	protected String getFilePath(DownType down) {
		// Storage directory plus version, for example common version "5" gives "5.jsbundle".
		return RNPathUtils.getFilePath(RNPathUtils.createStorage(null), down.getCommonVersion() + ".jsbundle");

	}
}
