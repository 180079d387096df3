/*
 * Applies React Native bundle updates. innerUpdate chooses a CommonUpdater or a ProjectUpdater by
 * whether the DownType carries a project id, and delegates to it. presetAssets compares the
 * versions listed in the "rn/package" asset with those recorded locally by RNConfigUtils. It then
 * extracts the newer common and/or project zip from assets into the download directory, runs
 * innerUpdate on each, and on a project success moves the project's storage slots through
 * RNPathUtils. Both public methods are synchronized on the class, so they never run at the same
 * time as each other.
 */
package com.qualerel.rn.update.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.IOUtils;
import app.cache.io.ZipUtils;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.updater.AbsUpdater;
import com.qualerel.rn.update.updater.CommonUpdater;
import com.qualerel.rn.update.updater.ProjectUpdater;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.string.StringConversionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RN 升级的工具类
 */
public final class RNUpdateUtils {

    /**
     * 对已解压的升级文件执行升级
     *
     * @param fileName       升级zip名
     * @param folderName     升级文件夹名
     * @param upCommonObject 待升级对象
     * @param callback       升级下载成功or失败回调
     * @param useMd5         是否校验MD5值
     * @param projectId      工程id
     * @return 升级是否成功
     */
    public synchronized static boolean innerUpdate(final String fileName, String folderName, final DownType upCommonObject, final IUpdateCallBack callback, boolean useMd5, String projectId) {
        // The updater is chosen only by upCommonObject's project id. The projectId argument is
        // just passed through, and the result comes straight from the updater, with timing logs
        // around the call.
        AbsUpdater updater;
        // projectId 为空时使用通用升级，否则使用工程升级
        if (TextUtils.isEmpty(upCommonObject.getProjectId())) {
            updater = new CommonUpdater();
        } else {
            updater = new ProjectUpdater();
        }
        LogCat.i("Updater ", Thread.currentThread().getName() + updater.getClass().getSimpleName() + " innerUpdate start," + SystemClock.elapsedRealtime());
        boolean result = updater.innerUpdate(fileName, folderName, upCommonObject, callback, useMd5, projectId);
        LogCat.i("Updater ", Thread.currentThread().getName() + updater.getClass().getSimpleName() + " innerUpdate end," + SystemClock.elapsedRealtime());
        return result;
    }

