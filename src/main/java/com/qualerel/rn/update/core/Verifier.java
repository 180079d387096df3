/*
 * Checks a file's MD5 against an expected value and checks whether a project's bundle exists in
 * storage. valid returns the outcome and logs a mismatch, and validThrow turns a mismatch into an
 * MD5Exception. isFileExists looks for the project's .jsbundle file.
 */
package com.qualerel.rn.update.core;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.exception.MD5Exception;
import com.qualerel.rn.update.utils.RNConfigUtils;
import com.qualerel.rn.update.utils.RNPathUtils;
import com.qualerel.utils.LogCat;

import java.io.File;
import java.io.IOException;

public class Verifier {

    private Verifier() {

    }

    /**
     * md5的校验
     * @param filePath
     * @param md5
     * @return
     * @throws IOException
     */
    public static boolean valid(String filePath, String md5) throws IOException {
        String md5String = MD5.getFileMD5String(filePath);
        // Case is ignored, so "ABC..." and "abc..." compare equal.
        boolean result = md5.equalsIgnoreCase(md5String);
        if (!result) {
            LogCat.i("Updater", String.format("valid:%s,%s,%s  %s", filePath, md5String, md5,
                    result));
        }
        return result;
    }

    /**
     * md5的校验，不一致时抛出异常
     * @param filePath
     * @param md5
     * @return
     * @throws IOException
     */
    public static boolean validThrow(String filePath, String md5) throws IOException,
            MD5Exception {
        String md5String = MD5.getFileMD5String(filePath);
        if (!md5.equalsIgnoreCase(md5String)) {
            // The message carries the path, the expected digest and the computed digest.
            throw new MD5Exception(String.format("path:%s,expect:%s,result:%s", filePath, md5,
                    md5String));
        }
        return true;
    }

    public static boolean isFileExists(String projectId) {
        return isFileExists(projectId, RNConfigUtils.readProjectObject(projectId));
    }

    public static boolean isFileExists(String projectId, ReferenceInfo referenceInfo) {
        DownType projectPath = RNPathUtils.createStorage(projectId);
        // The result is decided by the file "<projectId>.jsbundle" in the createStorage location,
        // e.g. id "home" looks for home.jsbundle.
        String projectFile = RNPathUtils.getFilePath(projectPath, projectId + ".jsbundle");
        File projectBundle = new File(projectFile);
        return projectBundle.exists();
    }
}
