/*
 * A LinearLayout that keeps a header from IPullDownElastic above its content and slides it into
 * view as the user drags down while the content is at its top. onInterceptTouchEvent takes over
 * the gesture, then onTouchEvent hands moves and lifts to handleHeadElastic. That method walks the
 * state field between pull, release, refreshing and done, and sets the header's top margin to
 * follow half the drag. Lifting in the release state calls RefreshListener.onRefresh, and the
 * caller later calls finishRefresh to hide the header. setPullDownElastic must run first, since it
 * inserts the header and sets the heights used as thresholds.
 */
package com.qualerel.widget.scrollview.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullDownScrollView extends LinearLayout {

    /**
     * The drag distance is divided by this, so the header moves half as far as the finger.
     */
    public static final int RATIO = 2;
    public IPullDownElastic mElastic;
    public RefreshListener refreshListener;
    /**
     * Top margin of the hidden header; setPullDownElastic replaces it with minus the header
     * height.
     */
    public int refreshTargetTop = -60;
    public RotateAnimation animation;
    public RotateAnimation reverseAnimation;
    public int startY;
    /**
     * Holds the codes listed above changeHeaderViewByState; it starts at 0 until the first move
     * sets it.
     */
    public int state;
    public int preY = 0;
    public int headContentHeight;
    /**
     * True while this view owns the current pull; set on interception and cleared on every
     * ACTION_UP.
     */
    public boolean isElastic = false;
    public String note_release_to_refresh = "\u677e\u5f00\u67e5\u770b\u66f4\u591a\u7cbe\u5f69\u5185\u5bb9"; // 松开查看更多精彩内容
    public String note_pull_to_refresh = "\u4e0b\u62c9\u67e5\u770b\u66f4\u591a\u7cbe\u5f69\u5185\u5bb9"; // 下拉查看更多精彩内容
    public String note_refreshing = "\u52a0\u8f7d\u4e2d..."; // 加载中...
    /**
     * When false, onTouchEvent skips handleHeadElastic.
     */
    public boolean isScroll = true;

    public PullDownScrollView(Context context) {
        super(context);
        init();
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fallback when the second child is not an AbsListView or a ScrollView, or is absent;
     * returning false means no pull can start.
     */
    public boolean canScroll(PullDownScrollView view) {
        return false;
    }

    /**
     * Checks the child at index 1, because the header is inserted at index 0.
     */
    private boolean canScroll() {
        if (getChildCount() > 1) {
            View child = getChildAt(1);
            if (child instanceof AbsListView) {
                AbsListView absListView = (AbsListView) child;
                if (absListView.getChildCount() == 0) {
                    return true;
                }
                // At the top when position 0 is first visible and its top matches the list's top
                // padding, or lies within 3 px of it. With padding 8 and a top of 6 the gap is 2,
                // so this returns true.
                return absListView.getChildAt(0).getTop() == absListView.getListPaddingTop() ? absListView.getFirstVisiblePosition() == 0 : Math.abs(absListView.getChildAt(0).getTop() - absListView.getListPaddingTop()) < 3 && absListView.getFirstVisiblePosition() == 0;
            } else if (child instanceof ScrollView) {
                return child.getScrollY() == 0;
            }
        }

        return canScroll(this);
    }

    // States: 0 release to refresh, 1 pull to refresh, 2 refreshing, 3 done
    private void changeHeaderViewByState(int state, boolean isBack) {
        mElastic.changeElasticState(state, isBack);
        switch (state) {
            case 0:
                mElastic.showArrow(View.VISIBLE);
                mElastic.showProgressBar(View.GONE);
                mElastic.showLastUpdate(View.VISIBLE);
                mElastic.setTips(note_release_to_refresh);
                mElastic.clearAnimation();
                // The arrow turns from 0 to -180 degrees on entering the release state.
                mElastic.startAnimation(animation);
                break;
            case 1:
                mElastic.showArrow(View.VISIBLE);
                mElastic.showProgressBar(View.GONE);
                mElastic.showLastUpdate(View.VISIBLE);
                mElastic.setTips(note_pull_to_refresh);
                mElastic.clearAnimation();
                // The reverse turn plays only when coming back from the release state, which is
                // the one path that passes true.
                if (isBack) {
                    mElastic.startAnimation(reverseAnimation);
                }
                break;
            case 2:
                mElastic.showArrow(View.GONE);
                mElastic.showProgressBar(View.VISIBLE);
                mElastic.showLastUpdate(View.GONE);
                mElastic.setTips(note_refreshing);
                mElastic.clearAnimation();
                break;
            case 3:
                mElastic.showProgressBar(View.GONE);
                mElastic.clearAnimation();
                break;
        }
    }

    private void handleHeadElastic(MotionEvent ev) {
        if (refreshListener == null || mElastic == null) {
            return;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // In the refreshing state a lift changes nothing; the header stays at margin 0
                // until finishRefresh.
                if (state != 2&&isElastic) {
                    if (state == 3) {
                        setMargin(refreshTargetTop);
                    }

                    // Lifted before the threshold: the header hides and the state goes to done.
                    if (state == 1) {
                        state = 3;
                        setMargin(refreshTargetTop);
                        changeHeaderViewByState(state, false);
                    }

                    // Lifted past the threshold: the header is pinned fully open at margin 0 and
                    // the refresh starts.
                    if (state == 0) {
                        state = 2;
                        setMargin(0);
                        changeHeaderViewByState(state, false);
                        onRefresh();
                    }
                }
                isElastic = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // All travel is measured from startY, which was set at interception.
                int tempY = (int) ev.getY();
                if (state != 2 && isElastic) {
                    // These checks run in sequence, so one move can pass through several states;
                    // from done, a long drag reaches pull and then release in the same call.
                    if (state == 0) {
                        // With a 120 px header, a drag of 200 gives 100, which is under 120, so
                        // the state goes back to pull with isBack true.
                        if ((tempY - startY) / RATIO < headContentHeight && (tempY - startY) > 0) {
                            state = 1;
                            changeHeaderViewByState(state, true);
                        } else if ((tempY - startY) <= 0) {
                            state = 3;
                            changeHeaderViewByState(state, false);
                        }
                    }

                    if (state == 3) {
                        if ((tempY - startY) > 0) {
                            state = 1;
                            changeHeaderViewByState(state, false);
                        }
                    }

                    if (state == 1) {
                        // With a 120 px header, a drag of 240 gives 120, which meets the
                        // threshold, so the state becomes release.
                        if ((tempY - startY) / RATIO >= headContentHeight) {
                            state = 0;
                            changeHeaderViewByState(state, false);
                        } else if ((tempY - startY) <= 0) {
                            state = 3;
                            changeHeaderViewByState(state, false);
                        }
                    }

                    if ((tempY - startY) > 0) {
                        // With a 120 px header, a drag of 100 gives a margin of 50 - 120 = -70,
                        // showing 50 px of header. Upward drags leave the margin as it is.
                        this.setMargin((tempY - startY) / RATIO + refreshTargetTop);
                    }
                }
                break;
        }
    }

    private void init() {
        // Both arrow turns pivot on the arrow's center, and fillAfter holds the final angle once
        // the turn ends.
        animation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);
    }

    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setMargin(int top) {
        // The cast relies on the header carrying LinearLayout.LayoutParams, as setPullDownElastic
        // gives it.
        LayoutParams params = (LayoutParams) mElastic.getElasticLayout()
                .getLayoutParams();
        params.topMargin = top;
        mElastic.getElasticLayout().setLayoutParams(params);
        mElastic.getElasticLayout().invalidate();
    }

    public void computeScroll() {
    }

    /**
     * Ends a refresh by hiding the header and setting the done state; a null time leaves the
     * last-update text as it was.
     */
    public void finishRefresh(String time) {
        if (mElastic == null) {
            return;
        }

        state = 3;
        if (time != null) {
            mElastic.setLastUpdateText(time);
        }

        changeHeaderViewByState(state, false);
        mElastic.showArrow(View.VISIBLE);
        mElastic.showLastUpdate(View.VISIBLE);
        setMargin(refreshTargetTop);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // preY records where the gesture began.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            preY = (int) ev.getY();
        }

        // The touch is intercepted once the finger moves down a sixth of the
        // header height while the content is at the top; a header of 120 needs 20 px. startY
        // becomes the origin for all later travel.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !isElastic && canScroll() && (int) ev.getY() - preY >= headContentHeight / 6
                && refreshListener != null && mElastic != null) {
            isElastic = true;
            startY = (int) ev.getY();
            return true;
        }

        // Any other event keeps the default LinearLayout behavior, so children receive the touch.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            handleHeadElastic(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void setPullDownElastic(IPullDownElastic mElastic) {
        this.mElastic = mElastic;
        // The header height sets the release threshold, and its negative is the hidden margin,
        // which places the header fully above the content.
        headContentHeight = mElastic.getElasticHeight();
        refreshTargetTop = -headContentHeight;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headContentHeight);
        params.topMargin = refreshTargetTop;
        // Index 0 makes the header the first child, so the content becomes the child at index 1
        // that canScroll inspects.
        addView(this.mElastic.getElasticLayout(), 0, params);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The argument order is pull text, release text, then refreshing text.
     */
    public void setRefreshTips(String tips, String releaseTips, String refreshingTips) {
        note_pull_to_refresh = tips;
        note_release_to_refresh = releaseTips;
        note_refreshing = refreshingTips;
    }

    public void setScrollEnabled(boolean enabled) {
        isScroll = enabled;
    }

    public void setShowLastUpdate(boolean showLastUpdate) {
        // Needs setPullDownElastic to have run first, since mElastic is used without a null check.
        mElastic.setShowLastUpdate(showLastUpdate);
    }

    public interface RefreshListener {
        void onRefresh(PullDownScrollView Scrollview);
    }
}
