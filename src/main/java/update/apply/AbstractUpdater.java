/*
 * Applies a downloaded update package to on-disk bundle files: runUpdate optionally verifies and
 * unzips the package, reads the increment XML into a list of operations, performs them through
 * updateFiles, records the outcome with saveReference and deletes the downloaded files when it
 * finishes. Subclasses choose where each operation lands (resolveTargetPath), how a Merge entry is
 * applied (applyOperation) and what reference record is written (saveReference). Progress and
 * failures are reported through IUpdateCallBack, and each failing step throws a typed exception
 * that runUpdate maps to an error kind. Every path is resolved through PathManager relative to a
 * project's download or storage root.
 */
package update.apply;

import android.os.SystemClock;
import android.text.TextUtils;

import app.cache.io.FileUtils2;
import app.cache.io.ZipUtils;
import app.update.support.PathManager;
import app.util2.ListUtils;
import app.util2.Logger;

import rn.update.BundleVerifier;

import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.exception.MD5Exception;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.rn.update.exception.UnzipException;
import com.qualerel.rn.update.exception.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AbstractUpdater {

    /**
     * Joins the flags with commas and no trailing separator, e.g. {true, false} gives "true,false"
     * and an empty array gives an empty string; the subclasses use it as the message when patch
     * hunks fail.
     */
    public static String printList(boolean[] flags) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            builder.append(flags[i]);
            if (i != flags.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Synchronized on the updater instance, so two updates through the same object never
     * interleave. When isAllZip is false, unzipFileDir must already hold the extracted package.
     * Callbacks fire in the order UNZIP, XML, OPERATE_FILE, and true is returned only after
     * saveReference completes.
     */
    public synchronized boolean runUpdate(String zipFile, String unzipFileDir, DownType downloadType, IUpdateCallBack callBack, boolean isAllZip, String preVersion) {
        String projectId = downloadType.getProjectId();
        if (isAllZip) {
            try {
                // 解压更新包
                unzipDownload(zipFile, unzipFileDir, projectId, downloadType.getMD5());
                if (callBack != null) {
                    callBack.onState(IUpdateCallBack.StateType.UNZIP, downloadType);
                }
            } catch (UnzipException e) {
                cleanDownloads(zipFile, unzipFileDir, projectId);
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.UNZIP, downloadType, e, null);
                }
                return false;
            } catch (MD5Exception e) {
                cleanDownloads(zipFile, unzipFileDir, projectId);
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.DOWN, downloadType, e, null);
                }
                return false;
            }
        }

        // The finally clause deletes the package and the extracted directory whether the
        // operations succeed or throw, so a failed update needs a fresh download before it can be
        // retried.
        try {
            List<UpgradeObject> upgradeList = parseUpgradeXml(projectId, unzipFileDir);
            if (callBack != null) {
                callBack.onState(IUpdateCallBack.StateType.XML, downloadType);
            }
            updateFiles(unzipFileDir, downloadType, callBack, projectId, upgradeList);
            if (callBack != null) {
                callBack.onState(IUpdateCallBack.StateType.OPERATE_FILE, downloadType);
            }

            // Runs only after every operation succeeded; it reads the JS md5 that updateFiles
            // stored on downloadType.
            saveReference(downloadType);
            Logger.logError(getClass().getSimpleName(), Thread.currentThread().getName() + "innerUpdate end");
            return true;
        } catch (XMLException e) {
            if (callBack != null) {
                callBack.onError(IUpdateCallBack.ErrType.XML, downloadType, e, null);
            }
            return false;
        } catch (OperateFileException e) {
            if (callBack != null) {
                callBack.onError(IUpdateCallBack.ErrType.OPERATE_FILE, downloadType, e, null);
            }
            return false;
        } finally {
            cleanDownloads(zipFile, unzipFileDir, projectId);
        }
    }

    public abstract void saveReference(DownType downType);

    public void cleanDownloads(String zipFile, String unzipFileDir, String projectId) {
        long start = SystemClock.elapsedRealtime();
        FileUtils2.delete(PathManager.buildPath(PathManager.getDownloadType(projectId), new String[]{unzipFileDir}));
        FileUtils2.delete(PathManager.buildPath(PathManager.getDownloadType(projectId), new String[]{zipFile}));
        long end = SystemClock.elapsedRealtime();
        Logger.logError("Updater", "cleanDownFile" + (end - start));
    }

    /**
     * Returns true or throws. An empty or null md5 skips verification; verifyMd5 returning false
     * skips extraction, leaving success false and ending in the generic UnzipException, while an
     * MD5Exception from it propagates unchanged and an IOException is rewrapped as UnzipException.
     */
    public boolean unzipDownload(String zipFile, String unzipFileDir, String projectId, String md5) throws UnzipException, MD5Exception {
        long start = SystemClock.elapsedRealtime();
        boolean success = false;
        try {
            String unZipDir = PathManager.buildPath(PathManager.getDownloadType(projectId), new String[]{unzipFileDir});
            String zipFilePath = PathManager.buildPath(PathManager.getDownloadType(projectId), new String[]{zipFile});
            // 无md5或md5校验通过时才解压
            if (TextUtils.isEmpty(md5) || BundleVerifier.verifyMd5(zipFilePath, md5)) {
                new File(unZipDir).mkdirs();
                success = ZipUtils.unzip(new File(zipFilePath), unZipDir);
            }
        } catch (IOException e) {
            throw new UnzipException(e.getMessage());
        }
        if (!success) {
            throw new UnzipException("文件更新失败");
        }
        long end = SystemClock.elapsedRealtime();
        Logger.logError("Updater", "unZip" + (end - start));
        return true;
    }

    /**
     * Substring test, so any path containing ".jsbundle" anywhere counts, not only ones ending in
     * it.
     */
    public boolean isJsBundle(String filePath) {
        return filePath.contains(".jsbundle");
    }

    /**
     * Vacuously true for an empty array, so a patch result with no hunks counts as fully applied.
     */
    public boolean allTrue(boolean[] flags) {
        for (boolean iterator : flags) {
            if (!iterator) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return xml文件中更新操作相应信息
     * @throws XMLException
     */
    public static List<UpgradeObject> parseUpgradeXml(String projectId, String unzipFileDir) throws XMLException {
        // Only start tags named operation, in any case, produce entries, and their first three
        // attributes are taken by position as type, md5 and filePath, so attribute order in the
        // XML matters. Parser and IO errors both become XMLException; a document with no operation
        // tags yields an empty list, and the update then changes no files.
        try {
            long start = SystemClock.elapsedRealtime();
            String unzipDirPat = PathManager.getIncrementInfoPath(PathManager.getDownloadType(projectId), unzipFileDir);
            File xmlFile = new File(unzipDirPat);
            InputStream xmlInputStream = FileUtils2.openStream(xmlFile);
            try {
            List<UpgradeObject> list = new ArrayList<UpgradeObject>();
            UpgradeObject upgradeObject = null;

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(xmlInputStream, "UTF-8");


            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xpp.getName().equalsIgnoreCase("operation")) {
                            upgradeObject = new UpgradeObject();
                            upgradeObject.type = xpp.getAttributeValue(0);
                            upgradeObject.md5 = xpp.getAttributeValue(1);
                            upgradeObject.filePath = xpp.getAttributeValue(2);
                            list.add(upgradeObject);
                        }
                        break;
                }
            }
            long end = SystemClock.elapsedRealtime();
            Logger.logError("Updater", "parseXml" + (end - start));
            return list;
            } finally {
                // Closed in finally so the file handle is also released when parsing fails.
                xmlInputStream.close();
            }
        } catch (XmlPullParserException e) {
            throw new XMLException(e.getMessage());
        } catch (IOException e) {
            throw new XMLException(e.getMessage());
        }
    }

    /**
     * Processes entries in list order and throws at the first failure, so earlier entries stay
     * applied. Sources come from the extracted directory; targets start under the inverse storage
     * root and are remapped by resolveTargetPath. Create copies then checks md5, Delete checks the
     * existing file before removing it, and Update deletes, copies and checks.
     */
    public boolean updateFiles(String unzipFileDir, DownType downloadType, IUpdateCallBack callBack, String projectId, List<UpgradeObject> upgradeList) throws OperateFileException {
        long start = SystemClock.elapsedRealtime();
        boolean success = true;
        try {
            UpgradeObject currentUpgradeObject;
            for (int i = 0, size = ListUtils.size(upgradeList); i < size; i++) {
                currentUpgradeObject = upgradeList.get(i);

                String currentFilePath = currentUpgradeObject.filePath;
                // 下载文件中
                String downloadFilePath = PathManager.resolvePath(PathManager.getDownloadType(projectId), unzipFileDir, currentFilePath);
                // 被更新文件
                String updatedFilePath = PathManager.buildPath(PathManager.getInverseStorageType(projectId), new String[]{currentFilePath});
                // Remapping happens before the type dispatch so that every operation, Delete
                // included, acts on the subclass's chosen path.
                updatedFilePath = resolveTargetPath(updatedFilePath, downloadType);

                if ("Merge".equalsIgnoreCase(currentUpgradeObject.type)) {
                    success = applyOperation(currentUpgradeObject, downloadType, unzipFileDir, updatedFilePath);
                } else if ("Create".equalsIgnoreCase(currentUpgradeObject.type)) {
                    FileUtils2.copyFile(new File(downloadFilePath), new File(updatedFilePath));
                    success = BundleVerifier.verifyMd5(updatedFilePath, currentUpgradeObject.md5);
                } else if ("Delete".equalsIgnoreCase(currentUpgradeObject.type)) {
                    // The existing file must match the listed md5, so a locally changed file is
                    // kept and the update fails.
                    boolean isMd5Valid = BundleVerifier.verifyMd5(updatedFilePath, currentUpgradeObject.md5);
                    success = isMd5Valid && FileUtils2.delete(updatedFilePath);
                } else if ("Update".equalsIgnoreCase(currentUpgradeObject.type)) {
                    FileUtils2.delete(updatedFilePath);
                    FileUtils2.copyFile(new File(downloadFilePath), new File(updatedFilePath));
                    success = BundleVerifier.verifyMd5(updatedFilePath, currentUpgradeObject.md5);
                }
                // 设置currentJSMD5码
                if (updatedFilePath.contains(".jsbundle")) {
                    downloadType.setJSMD5(currentUpgradeObject.md5);
                }

                // A failed entry throws code -2 for a bundle target and -3 otherwise; below, IO
                // errors map to -4 and checksum exceptions to -3.
                if (!success) {
                    throw new OperateFileException("文件更新失败", isJsBundle(updatedFilePath) ? -2 : -3);
                }
            }
        } catch (IOException e) {
            throw new OperateFileException(e.getMessage(), -4);
        } catch (MD5Exception e) {
            throw new OperateFileException(e.getMessage(), -3);
        }
        long end = SystemClock.elapsedRealtime();
        Logger.logError("Updater", "updateFile" + (end - start));
        return success;

    }

    public abstract String resolveTargetPath(String updatedFilePath, DownType downloadType);

    public abstract boolean applyOperation(UpgradeObject currentUpgradeObject, DownType downloadType, String unzipFileDir, String updatedFilePath) throws OperateFileException;
}
