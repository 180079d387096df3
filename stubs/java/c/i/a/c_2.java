/*
 * Stand-in for AgentWeb's AgentWebConfig (R8-renamed c.i.a.c_2; AgentWeb is not served): a() = clearDiskCache,
 * which deletes the web view's disk cache folders.
 */
package c.i.a;

import android.content.Context;

import java.io.File;

public final class c_2 {
    private c_2() {
    }

    /** clearDiskCache. */
    public static void a(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