    /**
     * 预加载 assets 中的代码
     *
     * @param context   上下文对象
     * @param callback  升级下载成功or失败回调
     * @param projectId 工程id
     * @return assets 中有更新的版本时返回true
     */
    public static synchronized boolean presetAssets(Context context, IUpdateCallBack callback, String projectId) {
        // Returns true whenever any asset version is newer, even if extraction or the update then
        // fails. It returns false when nothing is newer or when reading the asset throws
        // IOException.
        try {
            long start = SystemClock.elapsedRealtime();
            AssetManager assetManager = context.getAssets();
            Type type = new TypeToken<Map<String, Map>>() {
            }.getType();
            // Expected shape: "common" holds a "common" version, and "project" maps each project
            // id to an object with "v" (project version) and "c" (common version).
            InputStream stream = assetManager.open("rn/package");
            String json = IOUtils.toString(stream);
            Gson gson = new Gson();
            Map<String, Map> map = null;
            try {
                map = gson.fromJson(json, type);
            } catch (JsonSyntaxException e) {
            }
            if (map == null) {
                map = new HashMap<>();
            }
            // The local common version comes from the first config entry under the null project.
            // When there is none it stays -1, so any asset version of 0 or more counts as newer.
            List<ReferenceInfo> referenceInfoList = RNConfigUtils.readReferenceList(null);
            int localCommon = -1;
            int localProject = -1;
            if (ListUtils.getSize(referenceInfoList) >= 1) {
                ReferenceInfo referenceInfo = referenceInfoList.get(0);
                localCommon = StringConversionUtil.parseInt(referenceInfo.commonVersion, -1);
            }
            Map<String, String> common = map.get("common");
            Map<String, Map<String, String>> project = map.get("project");
            int remoteProject, remoteCommon, remoteProjectCommon;
            remoteProject = remoteCommon = remoteProjectCommon = -1;
            if (project != null && projectId != null && project.containsKey(projectId)) {
                remoteProject = StringConversionUtil.parseInt(project.get(projectId).get("v"), -1);
                remoteProjectCommon = StringConversionUtil.parseInt(project.get(projectId).get("c"), -1);
                // The local project version is read from the high-slot config, and only when the
                // asset lists this project.
                localProject = StringConversionUtil.parseInt(RNConfigUtils.getProjectHighVersion(projectId), -1);
            }
            if (common != null) {
                remoteCommon = StringConversionUtil.parseInt(common.get("common"), -1);
            }
            // Example: asset common 3 against local 2 triggers the common update, while project 5
            // against local 5 skips the project update.
            if (remoteCommon > localCommon || remoteProject > localProject) {
                DownType commonType, projectType;
                commonType = projectType = null;
                // 工程包解压成功时以工程包的升级结果为准，否则以通用包的升级结果为准
                boolean success = false;
                if (remoteCommon > localCommon) {
                    final String commonZip = "common.zip";
                    // A null project id makes innerUpdate pick CommonUpdater. The asset is
                    // extracted under the download directory into a "common" folder.
                    commonType = RNPathUtils.createDownload(null);
                    commonType.setCommonVersion(remoteCommon + "");
                    boolean zip = unzip(assetManager, commonZip, commonType);
                    if (zip) {
                        // Asset bundles skip the MD5 check, so useMd5 is false.
                        success = innerUpdate(commonZip, RNPathUtils.filterSuffix(commonZip), commonType, callback, false, projectId);
                    }
                }
                if (remoteProject > localProject) {
                    final String projectZip = projectId + ".zip";
                    projectType = RNPathUtils.createDownload(projectId);
                    projectType.setCommonVersion(remoteProjectCommon + "");
                    projectType.setProjectVersion(remoteProject + "");
                    projectType.setType("1");
                    boolean zip = unzip(assetManager, projectZip, projectType);
                    if (zip) {
                        // When the project zip extracts, this result overwrites the common one, so
                        // the project outcome decides success.
                        success = innerUpdate(projectZip, RNPathUtils.filterSuffix(projectZip), projectType, callback, false, projectId);
                        if (success) {
                            // The order matters. With dir 0, setHighStorage sets highDir to 1 and
                            // the swap then sets dir to 1, so both end on the slot that was just
                            // updated.
                            RNPathUtils.setHighStorage(projectId);
                            RNPathUtils.swapCurrentStorage(projectId);
                        }
                    } else {
                        // Clearing it makes the callback report commonType when the project zip
                        // did not extract.
                        projectType = null;
                    }
                }
                // The callback is called here only on success.
                if (success) {
                    if (callback != null) {
                        // projectType is kept only when the project zip extracted, so a common
                        // success is reported with the common type.
                        callback.onSuccess(projectType == null ? commonType : projectType);
                    }
                }
                long end = SystemClock.elapsedRealtime();
                LogCat.i("Updater", "presetAssets" + (end - start));
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Extracts assets/rn/<zip> into <type path>/<zip name without suffix>, so rn/common.zip goes
     * to …/common. Returns false when the asset cannot be opened or ZipUtils reports failure.
     */
    private static boolean unzip(AssetManager assetManager, String zip, DownType type) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        try {
            InputStream assetInputStream = assetManager.open("rn/" + zip);
            String path = RNPathUtils.getFilePath(type, RNPathUtils.filterSuffix(zip));
            result = ZipUtils.unzip(assetInputStream, path);
            long end = SystemClock.elapsedRealtime();
            LogCat.i("Updater", "unZip" + (end - start));
        } catch (IOException e) {
        }
        return result;
    }
}
