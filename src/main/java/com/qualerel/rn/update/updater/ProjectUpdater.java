/*
 * Updater for a single project's bundle. Before the shared operation loop runs, it either seeds
 * the project's back directory from the storage directory (type "1") or clears it. Bundle targets
 * are then written as "<projectId>.jsbundle" in the back directory, and merges write to that same
 * file. The config written afterwards holds a single ReferenceInfo. The back directory is cleared
 * if the loop returns false or the setup fails first.
 */
package com.qualerel.rn.update.updater;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.rn.update.IUpdateCallBack;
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

public class ProjectUpdater extends AbsUpdater {
	@Override
	protected synchronized void saveConfigFile(DownType down) {
		saveProjectFile(down);
	}


	@Override
	protected String convertSavePath(String path, DownType down) {
		String project = down.getProjectId();
		if (isJsFile(path)) {
			// Every bundle in the package is saved under the project's name, for example project
			// "p1" gives "p1.jsbundle" in the back directory.
			return RNPathUtils.getFilePath(RNPathUtils.createBack(project), project + ".jsbundle");
		}

		return path;
	}

	private synchronized void saveProjectFile(DownType down) {
		String project = down.getProjectId();
		Type type = new TypeToken<List<ReferenceInfo>>() {
		}.getType();

		Gson gson = new Gson();

		// The list only ever holds this one entry, so each save replaces the previous record.
		List<ReferenceInfo> referenceInfos = new ArrayList<>();
		String configPath = RNPathUtils.getConfigPath(RNPathUtils.createBack(project));
		ReferenceInfo referenceInfo = new ReferenceInfo();
		referenceInfo.commonVersion = down.getCommonVersion();
		// Passing null selects the storage directory, which is the same path
		// CommonUpdater.getFilePath builds for the common bundle.
		referenceInfo.commonPath = getFilePath(down, null);


		referenceInfo.projectVersion = down.getProjectVersion();
		referenceInfo.jsMd5 = down.getJSMD5();

		// 覆盖存储
		referenceInfos.add(referenceInfo);
		FileUtils.saveFile(configPath, gson.toJson(referenceInfos, type));
	}


	@Override
	protected boolean mergeFile(UpgradeObject object, DownType down, String folderName, String target) throws OperateFileException {
		Object[] results;
		boolean isSuccess;
		// The output is the fixed project bundle in the back directory, the same file
		// convertSavePath gives for bundle paths.
		String backFolderPath = RNPathUtils.getFilePath(RNPathUtils.createBack(down.getProjectId()), down.getProjectId() + ".jsbundle");
		String diffPath = RNPathUtils.getFilePath(RNPathUtils.createDownload(down.getProjectId()), folderName, object.filePath);
		String text = FileUtils.readString(diffPath);
		if (TextUtils.isEmpty(text)) {
			try {
				//如果没有读取到差分文件，则认为整个服务器给回的是全量文件，直接copy到对应目录，不做merge
				FileUtils.copyFile(new File(target), new File(backFolderPath));
				isSuccess = Verifier.validThrow(backFolderPath, object.md5);
			} catch (IOException e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -4);
			} catch (MD5Exception e) {
				FileUtils.deleteFiles(backFolderPath);
				throw new OperateFileException(e.getMessage(), -2);
			}
		} else {
			results = DiffUtils.apply(target, diffPath);
			// Any false flag aborts with code -2 before the patched text is written.
			if (!isAllSuccess((boolean[]) results[1])) {
				throw new OperateFileException(formatBooleanArray((boolean[]) results[1]), -2);
			}


			FileUtils.saveFile(backFolderPath, results[0].toString());
			try {
				// An IO error maps to code -4 and a checksum mismatch to code -2.
				isSuccess = Verifier.validThrow(backFolderPath, object.md5);
			} catch (IOException e) {
				throw new OperateFileException(e.getMessage(), -4);
			} catch (MD5Exception e) {
				throw new OperateFileException(e.getMessage(), -2);
			}
		}
		return isSuccess;
	}

	@Override
	protected boolean updateFile(String folderName, DownType down, IUpdateCallBack callBack, String project, List<UpgradeObject> list) throws OperateFileException {
		DownType storageDtype = RNPathUtils.createStorage(project);
		boolean isSuccess = false;
		boolean flag = false;
		// backPath holds the project's storage directory and storagePath its back directory.
		String backPath = RNPathUtils.getFilePath(storageDtype);
		String storagePath = RNPathUtils.getFilePath(RNPathUtils.createBack(project));
		try {

			// Type "1" starts from a copy of the current storage contents, so operations apply on
			// top of it; any other type starts from an empty back directory.
			if ("1".equals(down.getType())
					) {
				copyDir(backPath, storagePath);
			} else {
				FileUtils.deleteFiles(storagePath);
			}

			isSuccess = super.updateFile(folderName, down, callBack, project, list);
			flag = true;
			if (!isSuccess) {
				// A false result clears the back directory; an OperateFileException from the loop
				// propagates without clearing it.
				FileUtils.deleteFiles(storagePath);
			}
		} catch (IOException e) {
			// flag is still false when the failure came before the loop finished, so the back
			// directory is cleared and codes -1, -1 are used; otherwise code -4 is used.
			if (!flag) {
				FileUtils.deleteFiles(storagePath);
				throw new OperateFileException(e.getMessage(), -1, -1);
			} else {
				throw new OperateFileException(e.getMessage(), -4);
			}
		}

		return isSuccess;
	}

	private void copyDir(String backPath, String storagePath) throws IOException {
		// Clears the target first so old files don't mix with the copy; if the source doesn't
		// exist, nothing is copied.
		FileUtils.deleteFiles(storagePath);
		File storageFile = new File(backPath);
		if (storageFile.exists()) {
			FileUtils.copyDirectory(storageFile, new File(storagePath));
		}
	}


	@NonNull
	protected String getFilePath(DownType down, String project) {
		// A non-empty project picks its back directory; otherwise the storage directory is used.
		// Common version "7" gives "7.jsbundle" either way.
		if (!TextUtils.isEmpty(project)) {
			return RNPathUtils.getFilePath(RNPathUtils.createBack(project), down.getCommonVersion() + ".jsbundle");
		}
		return RNPathUtils.getFilePath(RNPathUtils.createStorage(project), down.getCommonVersion() + ".jsbundle");

	}
}
