/*
 * Shows a full-screen dialog with a close button over a frame container that callers fill with
 * their own content. The static create methods build the dialog and chain the optional setup
 * steps: setting the content, then wrapping the close listener. Each setContentView override is
 * sent into the container, so the dialog's own layout with the close button stays in place. A
 * close-button click runs the caller's listener first, then dismisses if dismissal is enabled.
 * show does nothing when the context is an Activity that AppUtils reports as dead.
 */
package com.qualerel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.R;

/**
 * 带关闭按钮的全屏弹窗
 * - 提供一个空白视图，供外部添加内容
 * - 带一个关闭按钮
 * - 处理点击事件：点击事件监听（见【{@link FullScreenCloseDialog#setCloseListener(View.OnClickListener)}】）->点击关闭弹窗
 * - 注意：用户需要自己处理子视图内容的点击事件，关闭弹窗仅处理【关闭按钮】的点击事件
 */
public final class FullScreenCloseDialogFactory {

    /**
     * 创建全屏带关闭按钮弹层
     *
     * @param context 上下文
     * @return {@link FullScreenCloseDialog}
     */
    public static FullScreenCloseDialog create(Context context) {
        // The constructor is private, so these create methods are the only way to get an instance.
        return new FullScreenCloseDialog(context);
    }

    /**
     * 创建全屏带关闭按钮弹层
     *
     * @param context 上下文
     * @param content 弹层内容
     * @return {@link FullScreenCloseDialog}
     */
    public static FullScreenCloseDialog create(Context context, View content) {
        return create(context).setContentLayout(content);
    }

    /**
     * 创建全屏带关闭按钮弹层
     * 注意，内容的点击事件由用户处理，仅处理关闭按钮的点击事件
     *
     * @param context  上下文
     * @param content  弹层内容
     * @param listener 关闭按钮点击监听
     * @return {@link FullScreenCloseDialog}
     */
    public static FullScreenCloseDialog create(Context context, View content, View.OnClickListener listener) {
        // The listener is wrapped, so the dialog still dismisses after it runs unless
        // dismissable(false) was set.
        return create(context, content).setCloseListener(listener);
    }

    public static class FullScreenCloseDialog extends Dialog {

        /**
         * Kept only so that show can check whether the owning Activity is still alive.
         */
        private Context mContext;
        private FrameLayout mContentContainer;
        private View mCloseIcon;

        /**
         * This is read when the click happens, so calling dismissable after setCloseListener still
         * takes effect.
         */
        private boolean mClickDismissable = true;   // 点击即关闭

        private FullScreenCloseDialog(Context context) {
            super(context, R.style.Tcw_FullScreenDialog);
            // This must call super: the overridden setContentView would run setContentLayout while
            // mContentContainer is still null.
            super.setContentView(R.layout.tcw__dialog_full_screen_close);
            this.mContext = context;

            mContentContainer = findViewById(R.id.tcw__dialog_full_screen_close_container);
            mCloseIcon = findViewById(R.id.tcw__dialog_full_screen_close_button);
            // The wrapper has no inner listener, so a click only dismisses the dialog.
            mCloseIcon.setOnClickListener(new DismissClickListener());
        }

        /**
         * 设置显示内容布局
         *
         * @param view 显示内容视图
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog setContentLayout(View view) {
            // The container holds a single content view; setting new content replaces the old one.
            if (mContentContainer.getChildCount() > 0) {
                mContentContainer.removeAllViews();
            }
            mContentContainer.addView(view);
            return this;
        }

        /**
         * 设置显示布局
         *
         * @param layoutResId 显示布局
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog setContentLayout(int layoutResId) {
            // Passing the container with attachToRoot false applies the XML layout attributes
            // without attaching the view, which the next call then adds exactly once.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, mContentContainer, false);
            return setContentLayout(view);
        }

        /**
         * 设置显示内容视图
         *
         * @param view   内容布局
         * @param params 视图布局
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog setContentLayout(View view, ViewGroup.LayoutParams params) {
            // The same single-child rule applies here; the given params are used in place of any
            // the view already had.
            if (mContentContainer.getChildCount() > 0) {
                mContentContainer.removeAllViews();
            }
            mContentContainer.addView(view, params);
            return this;
        }

        /**
         * 设置关闭事件监听（关闭按钮）
         *
         * @param listener 关闭事件监听（关闭按钮）
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog setCloseListener(View.OnClickListener listener) {
            // Each call replaces the previous listener; only the latest one runs.
            mCloseIcon.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        /**
         * 设置关闭按钮显示状态
         *
         * @param visibility 显示状态
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog setCloseButtonVisibility(int visibility) {
            mCloseIcon.setVisibility(visibility);
            return this;
        }

        /**
         * 设置点击关闭按钮后的行为
         *
         * @param dismissable true, 关闭弹窗; false, 不关闭弹窗
         * @return FullScreenCloseDialog
         */

        public FullScreenCloseDialog dismissable(boolean dismissable) {
            // With false, the caller's listener still runs but the dialog stays open.
            mClickDismissable = dismissable;
            return this;
        }

        /**
         * 设置点击外部弹窗的行为
         * 通过【setCancelable(boolean)】及【setCanceledOnTouchOutside()】实现
         *
         * @param cancelable true, 点击外部关闭弹窗; false, 点击外部不可关闭弹窗
         * @return FullScreenCloseDialog
         */
        public FullScreenCloseDialog cancelable(boolean cancelable) {
            // One flag controls both the back key and touches outside the dialog.
            setCancelable(cancelable);
            setCanceledOnTouchOutside(cancelable);
            return this;
        }

        @Override
        public void setContentView(int layoutResID) {
            // All setContentView overloads go into the content container rather than replacing the
            // whole window layout.
            setContentLayout(layoutResID);
        }

        @Override
        public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
            setContentLayout(view, params);
        }

        @Override
        public void setContentView(@NonNull View view) {
            setContentLayout(view);
        }

        @Override
        public void show() {
            // 若context被回收，页面销毁，则不显示
            if (mContext instanceof Activity && AppUtils.isActivityDead((Activity) mContext)) {
                return;
            }
            super.show();
        }

        /**
         * 按钮点击事件监听封装类
         * 处理公共事件
         * 即点击按钮关闭弹窗等
         */
        private class DismissClickListener implements View.OnClickListener {

            private View.OnClickListener listener;

            private DismissClickListener() {
            }

            private DismissClickListener(View.OnClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismissal, so it still sees the dialog as
                // showing.
                if (listener != null) {
                    listener.onClick(v);
                }

                // The isShowing check avoids a second dismiss if the listener already closed the
                // dialog.
                if (mClickDismissable && isShowing()) {
                    dismiss();
                }
            }
        }

    }
}
