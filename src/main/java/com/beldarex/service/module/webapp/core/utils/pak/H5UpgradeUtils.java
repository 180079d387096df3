/*
 * Applies an incremental web package update that an XML list of operations describes. The list is
 * parsed first, and every path is checked to stay inside its folder. Merge entries are then
 * rebuilt from binary patches into a temp_p_ folder and checked by MD5. Only after that are files
 * copied into, or deleted from, the installed model folder. The EPatchResult tells which stage
 * stopped the run, and _patchError means the model folder may already be partly changed.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.content.Context;
import android.os.SystemClock;

import com.qualerel.cache.io.FileUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.webapp.patch.WebappPatchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class H5UpgradeUtils {

    public enum EPatchResult {
        _suc,  // 成功
        _xmlError, // 解析xml出错
        _patchError, // 覆盖文件出错
        _itemEmpty, // 升级条目为0
        _bsErr, // 合并失败
        _bsLocalFileEmpty // 本地文件丢失
    }

    /**
     * 解析升级描述xml文件
     */
    private static List<H5UpgradeItem> parseXml(InputStream xmlFileStream) {
        List<H5UpgradeItem> items = new ArrayList<H5UpgradeItem>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(xmlFileStream, "UTF-8");
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    LogCat.i("wrn webapp", "Start document");
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("operation")) {
                        H5UpgradeItem item = new H5UpgradeItem();
                        item.filePath = xpp.getAttributeValue(0);
                        item.md5 = xpp.getAttributeValue(1);
                        item.type = xpp.getAttributeValue(2);
                        items.add(item);
                    }
                }
                eventType = xpp.next();
            }
            LogCat.i("wrn webapp", "End document");
            return items;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Files of the update are read from files/temp_<zipDirName>, merged results go to
     * files/temp_p_<zipDirName>, and the installed model is files/webapp/<modelName>.
     */
    public static EPatchResult patchFiles(Context context, File xmlFile, String modelName, String zipDirName) {
        boolean successful = false;
        // 进入覆盖阶段后出错返回_patchError，之前出错返回_bsErr
        boolean copying = false;

        try {
            List<H5UpgradeItem> list;
            // try-with-resources closes the XML stream before the list is checked.
            try (FileInputStream xmlStream = new FileInputStream(xmlFile)) {
                list = parseXml(xmlStream);
            }
            if (list == null) {
                return EPatchResult._xmlError;
            }

            if (list.size() == 0) {
                return EPatchResult._itemEmpty;
            }

            // 升级条目的文件路径必须位于各自目录内
            String modelDir = H5FileUtils.getModelDir(context, modelName);
            String tempDir = H5FileUtils.getTempWebResourceDir(context, zipDirName);
            String patchTempDir = H5FileUtils.getTempWebResourceDir(context, H5FileUtils.DIR_PATCH_PREFIX + zipDirName);
            // Each item is checked against all four places it may be read from or written to
            // before any work starts. A path such as ../../x is refused, and one bad entry rejects
            // the whole update as _xmlError.
            for (H5UpgradeItem item : list) {
                if (!isInsideDir(modelDir, H5FileUtils.getAbsDestFilePath(context, item.filePath, modelName))
                        || !isInsideDir(tempDir, H5FileUtils.getAbsTempFilePath(context, item.filePath, zipDirName))
                        || !isInsideDir(tempDir, H5FileUtils.getAbsTempFilePath(context, item.filePath + ".patch", zipDirName))
                        || !isInsideDir(patchTempDir, H5FileUtils.getAbsTempFilePath(context, item.filePath, H5FileUtils.DIR_PATCH_PREFIX + zipDirName))) {
                    return EPatchResult._xmlError;
                }
            }

            // 在temp_p_目录下进行合并操作
            if (list.size() > 0) {
                // Elapsed time is used only for the log line after the loop.
                long startTime = SystemClock.elapsedRealtime();
                successful = true;

                // step2 执行merge命令
                for (H5UpgradeItem item : list) {
                    // Only Merge items are handled in this pass; the other types need no
                    // preparation before the copy phase.
                    if (H5UpgradeItem.UpgradeType.MERGE.equalsIgnoreCase(item.type)) {
                        // The patch is read from temp_<zipDirName>/<filePath>.patch and applied to
                        // the currently installed file.
                        String patchPath = formatFilePath(H5FileUtils.getAbsTempFilePath(context, item.filePath + ".patch", zipDirName));
                        String oldFilePath = formatFilePath(H5FileUtils.getAbsDestFilePath(context, item.filePath, modelName));
                        // 检测本地原文件是否存在
                        if (!new File(oldFilePath).exists()) {
                            // A missing installed file ends the run at once with
                            // _bsLocalFileEmpty, before anything in the model folder changes.
                            return EPatchResult._bsLocalFileEmpty;
                        }
                        // 合并后的文件放在temp_p_目录下
                        String newFilePath = formatFilePath(H5FileUtils.getAbsTempFilePath(context, item.filePath, H5FileUtils.DIR_PATCH_PREFIX + zipDirName));
                        File newFile = new File(newFilePath);
                        File parentDir = newFile.getParentFile();
                        boolean cannotWrite = parentDir != null && !parentDir.mkdirs() && !parentDir.isDirectory()
                                && newFile.exists() && !newFile.canWrite();
                        // 合并并判断合并后的文件md5
                        if (cannotWrite
                                || WebappPatchUtils.patch(oldFilePath, newFilePath, patchPath) != 0
                                || !SignCheckUtils.tcMd5Check(newFilePath, item.md5)) {
                            // A non-zero patch result or an MD5 mismatch stops at the first
                            // failing item, and the method returns _bsErr with the model folder
                            // still untouched.
                            successful = false;
                            break;
                        }
                    }
                }
                // 记录合并时间
                LogCat.i("wrn merge", "time=" + (SystemClock.elapsedRealtime() - startTime) + " isMergeSuc:" + successful);
            }

            if (!successful) {
                return EPatchResult._bsErr;
            }

            // 验证无问题，覆盖model、删除多余文件
            copying = true;
            // Items are applied in list order, so an IOException partway through leaves the
            // earlier items applied and returns _patchError.
            for (H5UpgradeItem item : list) {
                // 资源服务器更新文件在temp_目录下的路径
                String updateFileFrom = formatFilePath(H5FileUtils.getAbsTempFilePath(context, item.filePath, zipDirName));
                // 资源服务器更新文件在目标文件
                String updateFileTo = formatFilePath(H5FileUtils.getAbsDestFilePath(context, item.filePath, modelName));

                // merge需要特殊操作
                String mergeFileName = formatFilePath(H5FileUtils.getAbsTempFilePath(context, item.filePath, H5FileUtils.DIR_PATCH_PREFIX + zipDirName));

                // Merge replaces the installed file with the merged copy from temp_p_, which has
                // already passed its MD5 check.
                if (H5UpgradeItem.UpgradeType.MERGE.equalsIgnoreCase(item.type)) {
                    new File(updateFileTo).delete();
                    FileUtils.copyFile(new File(mergeFileName), new File(updateFileTo));
                } else {
                    // These comparisons are exact and case-sensitive, unlike the Merge test, so a
                    // type matching none of the names leaves its file as it is.
                    if (item.type.equals(H5UpgradeItem.UpgradeType.ADD)) {
                        FileUtils.copyFile(new File(updateFileFrom), new File(updateFileTo));
                    } else if (item.type.equals(H5UpgradeItem.UpgradeType.DELETE)) {
                        // The result of delete is not checked, so an already missing file is not
                        // an error.
                        new File(updateFileTo).delete();
                    } else if (item.type.equals(H5UpgradeItem.UpgradeType.UPDATE)) {
                        new File(updateFileTo).delete();
                        FileUtils.copyFile(new File(updateFileFrom), new File(updateFileTo));
                    }
                }
            }

            return EPatchResult._suc;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions.
        if (copying) {
            return EPatchResult._patchError;
        }

        return EPatchResult._bsErr;
    }

    /**
     * Example: img\a.png becomes img/a.png, so paths written with either separator resolve the
     * same way.
     */
    private static String formatFilePath(String filePath) {
        return filePath.replace("\\", "/");
    }

    /**
     * Canonical paths resolve .. segments and links. Appending a separator to the base keeps a
     * sibling such as /files/webapp/home2 from matching the base /files/webapp/home. An
     * IOException from canonicalisation reaches patchFiles' catch and ends as _bsErr.
     */
    private static boolean isInsideDir(String baseDir, String filePath) throws IOException {
        String base = new File(formatFilePath(baseDir)).getCanonicalPath();
        String target = new File(formatFilePath(filePath)).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
