/*
 * Installs React Native bundles shipped in the app's assets when they are newer than the ones
 * already stored. presetAssets reads the version manifest "rn/package" and compares it with
 * versions read through ReferenceUtil. It extracts common.zip and/or the project's zip via
 * unzipAsset and hands each extracted folder to runUpdate, which picks the common or the project
 * updater. After a successful project install it flips the project's slots in PathManager and
 * reports one DownType to the callback; both entry points are synchronized on the class, so they
 * run one at a time.
 */
package app.update.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.io.IoUtils;
import app.cache.io.ZipUtils;
import update.apply.AbstractUpdater;
import update.apply.CommonUpdater;
import update.apply.ProjectUpdater;
import app.util2.ListUtils;
import app.util2.Logger;
import app.parse.ParseUtils;

/**
 * 预安装处理类
 */
public final class PresetUpdater {

    /**
     * 开始更新
     *
     * @param zipName   The zip
     * @param finalName The expect dir name
     * @param downType  The down type
     * @param callBack  The callback
     * @param background background
     * @return run completed
     */
    public synchronized static boolean runUpdate(String zipName, String finalName, DownType downType, IUpdateCallBack callBack, boolean background, String project) {
        // An empty project id on the DownType selects the common updater and any other id selects
        // the project updater; the updater's boolean is returned unchanged.
        AbstractUpdater updater;
        if (TextUtils.isEmpty(downType.getProjectId())) {
            updater = new CommonUpdater();
        } else {
            updater = new ProjectUpdater();
        }
        Logger.logError("Updater ", Thread.currentThread().getName() + updater.getClass().getSimpleName() + " innerUpdate start," + android.os.SystemClock.elapsedRealtime());
        boolean result = updater.runUpdate(zipName, finalName, downType, callBack, background, project);
        Logger.logError("Updater ", Thread.currentThread().getName() + updater.getClass().getSimpleName() + " innerUpdate end," + android.os.SystemClock.elapsedRealtime());
        return result;
    }


    public synchronized static boolean presetAssets(Context context, IUpdateCallBack callBack, String updateProject) {
        long start = android.os.SystemClock.elapsedRealtime();
        AssetManager assetManager;
        DownType commonDownType = null;
        DownType projectDownType = null;
        boolean delUpdate = false;
        // Written as the package version on every DownType this method builds.
        final String VERSION = "0.58.6";

        try {
            assetManager = context.getAssets();
            Type mapType = new TypeToken<Map<String, Map>>() {
            }.getType();

            // The manifest is read as {"common": {"common": v}, "project": {name: {"v": v, "c":
            // commonV}}}; an unreadable asset ends the method with false through the outer catch.
            String content = IoUtils.readToString(assetManager.open("rn/package"));
            Map map = null;
            try {
                map = new Gson().fromJson(content, mapType);
            } catch (JsonSyntaxException ignored) {
            }

            if (map == null) {
                map = new HashMap<>();
            }
            // Starting at -1 means a version missing from the manifest never counts as newer,
            // while a missing installed version lets any parsed asset version win.
            int curCommonVersion = -1;
            int assetCommonVersion = -1;
            int projectCommonVersion = -1;
            int assetProjectVersion = -1;
            int curProjectVersion = -1;

            // 读取当前 common 版本
            List<ReferenceInfo> refList = ReferenceUtil.getReferences(null);
            int size = ListUtils.size(refList);
            if (size >= 1) {
                // The installed common version is taken from the first reference in the common
                // bundle's current slot.
                curCommonVersion = ParseUtils.parseIntOr(refList.get(0).commonVersion, -1);
            }

            // 获取 assets 中 common / project 版本信息
            Map<String, String> commonMap = (Map) map.get("common");
            Map<String, Map> projectMap = (Map) map.get("project");

            // 存在 project bundle,且传入特定 project 名,读取其版本信息
            if (projectMap != null && updateProject != null && projectMap.containsKey(updateProject)) {
                assetProjectVersion = ParseUtils.parseIntOr((String) projectMap.get(updateProject).get("v"), -1);
                projectCommonVersion = ParseUtils.parseIntOr((String) projectMap.get(updateProject).get("c"), -1);
                // The installed project version is read from the newest slot, so the asset is
                // compared against whatever that slot's config.json holds.
                curProjectVersion = ParseUtils.parseIntOr(ReferenceUtil.getProjectVersion(updateProject), -1);
            }

            if (commonMap != null) {
                assetCommonVersion = ParseUtils.parseIntOr(commonMap.get("common"), -1);
            }

            // common 和 project 版本均无更新时不处理
            if (assetCommonVersion <= curCommonVersion && assetProjectVersion <= curProjectVersion) {
                return false;
            }

            if (assetCommonVersion > curCommonVersion) {
                commonDownType = PathManager.getDownloadType(null);
                commonDownType.setCommonVersion("" + assetCommonVersion);
                commonDownType.setPackageVersion(VERSION);
                if (unzipAsset(assetManager, "common.zip", commonDownType)) {
                    // Extracted into a folder named common under the download type's path and
                    // installed under that name, with background false.
                    delUpdate = runUpdate("common.zip", PathManager.stripExtension("common.zip"), commonDownType, callBack, false, updateProject);
                }
            }

            if (assetProjectVersion > curProjectVersion) {
                projectDownType = PathManager.getDownloadType(updateProject);
                String fileName = updateProject + ".zip";
                projectDownType.setCommonVersion("" + projectCommonVersion);
                projectDownType.setProjectVersion("" + assetProjectVersion);
                projectDownType.setPackageVersion(VERSION);
                projectDownType.setType("1");
                if (unzipAsset(assetManager, fileName, projectDownType)) {
                    // delUpdate is overwritten here, so when the project step runs, the callback
                    // below depends on the project result alone.
                    delUpdate = runUpdate(fileName, PathManager.stripExtension(fileName), projectDownType, callBack, false, updateProject);
                    if (delUpdate) {
                        // Flipping highDir from the old current slot and then dir leaves both on
                        // the opposite slot, e.g. 0 becomes 1 for each.
                        PathManager.switchHighDir(updateProject);
                        PathManager.switchDir(updateProject);
                    }
                } else {
                    // The project bundle was not extracted, so the common result stands.
                    projectDownType = null;
                }
            }

            if (delUpdate && callBack != null) {
                if (projectDownType == null) {
                    // The callback gets the project type when the project bundle was extracted,
                    // otherwise the common type.
                    projectDownType = commonDownType;
                }
                callBack.onSuccess(projectDownType);
            }
            Logger.logError("Updater", "presetAssets" + (android.os.SystemClock.elapsedRealtime() - start));
            // True is returned whenever some asset was newer, even if extraction or installation
            // failed; false comes only from no newer version or an IOException reaching this
            // method.
            return true;
        } catch (IOException ignored) {
        }
        return false;
    }

    /**
     * 将 assets 中的 zip 解压到下载目录
     */
    public static boolean unzipAsset(AssetManager assetManager, String assetName, DownType downType) {
        // Extracts "rn/<assetName>" into a folder named after the asset without its extension
        // under downType's path; a missing asset or IO error gives false.
        long start = android.os.SystemClock.elapsedRealtime();
        boolean success = false;
        try {
            InputStream is = assetManager.open("rn/" + assetName);
            String destDir = PathManager.resolvePath(downType, PathManager.stripExtension(assetName));
            success = ZipUtils.unzip(is, destDir);
            Logger.logError("Updater", "unZip" + (android.os.SystemClock.elapsedRealtime() - start));
        } catch (IOException ignored) {
        }

        return success;
    }
}
