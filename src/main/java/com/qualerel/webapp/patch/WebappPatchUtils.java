package com.qualerel.webapp.patch;

import android.content.Context;

import com.qualerel.lib.biz.openssl.ReLinker;

/**
 * Loads the native library when the class is first used; a failure here is only logged.
 */
public class WebappPatchUtils {
    static {
        try {
            System.loadLibrary("WebappPatch");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化,需要在patch之前调用,保证so加载成功
     *
     * @param context 上下文
     */
    public static final void init(Context context) {
        // Call this before patch. It loads the native library through ReLinker, using the
        // application context.
        ReLinker.loadLibrary(context.getApplicationContext(), "armeabi", "WebappPatch");
    }

    /**
     * 合并新旧文件
     *
     * @param oldApk 旧文件路径
     * @param patch 补丁文件路径
     * @param newApk 新文件路径
     * @return native 层返回的结果码
     */
    public static native int patch(String oldApk, String patch, String newApk);
}
