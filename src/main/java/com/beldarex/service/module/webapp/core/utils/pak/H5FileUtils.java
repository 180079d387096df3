/*
 * Builds the on-disk paths used by web resource packages and unpacks a bundled asset archive into
 * a model's folder. All paths are rooted at the app's files directory. Installed models live under
 * files/webapp/<model>, unpacked downloads under files/temp_<name>, and downloaded archives at
 * files/web_resource_<name>.7z or .zip. The files directory is read once from the first Context
 * passed in and is reused from a static field after that.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.content.Context;
import android.text.TextUtils;

import app.cache.io.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class H5FileUtils {

    public static final String WebappFileName = "webapp";

    /**
     * The p_, p_lock and z_lock prefixes are used as names after temp_, giving folders such as
     * temp_p_<model>, temp_p_lock and temp_z_lock.
     */
    public static final String DIR_DOWN_PREFIX = "temp_";
    public static final String DIR_PATCH_PREFIX = "p_";
    public static final String DIR_PATCH_LOCK_PREFIX = "p_lock";
    public static final String DIR_UZ_LOCK_PREFIX = "z_lock";

    private static String toInstallPath;

    /**
     * A null name becomes an empty string, so the names built from it read temp_ and
     * web_resource_.zip rather than containing null.
     */
    private static String getexTempFileName(String modelName) {
        if (modelName == null) {
            modelName = "";
        }
        return modelName;
    }

    /**
     * Later calls ignore their Context, so the first caller fixes the root path for the rest of
     * the process.
     */
    public static String getFilesDir(Context context) {
        if (TextUtils.isEmpty(toInstallPath)) {
            File dir = context.getFilesDir();
            toInstallPath = dir.getPath();
        }

        return toInstallPath;
    }

    // files/temp_modelName
    public static String getTempWebResourceDir(Context context, String modelName) {
        return getFilesDir(context) + "/" + DIR_DOWN_PREFIX
                + getexTempFileName(modelName);
    }

    /**
     * Example: with files dir /data/app/files, model home and filePath img/a.png, the result is
     * /data/app/files/temp_home/img/a.png.
     */
    public static String getAbsTempFilePath(Context context, String filePath, String modelName) {
        return getTempWebResourceDir(context, modelName) + "/" + filePath;
    }

    // files/webapp/modelName/filePath
    public static String getAbsDestFilePath(Context context, String filePath, String modelName) {
        return H5FileUtils.getModelDir(context, modelName) + "/" + filePath;
    }

    // files/temp_modelName/incrementUpdateInfo.xml
    public static File getUpgradeDescFile(Context context, String modelName) {
        return new File(H5FileUtils.getTempWebResourceDir(context, modelName)
                + "/incrementUpdateInfo.xml");
    }

    public static File getDownloadZipFile(Context context, String modelName, boolean use7zip) {
        return new File(getDownloadFilePath(context, modelName, use7zip));
    }

    // files/web_resource_modelName.7z 或 .zip
    public static String getDownloadFilePath(Context context,String modelName, boolean use7zip) {
        return getFilesDir(context) + "/" + getDownloadFileName(modelName, use7zip);
    }

    public static String getDownloadFileName(String modelName, boolean use7zip) {
        return "web_resource_" + getexTempFileName(modelName) + (use7zip ? ".7z" : ".zip");
    }

    /**
     * Returns a directory path rather than a file name: files/temp_p_lock when isPatch is true,
     * otherwise files/temp_z_lock.
     */
    public static String getLockFileName(Context context, boolean isPatch) {
        return getTempWebResourceDir(context, isPatch ? DIR_PATCH_LOCK_PREFIX : DIR_UZ_LOCK_PREFIX);
    }

    /**
     * 解压assets中的zip包
     *
     * @return 资源包大小（字节）
     * @throws IOException
     */
    public static int unzipH5ResourceFromAssert(Context context, String assetFileName, String modelName) throws IOException {
        InputStream inputStream = context.getAssets().open(assetFileName);
        // The returned count is what available() reports on the freshly opened asset stream, read
        // before unzip consumes it.
        int bytes = inputStream.available();
        ZipUtils.unzip(inputStream, H5FileUtils.getModelDir(context, modelName));
        return bytes;
    }

    public static String getModelDir(Context context, String modelName) {
        return getWebappDir(context) + "/" + modelName;
    }

    public static String getWebappDir(Context context) {
        return getFilesDir(context) +  "/" + WebappFileName;
    }
}
