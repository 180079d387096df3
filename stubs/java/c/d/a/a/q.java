/*
 * Thin class under the R8-renamed name of blankj utilcode's ResourceUtils (c.d.a.a.q): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.ResourceUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.ResourceUtils;

public final class q {
    private q() {
    }

    /** Copy an asset to a file. */
    public static boolean a(String assetsFilePath, String destFilePath) {
        return ResourceUtils.copyFileFromAssets(assetsFilePath, destFilePath);
    }

    /** An asset's text. */
    public static String c(String assetsFilePath) {
        return ResourceUtils.readAssets2String(assetsFilePath);
    }
}
