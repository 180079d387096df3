/*
 * Thin class under the R8-renamed name of blankj utilcode's ZipUtils (c.d.a.a.z): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.ZipUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class z {
    private z() {
    }

    /** Unzip. */
    public static List<File> a(String zipFilePath, String destDirPath) throws IOException {
        return ZipUtils.unzipFile(zipFilePath, destDirPath);
    }
}
