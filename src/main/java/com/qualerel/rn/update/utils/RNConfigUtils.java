/*
 * Reads and writes the JSON list of ReferenceInfo records kept in config.json, with Gson, under a
 * project's storage directory as RNPathUtils resolves it. Version lookups, first-entry lookups and
 * removal all build on readReferenceList, and saveConfigFile writes the whole list back. Because
 * the path depends on RNPathUtils' current or high storage slot for the project, the same project
 * id can read a different file after a slot swap. getLowestVersion reads instead from RNConfig's
 * in-memory version map, falling back to the "rn_config" asset.
 */
package com.qualerel.rn.update.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.cache.io.IOUtils;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.string.StringConversionUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RN 有关配置文件的操作
 */
public final class RNConfigUtils {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private RNConfigUtils() {
    }

    /**
     * 读取 RN 的配置文件
     *
     * @param projectId 项目id
     * @return 配置文件列表
     */
    @NonNull
    public synchronized static List<ReferenceInfo> readReferenceList(final String projectId) {
        // Resolves config.json in the project's current storage slot.
        return readReferenceList(projectId, RNPathUtils.getConfigPath(RNPathUtils.createStorage(projectId)));
    }

    /**
     * 读取 RN 的配置文件
     *
     * @param projectId       项目id
     * @param configAbsolutePath 主配置文件地址
     * @return 配置文件列表
     */
    @NonNull
    public synchronized static List<ReferenceInfo> readReferenceList(final String projectId, String configAbsolutePath) {
        // A JSON syntax error is swallowed, and a null parse result (Gson returns null for empty
        // input) is replaced by an empty list, so callers never receive null.
        Type type = new TypeToken<List<ReferenceInfo>>() {
        }.getType();
        Gson gson = new Gson();
        List<ReferenceInfo> list = null;
        try {
            list = gson.fromJson(FileUtils.readString(configAbsolutePath), type);
        } catch (JsonSyntaxException e) {
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 读取项目版本号
     *
     * @param projectId 项目id
     * @return 版本号
     */
    @Nullable
    public synchronized static String readProjectVersion(final String projectId) {
        List<ReferenceInfo> list = readReferenceList(projectId);
        return getVersion(list);
    }

    @Nullable
    private static String getVersion(List<ReferenceInfo> list) {
        int size = ListUtils.getSize(list);
        for (int i = 0; i < size; i++) {
            ReferenceInfo object = list.get(i);
            if (!TextUtils.isEmpty(object.projectVersion)) {
                return object.projectVersion;
            }
        }
        return null;
    }

    @Nullable
    public synchronized static String getProjectHighVersion(final String projectId) {
        // Same lookup as readProjectVersion, but reads config.json from the project's high storage
        // slot instead of the current one.
        List<ReferenceInfo> list = readReferenceList(projectId, RNPathUtils.getConfigPath(RNPathUtils.createHighStorage(projectId)));
        return getVersion(list);
    }

    @Nullable
    public static ReferenceInfo readProjectObject(String projectId) {
        List<ReferenceInfo> list = readReferenceList(projectId);
        if (ListUtils.getSize(list) >= 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 清除某个版本的配置
     *
     * @param projectId 项目id
     * @return 如果清楚成功返回true, 如果没有清楚或清楚失败返回false
     */
    public static boolean removeProjectId(String projectId) {
        // Builds a probe entry that carries only commonVersion and a commonPath of <storage of
        // projectId>/<commonVersion>.jsbundle. For version "5" the path ends in /5.jsbundle.
        ReferenceInfo info = readProjectObject(projectId);
        if (info == null) {
            return false;
        }
        ReferenceInfo info1 = new ReferenceInfo();
        info1.commonVersion = info.commonVersion;
        info1.commonPath = RNPathUtils.getFilePath(RNPathUtils.createStorage(projectId), info.commonVersion + ".jsbundle");
        List<ReferenceInfo> list = readReferenceList(null);
        // list.remove matches through ReferenceInfo's equals. The list is read and rewritten under
        // the null project id, and the file is written only when an entry was actually removed.
        boolean have = list.remove(info1);
        if (have) {
            saveConfigFile(null, list);
            return true;
        }
        return false;
    }

    /**
     * 保存配置文件
     *
     * @param projectId              项目id
     * @param referenceInfoDevideList 配置列表信息
     */
    public synchronized static void saveConfigFile(String projectId, List<ReferenceInfo> referenceInfoDevideList) {
        // Replaces config.json in the project's current storage slot with the serialized list as a
        // whole; nothing is merged.
        Type type = new TypeToken<List<ReferenceInfo>>() {
        }.getType();
        Gson gson = new Gson();
        FileUtils.saveFile(RNPathUtils.getConfigPath(RNPathUtils.createStorage(projectId)), gson.toJson(referenceInfoDevideList, type));
    }

    public synchronized static String getPreConfigKey(String projectId) {
        // The key joins the MD5.getMD5 result for projectId with "_1".
        return String.format("%s_%s", MD5.getMD5(projectId), "1");
    }

    /**
     * 获取最小版本
     * @return 最小版本
     */
    public static int getLowestVersion(String projectId) {

        // The in-memory map wins. A present key whose value does not parse returns -1 without
        // falling back to the asset.
        Map<String, String> versionMap = RNConfig.getInstance().getVersionMap();
        if (versionMap.containsKey(projectId)) {
            String version = versionMap.get(projectId);
            return StringConversionUtil.parseInt(version, -1);
        }

        // As a fallback, the "rn_config" asset is expected to be an object whose "versions" member
        // maps project ids to version strings.
        Type type = new TypeToken<Map<String, Map>>() {
        }.getType();
        Context context = RNConfig.getInstance().getContext();
        String json;
        Map map;
        InputStream stream = null;
        try {
            stream = context.getAssets().open("rn_config");
            json = IOUtils.toString(stream);
            map = (Map) JsonHelper.getInstance().fromJson(json, type);
            if (map == null || !map.containsKey("versions")) {
                return -1;
            }

            Set<Map.Entry> set = ((Map) map.get("versions")).entrySet();
            Iterator<Map.Entry> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                if (projectId.equals(key)) {
                    // A value that does not parse as an int yields -1.
                    return StringConversionUtil.parseInt(entry.getValue(), -1);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {

        } finally {
            // The finally block closes the stream on every exit, including the early returns
            // inside the try.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }

}
