package com.qualerel.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.R;

/**
 * 通用弹窗
 */
public class CommonDialogFactory {

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @return CommonDialog 弹窗
     */
    public static CommonDialog create(Context context) {
        // Builds the dialog with no text and no buttons set. Both buttons already carry a listener
        // that dismisses on click.
        return new CommonDialog(context);
    }

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @param content 文案
     * @return CommonDialog 弹窗
     */
    public static CommonDialog create(Context context, CharSequence content) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.content(content);
        return dialog;
    }

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @param view    弹窗内容视图
     * @return CommonDialog 弹窗
     */
    public static CommonDialog create(Context context, View view) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.view(view);
        return dialog;
    }

    /**
     * 创建弹窗
     *
     * @param context    上下文
     * @param content    文案
     * @param cancelable 是否允许点击外部关闭
     * @return CommonDialog 弹窗
     */
    public static CommonDialog create(Context context, CharSequence content, boolean cancelable) {
        // Both the back key and touches outside follow the same flag, because cancelable() sets
        // both.
        CommonDialog dialog = create(context, content);
        dialog.cancelable(cancelable);
        return dialog;
    }

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @param content 文案
     * @param left    左边按钮（取消）
     * @param right   右边按钮（确定）
     * @return CommonDialog 弹窗
     */
    public static CommonDialog create(Context context, CharSequence content, CharSequence left, CharSequence right) {
        // Both buttons keep the default listener that only dismisses the dialog.
        CommonDialog dialog = create(context, content);
        dialog.left(left).right(right);
        return dialog;
    }

    /**
     * 创建单按钮弹窗，用于确认
     *
     * @param context 上下文
     * @param title   文案
     * @return CommonDialog 弹窗
     */
    public static CommonDialog createConfirm(Context context, CharSequence title) {
        // The button label comes from a string resource. The dialog cannot be closed by back or
        // outside touch, because createSingle sets cancelable(false).
        return createSingle(context, title, context.getString(R.string.tcw__dialog_confirm));
    }


    /**
     * 创建单按钮弹窗
     *
     * @param context 上下文
     * @param title   文案
     * @param right   确定按钮
     * @return CommonDialog 弹窗
     */
    public static CommonDialog createSingle(Context context, CharSequence title, CharSequence right) {
        return createSingle(context, title, right, null);
    }

    /**
     * 创建单按钮弹窗
     *
     * @param context       上下文
     * @param title         文案
     * @param right         确定按钮
     * @param rightListener 确定按钮点击事件
     * @return CommonDialog 弹窗
     */
    public static CommonDialog createSingle(Context context, CharSequence title, CharSequence right, View.OnClickListener rightListener) {
        // Single-button dialogs are not cancelable, so the only way out is the right button, or
        // code that calls dismiss.
        return create(context, title).right(right, rightListener).cancelable(false);
    }

    /**
     * 创建双按钮弹窗，用于选择
     *
     * @param context 上下文
     * @param title   文案
     * @param left    取消按钮
     * @param right   确定按钮
     * @return CommonDialog 弹窗
     */
    public static CommonDialog createDouble(Context context, CharSequence title, CharSequence left, CharSequence right) {
        return create(context, title).left(left).right(right);
    }

    /**
     * 创建双按钮弹窗，处理按钮点击事件，用于选择
     *
     * @param context       上下文
     * @param title         文案
     * @param left          左边按钮（取消）文案
     * @param right         右边按钮（确定）文案
     * @param leftListener  左边按钮（取消）点击事件
     * @param rightListener 右边按钮（确定）点击事件
     * @return CommonDialog 弹窗
     */
    public static CommonDialog createDouble(Context context, CharSequence title, CharSequence left, CharSequence right, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return create(context, title).left(left, leftListener).right(right, rightListener);
    }

    /**
     * Fluent dialog: text, an optional custom view, and up to two buttons. Each setter returns
     * this, so calls can be chained before show().
     */
    public static class CommonDialog extends StyleDialog {

        private Context mContext;
        private TextView mContentText;
        private Button mLeftButton;
        private Button mRightButton;
        private ViewGroup mButtonContainer;
        private ViewGroup mViewContainer;

        /**
         * Read when a button is clicked, not when the dialog is shown. Changing it at any point
         * before the click takes effect.
         */
        private boolean mClickDismissable = true;   // 点击即关闭

        CommonDialog(Context context) {
            super(context);
            setContentView(R.layout.tcw__dialog);
            // Kept so show() can check whether the hosting Activity is still alive.
            this.mContext = context;

            mContentText = findViewById(R.id.tcw__dialog_content);
            // Long text scrolls inside the TextView instead of growing the dialog.
            mContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            mLeftButton = findViewById(R.id.tcw__dialog_button_left);
            // A default wrapper with no inner listener, so a button with no listener set still
            // dismisses the dialog.
            mLeftButton.setOnClickListener(new DismissClickListener());

            mRightButton = findViewById(R.id.tcw__dialog_button_right);
            mRightButton.setOnClickListener(new DismissClickListener());
            mButtonContainer = findViewById(R.id.tcw__dialog_button_container);
            mViewContainer = findViewById(R.id.tcw__dialog_view_container);
        }

        /**
         * 设置点击按钮即关闭弹窗
         *
         * @param dismissable true, 点击按钮即关闭弹窗; false, 点击按钮不会关闭弹窗
         * @return CommonDialog
         */
        public CommonDialog dismissable(boolean dismissable) {
            mClickDismissable = dismissable;
            return this;
        }

        /**
         * 设置点击外部弹窗的行为
         * 通过【CommonDialog.setCancelable(boolean)】及【setCanceledOnTouchOutside()】实现
         *
         * @param cancelable true, 点击外部关闭弹窗; false, 点击外部不可关闭弹窗
         * @return CommonDialog
         */
        public CommonDialog cancelable(boolean cancelable) {
            setCancelable(cancelable);
            // This flag also covers the back key, not only touches outside.
            setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * 设置文案内容
         *
         * @param content 文案
         * @return CommonDialog
         */
        public CommonDialog content(CharSequence content) {
            // The text view is made visible here and nothing in this class hides it again.
            mContentText.setVisibility(View.VISIBLE);
            mContentText.setText(content);
            return this;
        }

        /**
         * 设置显示内容内容视图
         *
         * @param view 显示内容视图
         * @return CommonDialog
         */
        public CommonDialog view(View view) {
            // Appends rather than replaces, so calling this twice shows both views. A view that
            // already has a parent cannot be added.
            mViewContainer.addView(view);
            return this;
        }

        /**
         * 设置文案对齐方式
         *
         * @param gravity 对齐方式
         * @return CommonDialog
         */
        public CommonDialog gravity(int gravity) {
            mContentText.setGravity(gravity);
            return this;
        }

        /**
         * 设置左边按钮（取消）文案
         *
         * @param left 左边按钮（取消）文案
         * @return CommonDialog
         */
        public CommonDialog left(CharSequence left) {
            // This only ever turns the button and its container on. No method here hides them
            // again.
            mLeftButton.setText(left);
            mLeftButton.setVisibility(View.VISIBLE);
            mButtonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 设置左边按钮（取消）文案颜色
         *
         * @param color 左边按钮（取消）文案颜色
         * @return CommonDialog
         */
        public CommonDialog left(@ColorInt int color) {
            // Any int argument resolves to this overload and is applied as a color. Pass resolved
            // text, not a resource id, to set the label.
            mLeftButton.setTextColor(color);
            return this;
        }

        /**
         * 设置左边按钮（取消）的按钮点击事件
         *
         * @param listener 按钮点击事件
         * @return CommonDialog
         */
        public CommonDialog left(View.OnClickListener listener) {
            // The listener is wrapped, so a click still dismisses the dialog unless
            // dismissable(false) was set.
            mLeftButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        /**
         * 设置左边按钮（取消）的按钮文案以及点击事件
         *
         * @param left     按钮文案
         * @param listener 按钮点击事件
         * @return CommonDialog
         */
        public CommonDialog left(CharSequence left, View.OnClickListener listener) {
            left(left);
            // The label is set first, so the button is visible before its listener is replaced.
            left(listener);
            return this;
        }

        /**
         * 设置右边按钮（确定）文案
         *
         * @param right 右边按钮（确定）文案
         * @return CommonDialog
         */
        public CommonDialog right(CharSequence right) {
            // Same rule as left(CharSequence): visibility is only ever switched on.
            mRightButton.setText(right);
            mRightButton.setVisibility(View.VISIBLE);
            mButtonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 设置右边按钮（确定）文案颜色
         *
         * @param color 右边按钮（确定）文案颜色
         * @return CommonDialog
         */
        public CommonDialog right(@ColorInt int color) {
            // An int argument is taken as a color, not as a string resource id.
            mRightButton.setTextColor(color);
            return this;
        }

        /**
         * 设置右边按钮（确定）的按钮点击事件
         *
         * @param listener 按钮点击事件
         * @return CommonDialog
         */
        public CommonDialog right(View.OnClickListener listener) {
            mRightButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        /**
         * 设置右边按钮（确定）的按钮文案以及点击事件
         *
         * @param left     按钮文案
         * @param listener 按钮点击事件
         * @return CommonDialog
         */
        public CommonDialog right(CharSequence left, View.OnClickListener listener) {
            // The parameter named left holds the right button's label.
            right(left);
            right(listener);
            return this;
        }

        @Override
        public void show() {
            // 若context被回收，页面销毁，则不显示
            if (mContext instanceof Activity && AppUtils.isActivityDead((Activity) mContext)) {
                // The call is silently dropped when the Activity is dead, so the dialog never
                // appears and no exception reaches the caller.
                return;
            }

            // 若底部仅一个按钮，则使用与上面相同的背景，背景与上面进行衔接
            if (mLeftButton.getVisibility() == View.GONE || mRightButton.getVisibility() == View.GONE) {
                if (mLeftButton.getVisibility() == View.VISIBLE) {
                    mLeftButton.setBackgroundResource(R.drawable.tcw__selector_dialog_btn);
                } else if (mRightButton.getVisibility() == View.VISIBLE) {
                    mRightButton.setBackgroundResource(R.drawable.tcw__selector_dialog_btn);
                }
            }

            Window window = getWindow();
            if (window != null) {
                // The window is centered and given a transparent background, so only the layout's
                // own background shows. This runs on every show().
                window.setWindowAnimations(R.style.Tcw_Animation_CenterDialogWindow);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                window.setBackgroundDrawableResource(android.R.color.transparent);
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
                if (listener != null) {
                    // The caller's listener runs first, so it still sees the dialog as showing.
                    listener.onClick(v);
                }

                // isShowing() prevents a second dismiss when the caller's listener has already
                // dismissed the dialog.
                if (mClickDismissable && isShowing()) {
                    dismiss();
                }
            }
        }

    }
}
