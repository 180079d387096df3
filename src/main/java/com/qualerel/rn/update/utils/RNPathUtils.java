/*
 * Keeps, for each project, which of two storage slots (0 or 1) is current and which is the high
 * slot, and builds DownType path descriptors and file paths for the download, storage, back,
 * high-storage and bundle directories. The slot map is loaded once from shared preferences under
 * "path_map" when the class initializes. Every change rewrites the whole map with save. Slots
 * alternate through getSwap, so createStorage and createBack always name opposite directories for
 * a project.
 */
package com.qualerel.rn.update.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.PathObject;
import com.qualerel.rn.update.sp.RNSharedPrefsUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * RN 存储路径信息的工具类
 */
public final class RNPathUtils {

    /**
     * Keyed by project id and rewritten on every change, so it stays in step with preferences.
     */
    private static volatile Map<String, PathObject> storageConfig = Collections.synchronizedMap(new HashMap<String, PathObject>());
    private static Type typeToken = new TypeToken<Map<String, PathObject>>() {
    }.getType();
    private static Gson gson = new Gson();

    static {
        // Class initialization reads RNConfig's context, so that context must be set before this
        // class is first used. A missing or unparseable entry leaves the map empty.
        String pathMap = RNSharedPrefsUtils.getSpHelper(RNConfig.getInstance().getContext()).getString("path_map", "");
        Map<String, PathObject> localMaps = null;
        try {
            localMaps = gson.fromJson(pathMap, typeToken);
        } catch (JsonSyntaxException e) {
        }
        if (localMaps != null) {
            storageConfig.putAll(localMaps);
        }
    }

    /**
     * 下载的目录
     *
     * @param projectId 项目id
     * @return RN 文件路径描述对象
     */
    public static DownType createDownload(final String projectId) {
        return new DownType("download", projectId).unDeletableType();
    }

    /**
     * 存放 RN 可运行文件的目录
     *
     * @param projectId 项目id
     * @return RN 文件路径描述对象
     */
    public static DownType createStorage(String projectId) {
        // Names "storage_0" or "storage_1" after the current slot. A project with no entry gets
        // storage_0.
        return new DownType(String.format("storage_%s", getCurrentStorage(projectId)), projectId).unDeletableType();
    }

    /**
     * 当前存储目录之外的另一个存储目录
     *
     * @param projectId 项目id
     * @return RN 文件路径描述对象
     */
    public static DownType createBack(String projectId) {
        // Names the opposite slot, so when the current slot is 0 this gives storage_1.
        return new DownType(String.format("storage_%s", getSwap(getCurrentStorage(projectId))), projectId).unDeletableType();
    }

    public static DownType createHighStorage(String projectId) {
        // A project with no entry gets storage_1, and an empty project id gets storage_0.
        return new DownType(String.format("storage_%s", getHighStorage(projectId)), projectId).unDeletableType();
    }

    /**
     * bundle 目录
     *
     * @param projectId 项目id
     * @return RN 文件路径描述对象
     */
    public static DownType createBundle(String projectId) {
        return new DownType("bundle", projectId).unDeletableType();
    }

    public static String getFilePath(DownType type, String... childs) {
        return getFilePath(type.getPath(), childs);
    }

    public static String getFilePath(String path, String... childs) {
        // Each child is appended after a separator, so "/a" with "x" and "y" gives "/a/x/y". The
        // base path is used as given.
        return new StringBuilder(path)
                .append(formatPath(childs))
                .toString();
    }

    private static int getCurrentStorage(String projectId) {
        if (storageConfig.containsKey(projectId)) {
            return storageConfig.get(projectId).dir;
        }
        return 0;
    }

    public static void swapCurrentStorage(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        // For a project with no entry (current slot 0), the new object gets highDir 1 and then dir
        // 1. For an existing entry, dir flips, for example 1 to 0, and highDir is left unchanged.
        PathObject object = storageConfig.get(projectId);
        if (object == null) {
            object = new PathObject();
            object.highDir = getSwap(getCurrentStorage(projectId));
        }
        object.dir = getSwap(getCurrentStorage(projectId));
        storageConfig.put(projectId, object);
        save();
    }

    public static void setHighStorage(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        // Points highDir at the slot opposite the current one and leaves dir as it is. With dir 0,
        // highDir becomes 1.
        PathObject object = storageConfig.get(projectId);
        if (object == null) {
            object = new PathObject();
            object.dir = getCurrentStorage(projectId);
        }
        object.highDir = getSwap(getCurrentStorage(projectId));
        storageConfig.put(projectId, object);
        save();
    }

    public static int getHighStorage(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return 0;
        }
        if (!storageConfig.containsKey(projectId)) {
            // This default of 1 matches what setHighStorage would record for a project whose
            // current slot is the default 0.
            return 1;
        }
        return storageConfig.get(projectId).highDir;
    }

    private static void save() {
        // The whole map is serialized, and commit writes it synchronously.
        RNSharedPrefsUtils.getSpHelper(RNConfig.getInstance().getContext()).putString("path_map", gson.toJson(storageConfig, typeToken)).commit();
    }

    private static int getSwap(int dir) {
        // Maps 0 to 1 and 1 to 0, since |0-1| = 1 and |1-1| = 0. Any other value, such as 2, also
        // gives 1.
        return Math.abs(dir - 1);
    }

    public static String formatPath(String... childs) {
        StringBuilder builder = new StringBuilder();
        for (String temp : childs) {
            builder.append(File.separator).append(temp);
        }
        return builder.toString();
    }

    /**
     * Strips only the last extension, so "a.b.zip" becomes "a.b", ".zip" becomes "", and a name
     * with no dot is returned unchanged.
     */
    public static String filterSuffix(String fileName) {
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    public static String getConfigPath(DownType type) {
        return getFilePath(type, "config.json");
    }

    public static String getUpgradeFilePath(DownType type, String projectId) {
        // Builds <dir>/<projectId>/incrementupdateinfo.xml.
        return getFilePath(type, projectId, "incrementupdateinfo.xml");
    }

    public static void clearData() {
        // Persisting the empty map puts every project back on the defaults: current slot 0 and
        // high slot 1.
        storageConfig.clear();
        save();
    }
}
