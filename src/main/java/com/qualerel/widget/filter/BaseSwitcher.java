/*
 * Lays out clickable item views in a horizontal row and shows one position's content view in a
 * screen-sized popup, sliding it up from the bottom edge by animating its y. expand() shows the
 * window, binds the content view and starts the slide, and collapse() slides it back down.
 * AnimationEndListener then either marks the switcher expanded or dismisses the window, and
 * WindowDismissListener resets the state and empties the popup. Subclasses supply items, content
 * views and their count, and contentGroup must be filled before expand() is called.
 */
package com.qualerel.widget.filter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.view.StatusBarUtils;

public abstract class BaseSwitcher extends LinearLayout implements ISwitcher, View.OnClickListener {

    /**
     * States run collapse, expanding, expand, collapsing and back to collapse, and the last step
     * happens only when the popup is dismissed.
     */
    public final static int STATUS_COLLAPSE = 0;
    public final static int STATUS_EXPANDING = 1;
    public final static int STATUS_EXPAND = 2;
    public final static int STATUS_COLLAPSING = 3;

    public OnItemClickListener mItemClickListener;
    public OnStatusChangedListener mStatusChangedListener;

    public int mState = STATUS_COLLAPSE;
    public View[] itemGroup;
    public View[] contentGroup;
    public int count;
    public PopupWindow mWindow;
    public RelativeLayout mContent;
    public Context mContext;

    /**
     * Screen width, and screen height less the status bar, fixed at construction. mHeight is both
     * the popup height and the y at which content sits just out of view.
     */
    public int mWidth, mHeight;
    public View targetView;
    public int targetHeight;

    public BaseSwitcher(Context context) {
        super(context);
        initWindow(context);
    }

    public BaseSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context);
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public interface OnStatusChangedListener {
        public void onStatusChanged(int state);
    }

    public abstract View getItem(int position);

    public abstract View getView(int position);

    public abstract int getCount();

    /**
     * Rebuilds the row from getItem(). Each item is tagged with its index for onClick and inserted
     * at that index, and a content view is fetched for every position.
     */
    public void reset() {
        count = getCount();

        if (getChildCount() > 0) {
            removeAllViews();
        }

        this.itemGroup = new View[count];
        this.contentGroup = new View[count];

        for (int i = 0; i < count; i++) {
            this.itemGroup[i] = getItem(i);
            if (this.itemGroup != null) {
                this.itemGroup[i].setTag(Integer.valueOf(i));
                this.itemGroup[i].setOnClickListener(this);
                addView(this.itemGroup[i], i);
            }
            contentGroup[i] = getView(i);
        }

    }

    public void refresh() {
        // Only the content views are rebuilt, for the count taken by the last reset() or
        // onFinishInflate().
        this.contentGroup = new View[count];

        for (int i = 0; i < count; i++) {
            contentGroup[i] = getView(i);
        }
    }

    public View item(int i) {
        if (this.itemGroup == null || i >= this.itemGroup.length) {
            return null;
        }
        return this.itemGroup[i];
    }

    @Override
    public void swap(int position) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Items are tagged and wired for clicks but stay where inflation placed them, and
        // contentGroup is not built here.
        count = getCount();
        this.itemGroup = new View[count];
        for (int i = 0; i < count; i++) {
            this.itemGroup[i] = getItem(i);
            this.itemGroup[i].setTag(Integer.valueOf(i));
            this.itemGroup[i].setOnClickListener(this);
        }
    }

    @Override
    public void expand(int position) {
        // Ignored while the popup shows, while already expanding or expanded, or when position is
        // at or past count.
        if (mWindow.isShowing()) return;
        if (mState == STATUS_EXPANDING || mState == STATUS_EXPAND) return;

        if (position >= count) return;
        // The window is shown before the view is bound, and animator() then takes the popup's
        // first child as its target.
        mWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        bindTargetView(contentGroup[position]);
        animator(true);
    }

    @Override
    public void collapse() {
        if (!mWindow.isShowing()) return;

        // Only an expanding or expanded switcher collapses, and collapsing mid-expand reverses the
        // slide from its current y.
        if (mState == STATUS_COLLAPSING || mState == STATUS_COLLAPSE) return;

        animator(false);
    }

    public int getState() {
        return mState;
    }

    @Override
    public void onClick(View v) {
        if (null != this.mItemClickListener) this.mItemClickListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener mStatusChangedListener) {
        this.mStatusChangedListener = mStatusChangedListener;
    }

    public void setOutSideMask() {
        // Alpha 153 of 255 gives a black mask at 60% opacity.
        mContent.setBackgroundColor(Color.argb(153, 0, 0, 0));
    }

    final void handleStatusChanged() {
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onStatusChanged(mState);
        }
    }

    /**
     * Has no effect here; mContentListener calls it when the popup's RelativeLayout receives a
     * click.
     */
    public void handleOutSide(View view) {

    }


    public final PopupWindow.OnDismissListener mWindowDismissListener = new WindowDismissListener(this);

    public final View.OnClickListener mContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleOutSide(v);
        }
    };

    private void initWindow(Context context) {
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels - StatusBarUtils.getStatusBarHeight(context);

        this.setOrientation(HORIZONTAL);

        mContent = new RelativeLayout(mContext);
        mContent.setOnClickListener(mContentListener);

        mWindow = new PopupWindow(mContent, mWidth, mHeight);
        mWindow.setOnDismissListener(mWindowDismissListener);
        onWindowAttrSet(mWindow);
    }

    /**
     * Runs from the superclass constructor, so an override executes before subclass field
     * initializers have run.
     */
    public void onWindowAttrSet(PopupWindow window) {
        window.setOutsideTouchable(true);
        window.setFocusable(false);
    }

    private void bindTargetView(View view) {
        if (view == null) return;
        mContent.addView(view);
    }

    final void unBindTargetView() {
        mContent.removeAllViews();
    }

    private void animator(boolean trend) {

        targetView = mContent.getChildAt(0);

        mState = trend ? STATUS_EXPANDING : STATUS_COLLAPSING;
        handleStatusChanged();

        // A negative height means MATCH_PARENT or WRAP_CONTENT, so the view is measured at full
        // width and at most mHeight. A WRAP_CONTENT view measuring 600 gives targetHeight 600.
        int height = targetView.getLayoutParams().height;
        if (height < 0) {
            targetView.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.AT_MOST));
            height = targetView.getMeasuredHeight();
        }
        targetHeight = height;
        if (trend) {
            // Each expand builds an animator parked at mHeight. end() snaps it there before the
            // listener is attached, so that snap never reaches AnimationEndListener and dismisses
            // the window.
            mAnimator = ObjectAnimator.ofFloat(
                    targetView,
                    "y", mHeight, mHeight);


            mAnimator.end();
            mAnimator.addListener(animatorListener);
        }


        // Starting from the current value lets a collapse interrupt an expand. With mHeight 1848
        // and height 600, expand slides from 1848 to 1248 over 300 ms, and collapse slides back
        // over 200 ms.
        float startY = (float) mAnimator.getAnimatedValue();

        mAnimator.setFloatValues(startY, trend ? mHeight - height : mHeight);
        mAnimator.setDuration(trend ? 300 : 200);
        mAnimator.start();
    }

    /**
     * No-op listener meant to be subclassed; as an inner class, each instance is bound to one
     * switcher.
     */
    public class EmptyAnimatorListener implements Animator.AnimatorListener {

        EmptyAnimatorListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    public ObjectAnimator mAnimator;
    public final EmptyAnimatorListener animatorListener = new AnimationEndListener(this);

}
