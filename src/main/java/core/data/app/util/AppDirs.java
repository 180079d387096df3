package core.data.app.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's own storage folders: the root (external files dir, or the internal one when there is
 * no external storage) and the image cache under it. Folders are made on first use.
 */
public final class AppDirs {

    private AppDirs() {
    }

    public static String getRootPath() {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        return ensure(root);
    }

    public static String imageCacheDir() {
        return ensure(new File(getRootPath(), "image_cache"));
    }

    private static String ensure(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
