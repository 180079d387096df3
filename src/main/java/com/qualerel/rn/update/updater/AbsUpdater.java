/*
 * Template for installing a downloaded update package. innerUpdate can verify and unzip the zip
 * into a folder under the project's download directory. It then parses that folder's upgrade XML
 * into a list of operations and applies each one to files under the project's back directory.
 * Last, it lets the subclass record the new version. Subclasses decide where files are saved, how
 * Merge operations are built and how the config is written. Each stage reports to the optional
 * callback. The zip and the extracted folder are deleted whether the later steps succeed or fail.
 */
package com.qualerel.rn.update.updater;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.cache.io.FileUtils;
import app.cache.io.ZipUtils;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.core.Verifier;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.exception.MD5Exception;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.rn.update.exception.UnzipException;
import com.qualerel.rn.update.exception.XMLException;
import com.qualerel.rn.update.utils.RNPathUtils;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AbsUpdater {

	/**
	 * 实际执行解压、解析、operate，拷贝操作。
	 * 提供外层callback参数，更新不同阶段回调给外层
	 */
	public synchronized boolean innerUpdate(String zipFileName, String folderName, DownType down, IUpdateCallBack callBack, boolean isJSMD5Need, String whileJS) {
		String projectId = down.getProjectId();

		// Stays true when unzip is skipped, so with isJSMD5Need false the code parses an already
		// extracted folder straight away.
		boolean unZipState = true;
		if (isJSMD5Need) {
			try {
				unZip(zipFileName, folderName, projectId, down.getMD5());
				if (callBack != null) {
					callBack.onState(IUpdateCallBack.StateType.UNZIP, down);
				}
			} catch (UnzipException e) {
				unZipState = false;
				cleanDownFile(zipFileName, folderName, projectId);
				if (callBack != null) {
					callBack.onError(IUpdateCallBack.ErrType.UNZIP, down, e, null);
				}
			} catch (MD5Exception e) {
				// A checksum failure is reported as a DOWN error rather than UNZIP, after the same
				// cleanup.
				unZipState = false;
				cleanDownFile(zipFileName, folderName, projectId);
				if (callBack != null) {
					callBack.onError(IUpdateCallBack.ErrType.DOWN, down, e, null);
				}
			}
			// Cleanup already ran in the catch block, and this early return never reaches the
			// finally below.
			if (!unZipState) {
				return false;
			}
		}


		// The order matters: updateFile needs the parsed list, and saveConfigFile runs only after
		// every operation succeeded, so a failed operation never records the new version.
		try {
			//解析
			List<UpgradeObject> list = parseXmlToList(projectId, folderName);
			if (callBack != null) {
				callBack.onState(IUpdateCallBack.StateType.XML, down);
			}
			//拷贝
			updateFile(folderName, down, callBack, projectId, list);
			if (callBack != null) {
				callBack.onState(IUpdateCallBack.StateType.OPERATE_FILE, down);
			}

			//执行更新信息写入
			saveConfigFile(down);
			LogCat.i(getClass().getSimpleName(), Thread.currentThread().getName() + "innerUpdate end");
		} catch (XMLException e) {
			if (callBack != null) {
				callBack.onError(IUpdateCallBack.ErrType.XML, down, e, null);
			}
			return false;
		} catch (OperateFileException e) {
			if (callBack != null) {
				callBack.onError(IUpdateCallBack.ErrType.OPERATE_FILE, down, e, null);
			}
			return false;
		} finally {
			// Runs on success and on both caught failures, and also before any exception from
			// saveConfigFile escapes.
			cleanDownFile(zipFileName, folderName, projectId);
		}

		return true;
	}

	/**
	 * 清理更新目录下文件。主要是
	 * zip  和 upgrade文件夹两大部分
	 *
	 * @param zipFileName zipFileName
	 * @param projectId   projectId
	 */
	protected void cleanDownFile(String zipFileName, String folderName, String projectId) {
		// Both paths resolve under the project's download directory: the extracted folder is
		// deleted first, then the zip.
		long t2 = SystemClock.elapsedRealtime();
		FileUtils.deleteFiles(RNPathUtils.getFilePath(
				RNPathUtils.createDownload(projectId), folderName));
		FileUtils.deleteFiles(RNPathUtils.getFilePath(
				RNPathUtils.createDownload(projectId), zipFileName));
		LogCat.i("Updater", "cleanDownFile" + (SystemClock.elapsedRealtime() - t2));
	}

	/**
	 * 解压
	 *
	 * @param zipFileName zipFileName
	 * @param projectId   projectId
	 */
	protected boolean unZip(String zipFileName, String folderName, String projectId, String mD5) throws UnzipException, MD5Exception {
		long t = SystemClock.elapsedRealtime();
		String unZipFolder = RNPathUtils.getFilePath(
				RNPathUtils.createDownload(projectId), folderName);
		String zipFilePath = RNPathUtils.getFilePath(
				RNPathUtils.createDownload(projectId), zipFileName);
		// Starts false, so a checksum check that returns false ends in the same UnzipException as
		// a failed extraction.
		boolean is = false;
		try {
			// An empty mD5 skips verification; otherwise Verifier.validThrow must pass, or throw
			// MD5Exception, before anything is extracted.
			if (TextUtils.isEmpty(mD5) || Verifier.validThrow(zipFilePath, mD5)) {
				is = ZipUtils.unzip(new File(zipFilePath), unZipFolder);
			}
		} catch (IOException e) {
			// IO failures become UnzipException carrying the original message.
			throw new UnzipException(e.getMessage());
		}
		if (!is) {
			throw new UnzipException("文件更新失败");
		}
		LogCat.i("Updater", "unZip" + (SystemClock.elapsedRealtime() - t));
		return true;
	}

	/**
	 * 判断路径是否为jsbundle文件
	 *
	 * @param path
	 * @return
	 */
	protected boolean isJsFile(String path) {
		// A substring match, so "a/x.jsbundle.map" also counts as a bundle path.
		return path.contains(".jsbundle");
	}

	/**
	 * 判断差分文件的操作结果
	 *
	 * @param booleans
	 * @return true 为全部成功
	 */
	protected boolean isAllSuccess(boolean[] booleans) {
		// An empty array yields true.
		for (boolean is : booleans) {
			if (!is) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 将差分文件的操作结果拼接成字符串
	 *
	 * @param booleans
	 * @return
	 */
	protected static String formatBooleanArray(boolean[] booleans) {
		StringBuilder stringBuilder = new StringBuilder();
		// For {true,false,true} this builds "true,false,true"; an empty array gives an empty
		// string.
		for (int i = 0; i < booleans.length; i++) {
			stringBuilder.append(booleans[i]);
			if (i != booleans.length - 1) {
				stringBuilder.append(",");
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * 解析xml
	 *
	 * @param project
	 * @return
	 * @throws XMLException
	 */
	private static List<UpgradeObject> parseXmlToList(String project, String folderName) throws XMLException {
		FileInputStream inputStream = null;
		try {
			long t = SystemClock.elapsedRealtime();
			// Reads the upgrade description file that RNPathUtils locates inside the extracted
			// folder.
			inputStream = FileUtils.openInputStream(new File(RNPathUtils.getUpgradeFilePath(
					RNPathUtils.createDownload(project), folderName)));
			List<UpgradeObject> list = new ArrayList<>();
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory
					.newInstance();
			// 获取XmlPullParser的实例
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
			// 设置输入流 并指明编码方式
			xmlPullParser.setInput(inputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			UpgradeObject upgradeObject;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Tag names are compared without case. Attributes are read by position, so
						// each operation must give type, md5 and filePath in that order.
						if (xmlPullParser.getName().equalsIgnoreCase("operation")) {
							upgradeObject = new UpgradeObject();
							upgradeObject.type = xmlPullParser
									.getAttributeValue(0);
							upgradeObject.md5 = xmlPullParser
									.getAttributeValue(1);
							upgradeObject.filePath = xmlPullParser
									.getAttributeValue(2);
							list.add(upgradeObject);
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				eventType = xmlPullParser.next();
			}
			LogCat.i("Updater", "parseXml" + (SystemClock.elapsedRealtime() - t));
			return list;
		} catch (XmlPullParserException e) {
			// Parse errors and IO errors both surface as XMLException, so innerUpdate reports them
			// under the XML error type.
			throw new XMLException(e.getMessage());
		} catch (IOException e) {
			throw new XMLException(e.getMessage());
		} finally {
			// Close failures are ignored so they can't hide the result or the original exception.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	protected boolean updateFile(String folderName, DownType down, IUpdateCallBack callBack, String project, List<UpgradeObject> list) throws OperateFileException {
		long t = SystemClock.elapsedRealtime();
		boolean isSuccess = false;
		try {
			int size = ListUtils.getSize(list);
			// Set true before the loop, so an empty list counts as success.
			isSuccess = true;
			for (int i = 0; i < size; i++) {
				UpgradeObject object = list.get(i);
				String unZipArchiverPath = RNPathUtils.
						getFilePath(RNPathUtils.createDownload(project), folderName, object.filePath);
				String backFilePath = RNPathUtils.getFilePath
						(RNPathUtils.createBack(project), object.filePath);
				// Canonical paths keep the source inside the extracted folder and the target
				// inside the back directory, so a filePath that climbs out with ".." is rejected
				// with code -3.
				if (!isInsideFolder(RNPathUtils.getFilePath(RNPathUtils.createDownload(project), folderName), unZipArchiverPath)
						|| !isInsideFolder(RNPathUtils.getFilePath(RNPathUtils.createBack(project)), backFilePath)) {
					throw new OperateFileException("文件更新失败", -3);
				}

				// The subclass may redirect the target, for example for bundle files; every
				// operation below works on savePath, not on backFilePath.
				String savePath = convertSavePath(backFilePath, down);
				// Type names match without case. Merge delegates to the subclass, Create copies
				// and verifies the copy, and Update deletes the old file first, then copies and
				// verifies.
				if ("Merge".equalsIgnoreCase(object.type)) {
					isSuccess = mergeFile(object, down, folderName, savePath);
				} else if ("Create".equalsIgnoreCase(object.type)) {
					FileUtils.copyFile(new File(unZipArchiverPath), new File(savePath));
					isSuccess = Verifier.validThrow(savePath, object.md5);

				} else if ("Delete".equalsIgnoreCase(object.type)) {
					// Delete goes ahead only when the existing file matches the listed MD5, and
					// both the check and the delete must succeed.
					if (Verifier.validThrow(savePath, object.md5)
							&& FileUtils.deleteFiles(savePath)) {
						isSuccess = true;
					} else {
						isSuccess = false;
					}

				} else if ("Update".equalsIgnoreCase(object.type)) {
					FileUtils.deleteFiles(savePath);
					FileUtils.copyFile(new File(unZipArchiverPath), new File(savePath));
					isSuccess = Verifier.validThrow(savePath, object.md5);
				}
				// Records the bundle's listed MD5 on down, and saveConfigFile later writes it as
				// jsMd5.
				if (savePath.contains(".jsbundle")) {
					down.setJSMD5(object.md5);
				}


				if (!isSuccess) {
					// The failure code is -2 for bundle targets and -3 for other files.
					throw new OperateFileException("文件更新失败", isJsFile(savePath) ? -2 : -3);
				}
			} // for (int i = 0; i < size; i++)
		} catch (IOException e) {
			// IO errors map to code -4 and checksum errors to code -3.
			throw new OperateFileException(e.getMessage(), -4);
		} catch (MD5Exception e) {
			throw new OperateFileException(e.getMessage(), -3);
		}

		LogCat.i("Updater", "updateFile" + (SystemClock.elapsedRealtime() - t));
		return isSuccess;
	}

	private static boolean isInsideFolder(String base, String path) throws IOException {
		String basePath = new File(base).getCanonicalPath();
		String targetPath = new File(path).getCanonicalPath();
		// Equal paths count as inside; the separator suffix stops a sibling such as "base2" from
		// passing as inside "base".
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	/**
	 * Builds target from the diff named by the operation and returns whether the result verified.
	 */
	protected abstract boolean mergeFile(UpgradeObject object, DownType down, String folderName, String target) throws OperateFileException;

	/**
	 * Maps an operation's back-directory path to the file that is actually written.
	 */
	protected abstract String convertSavePath(String path, DownType down);

	/**
	 * Called only after all operations succeed.
	 */
	protected abstract void saveConfigFile(DownType type);


}
