/*
 * Checks bundle files. verifyMd5 compares a file's MD5 with the expected value, ignoring case, and
 * throws MD5Exception on a mismatch. bundleExists looks for name + ".jsbundle" in the storage
 * location chosen for name.
 */
package rn.update;

import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.exception.MD5Exception;

import crypto.md5.Md5Util;
import app.update.support.PathManager;

import java.io.File;
import java.io.IOException;

public class BundleVerifier {
    /**
     * Returns true only on a match; a mismatch throws rather than returning false.
     */
    public static boolean verifyMd5(String path, String expectValue) throws IOException, MD5Exception {
        String result = Md5Util.md5OfPath(path);
        if (!expectValue.equalsIgnoreCase(result)) {
            throw new MD5Exception(String.format("path:%s,expect:%s,result:%s", path, expectValue, result));
        }
        return true;

    }

    public static boolean bundleExists(String name, ReferenceInfo vaInfo) {
        String path = PathManager.resolvePath(PathManager.getStorageType(name), new String[]{name + ".jsbundle"});
        File file = new File(path);

        return file.exists();
    }

}
