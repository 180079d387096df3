/*
 * Reads the reference list stored in a storage slot's config.json and pulls version numbers from
 * it. getReferences reads the current slot and getProjectVersion the newest slot, both resolved
 * through PathManager, and both go through readReferences. getVersion instead looks up a module
 * version in the config extras, then in the bundled "rn/rn_config" asset. The file-reading methods
 * are synchronized on the class.
 */
package app.update.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.io.FileUtils2;
import app.cache.io.IoUtils;
import json.gson.JsonHelper;
import app.rn.update.RnUpdateConfig;
import app.util2.ListUtils;
import app.parse.ParseUtils;

/**
 * 对 reference 文件的操作工具类
 */
public final class ReferenceUtil {
    /**
     * 从指定目录下读取 reference
     *
     * @param basePath The base path
     * @return The reference info list
     */
    @NonNull
    public static synchronized List<ReferenceInfo> readReferences(String project, String basePath) {
        // Parses the file at basePath as a JSON array of ReferenceInfo; malformed JSON or a null
        // parse result yields an empty list, so callers never receive null.
        Type refType = new TypeToken<List<ReferenceInfo>>() {
        }.getType();
        Gson gson = new Gson();

        List<ReferenceInfo> refList = null;
        try {
            refList = gson.fromJson(FileUtils2.readFile(basePath), refType);
        } catch (JsonSyntaxException ignored) {
        }

        if (refList == null) {
            refList = new ArrayList<>();
        }
        return refList;
    }

    /**
     * 获取 rn 工程的 projectVersion
     *
     * @param project The project id
     * @return The rn project's version
     */
    @Nullable
    public static synchronized String getProjectVersion(String project) {
        // Reads config.json from the project's newest slot (getHighDir) and returns the first
        // non-empty projectVersion in it, or null.
        DownType storageType = PathManager.getHighStorageType(project);
        String basePath = PathManager.getConfigPath(storageType);
        return findProjectVersion(readReferences(project, basePath));
    }

    /**
     * Get the first reference info in reference info list by project
     *
     * @return The first reference info
     */
    @Nullable
    public static ReferenceInfo getFirstReference(String project) {
        @NonNull List<ReferenceInfo> refInfoList = getReferences(project);
        // Null when the current slot's list is empty, as happens when no config.json could be
        // parsed.
        if (ListUtils.size(refInfoList) < 1) {
            return null;
        }
        return refInfoList.get(0);
    }

    /**
     * 读取存放目录下的 reference
     *
     * @param project The project id
     * @return The reference info list
     */
    @NonNull
    public static synchronized List<ReferenceInfo> getReferences(String project) {
        // Reads config.json from the current slot (getDir), so a null project gives the common
        // bundle's references.
        DownType storageType = PathManager.getStorageType(project);
        String basePath = PathManager.getConfigPath(storageType);
        return readReferences(project, basePath);
    }

    /**
     * 从 infoList 里查询出 rn 的 projectVersion
     *
     * @param refInfoList The reference infos
     * @return The rn project version, or null if not found
     */
    @Nullable
    public static String findProjectVersion(List<ReferenceInfo> refInfoList) {
        String version = null;
        int size = ListUtils.size(refInfoList);
        // The scan stops at the first entry with a non-empty projectVersion; an empty list, or one
        // with no such entry, returns null.
        for (int i = 0; i < size; i++) {
            ReferenceInfo info = refInfoList.get(i);
            if (!TextUtils.isEmpty(info.projectVersion)) {
                version = info.projectVersion;
                break;
            }
        }

        return version;
    }

    /**
     * 获取当前 Module 的工程版本号
     *
     * @param projectId The project id
     * @return The rn project version
     */
    public static int getVersion(String projectId) {
        int projectVersion = -1;
        Map<String, String> projectMap = RnUpdateConfig.getInstance().getExtras();
        // Runtime extras take precedence over the asset file, and their value is parsed with -1 as
        // the fallback.
        if (projectMap.containsKey(projectId)) {
            projectVersion = ParseUtils.parseIntOr(projectMap.get(projectId), -1);
        } else {
            Type mapType = new TypeToken<Map<String, Map>>() {
            }.getType();
            Context cxt = RnUpdateConfig.getInstance().getContext();
            try {
                // The asset stream is closed in the finally block even if reading fails.
                InputStream stream = cxt.getAssets().open("rn/rn_config");
                String content;
                try {
                    content = IoUtils.readToString(stream);
                } finally {
                    IoUtils.closeQuietly(stream);
                }
                Map map = null;
                try {
                    map = JsonHelper.getInstance().fromJson(content, mapType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Expects {"versions": {projectId: "n", ...}}; the matching key gives the version,
                // e.g. "7" gives 7.
                if (map != null && map.containsKey("versions")) {
                    Map versionMap = (Map) map.get("versions");
                    for (Object o : versionMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        if (projectId.equals(entry.getKey())) {
                            projectVersion = ParseUtils.parseIntOr((String) entry.getValue(), -1);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Any failure opening, reading or parsing the asset leaves -1, as does a project id absent
        // from both sources.
        return projectVersion;
    }
}
