/*
 * Returns the status bar height in pixels by reading a platform dimension field reflectively as a
 * resource id, then resolving that id.
 */
package app.view;

import android.content.Context;

import app.util2.Reflect;

public class StatusBarUtils {
    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度px
     */
    public static int getStatusBarHeight(Context context) {
        Object object = Reflect.newInstanceSafe("com.android.internal.R$dimen");
        Object obj = Reflect.getField(object, "status_bar_height");
        return context.getResources().getDimensionPixelSize(Integer.parseInt(obj.toString()));
    }
}
