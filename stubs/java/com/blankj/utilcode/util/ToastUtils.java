/*
 * Thin class under blankj utilcode's name: the code calls ToastUtils by its R8-renamed members (a, b); they hand on
 * to the served utilcode ToastUtils, which the build renames to ServedToastUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Long toast. */
    public static void a(CharSequence text) {
        ServedToastUtils.showLong(text);
    }

    /** Long toast of a string resource. */
    public static void a(int resId) {
        ServedToastUtils.showLong(resId);
    }

    /** Short toast. */
    public static void b(CharSequence text) {
        ServedToastUtils.showShort(text);
    }

    public static void showShort(CharSequence text) {
        ServedToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        ServedToastUtils.showLong(text);
    }

    /**
     * utilcode's toast layout (utils_toast_view) names this class; the served one moved to ServedToastUtils with the
     * rename, so the layout finds it here: a RelativeLayout no wider than the screen less 80dp.
     */
    static final class UtilsMaxWidthRelativeLayout extends android.widget.RelativeLayout {
        public UtilsMaxWidthRelativeLayout(android.content.Context context) {
            super(context);
        }

        public UtilsMaxWidthRelativeLayout(android.content.Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public UtilsMaxWidthRelativeLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int max = getResources().getDisplayMetrics().widthPixels
                    - (int) (80 * getResources().getDisplayMetrics().density);
            super.onMeasure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
