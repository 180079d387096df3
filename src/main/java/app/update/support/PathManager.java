/*
 * Tracks two storage slots per project id, flagged 0 or 1: the slot holding the current bundle and
 * the slot holding the newest one. It turns those flags into DownType locations and file paths.
 * The flag table is the static pathMap, loaded from the "path_map" preference when the class is
 * first used and written back in full by save after every switch, so RnUpdateConfig must already
 * hold a context by then. The path helpers only build strings, appending each part after a file
 * separator to the DownType base path.
 */
package app.update.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.PathObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.rn.update.RnUpdateConfig;
import update.prefs.PreferenceUtils;
import app.prefs.SharedPrefs;

/**
 * 下载目录管理类
 */
public final class PathManager {

    /**
     * Keyed by project id; each value holds the current slot in dir and the newest slot in
     * highDir, and the synchronized wrapper keeps single reads and writes from different threads
     * from interleaving.
     */
    public static volatile Map<String, PathObject> pathMap;
    public static Type pathMapType;
    public static Gson gson;

    static {
        pathMap = Collections.synchronizedMap(new HashMap<String, PathObject>());
        pathMapType = new TypeToken<Map<String, PathObject>>() {
        }.getType();

        gson = new Gson();
        // A missing preference gives an empty string, which Gson parses to null, and malformed
        // JSON is swallowed; in both cases the map simply starts empty.
        String json = PreferenceUtils.getRnPrefs(RnUpdateConfig.getInstance().getContext()).getString("path_map", "");
        Map<String, PathObject> map = null;
        try {
            map = gson.fromJson(json, pathMapType);
        } catch (JsonSyntaxException ignored) {
        }
        if (map != null) {
            pathMap.putAll(map);
        }
    }

    /**
     * 获取相反目录
     *
     * @param projectId The project id
     * @return The inverse storage type
     */
    public static DownType getInverseStorageType(String projectId) {
        // Names the slot opposite the current one, e.g. current flag 0 gives "storage_1".
        int newDir = toggleDir(getDir(projectId));
        DownType type = new DownType(String.format("storage_%s", newDir), projectId);
        return type.unDeletableType();
    }

    /**
     * 获取下载目录
     *
     * @param projectId The project id
     * @return The download type
     */
    public static DownType getDownloadType(String projectId) {
        DownType type = new DownType("download", projectId);
        return type.unDeletableType();
    }

    /**
     * 获取最新版本存放的类型
     */
    public static DownType getHighStorageType(String projectId) {
        int dir = getHighDir(projectId);
        DownType type = new DownType(String.format("storage_%s", dir), projectId);
        return type.unDeletableType();
    }

    /**
     * 获取存放目录
     */
    public static DownType getStorageType(String projectId) {
        int dir = getDir(projectId);
        DownType type = new DownType(String.format("storage_%s", dir), projectId);
        return type.unDeletableType();
    }

    /**
     * 去掉扩展名
     */
    public static String stripExtension(String fileName) {
        String temp = fileName;
        if (fileName.contains(".")) {
            temp = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return temp;
    }

    /**
     * 获取存放目录的标记
     *
     * @param projectId The project id
     * @return The directory flag
     */
    public static int getDir(String projectId) {
        // Unknown projects default to slot 0.
        if (pathMap.containsKey(projectId)) {
            return pathMap.get(projectId).dir;
        }
        return 0;
    }

    /**
     * 获取最新版本存放目录的标记
     *
     * @param projectId The project id
     * @return The directory flag
     */
    public static int getHighDir(String projectId) {
        // Empty or null ids, used for the common bundle, report 0 like getDir's default, while a
        // project id not yet in the map reports 1, the slot opposite its default current slot.
        if (TextUtils.isEmpty(projectId)) {
            return 0;
        }
        if (!pathMap.containsKey(projectId)) {
            return 1;
        }
        return pathMap.get(projectId).highDir;
    }

    /**
     * 切换新版本的存放目录
     *
     * @param projectId The project id
     */
    public static void switchHighDir(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        PathObject obj = pathMap.get(projectId);
        if (obj == null) {
            obj = new PathObject();
            obj.dir = getDir(projectId);
        }
        // The newest slot is set opposite the current slot rather than toggled from its own
        // previous value: with dir 0, highDir becomes 1 whatever it held before.
        obj.highDir = toggleDir(getDir(projectId));
        pathMap.put(projectId, obj);
        save();
    }

    /**
     * 切换当前版本的存放目录
     *
     * @param projectId The project id
     */
    public static void switchDir(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        PathObject obj = pathMap.get(projectId);
        if (obj == null) {
            obj = new PathObject();
            // A new entry gets highDir opposite the old current slot, which is the same value the
            // new dir receives.
            obj.highDir = toggleDir(getDir(projectId));
        }
        // With an existing entry only dir flips; after switchHighDir and then switchDir on a
        // project at dir 0, as PresetUpdater calls them, highDir and dir are both 1.
        obj.dir = toggleDir(getDir(projectId));
        pathMap.put(projectId, obj);
        save();
    }

    /**
     * parse the type path with parts
     *
     * @param type  The base type
     * @param parts The path parts
     * @return The absolutely path
     */
    public static String resolvePath(DownType type, String... parts) {
        String base = type.getPath();
        return buildPath(base, parts);
    }

    /**
     * Delegates to resolvePath, giving the same string as buildPath(type.getPath(), parts).
     */
    public static String buildPath(DownType type, String... parts) {
        return resolvePath(type, parts);
    }

    /**
     * 组合路径
     *
     * @param base  The base path
     * @param parts The sub dirs
     * @return The whole path
     */
    public static String buildPath(String base, String... parts) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(joinSegments(parts));
        return sb.toString();
    }

    /**
     * 持久化
     */
    public static void save() {
        SharedPrefs p = PreferenceUtils.getRnPrefs(RnUpdateConfig.getInstance().getContext());
        // The whole map is serialised with the same type token used for loading, then committed.
        p.putString("path_map", gson.toJson(pathMap, pathMapType));
        p.commit();
    }

    /**
     * 切换存放目录的标记
     *
     * @param dir The directory flag
     * @return The inverse directory flag
     */
    public static int toggleDir(int dir) {
        // Maps 0 to 1 and 1 to 0; other inputs are not kept in that range, e.g. 2 gives 1 and -1
        // gives 2.
        return Math.abs(dir - 1);
    }

    /**
     * 拼接路径
     *
     * @return The path
     */
    public static String joinSegments(String... parts) {
        StringBuilder sb = new StringBuilder();
        // Every part, the first included, is preceded by a separator, so ("common", "config.json")
        // gives "/common/config.json" on Android, and no parts give an empty string.
        for (String part : parts) {
            sb.append(File.separator);
            sb.append(part);
        }
        return sb.toString();
    }

    public static String getConfigPath(DownType type) {
        return resolvePath(type, "config.json");
    }

    /**
     * Yields base/category/incrementupdateinfo.xml under the type's base path.
     */
    public static String getIncrementInfoPath(DownType downType, String category) {
        return resolvePath(downType, category, "incrementupdateinfo.xml");
    }
}
