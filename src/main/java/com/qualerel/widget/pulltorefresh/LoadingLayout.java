/*
 * Header view for pull-to-refresh that switches its label and indicators between pull, release and
 * refreshing states. The custom progress bar shows while pulling or ready to release and follows
 * pull progress through refreshProgressBar(), while the ProgressBar shows only while refreshing.
 * The empty-state setup turns on invisibleRefreshIcon, which makes the four state methods return
 * without changes. A release listener, when set, replaces the built-in release display.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.widget.R;

public class LoadingLayout extends FrameLayout {

    public LinearLayout ll_refresh_tip;
    public final TextView headerText;
    public final ProgressBar headerImage;
    public CustomProgressBar customProgressBar;

    public String pullLabel;
    public String refreshingLabel;
    public String releaseLabel;

    /**
     * While true, reset(), pullToRefresh(), releaseToRefresh() and refreshing() leave the header
     * as it is.
     */
    public boolean invisibleRefreshIcon = false;
    public ReleaseToRefreshListener rtrListener;

    public void setInvisibleRefreshIcon(boolean invisibleRefreshIcon) {
        this.invisibleRefreshIcon = invisibleRefreshIcon;
    }

    public TextView getHeaderTextView() {
        return headerText;
    }

    public ReleaseToRefreshListener getRtrListener() {
        return rtrListener;
    }

    public void setRtrListener(ReleaseToRefreshListener rtrListener) {
        this.rtrListener = rtrListener;
    }

    /**
     * When false, the state methods hide both progress bars with GONE instead of switching between
     * them.
     */
    public boolean isShowRefreshView = true;

    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflates the header layout into this FrameLayout, which is returned as the root.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tcw__pull_to_refresh_header, this);
        headerText = (TextView) header.findViewById(R.id.tcw__pull_to_refresh_header_text);
        headerImage = (ProgressBar) header.findViewById(R.id.tcw__pull_to_refresh_header_pb);
        // The refreshing indicator starts hidden, and the text starts on the pull label.
        headerImage.setVisibility(View.INVISIBLE);
        ll_refresh_tip = (LinearLayout) header.findViewById(R.id.tcw__pull_to_refresh_header_tip_ll);
        customProgressBar = (CustomProgressBar) header.findViewById(R.id.tcw__pull_to_refresh_header_custom_pb);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        headerText.setText(pullLabel);
    }

    public void showRefreshTip() {
        ll_refresh_tip.setVisibility(View.VISIBLE);
    }

    public void hideRefreshTip() {
        ll_refresh_tip.setVisibility(View.INVISIBLE);
    }


    public void setShowRefreshView(boolean isShowRefreshView) {
        this.isShowRefreshView = isShowRefreshView;
    }

    /**
     * reset() and pullToRefresh() produce the same display: the pull label with the custom bar
     * shown.
     */
    public void reset() {
        if (invisibleRefreshIcon) {
            return;
        }
        headerText.setText(pullLabel);
        headerImage.setVisibility(isShowRefreshView ? View.INVISIBLE : View.GONE);
        customProgressBar.setVisibility(isShowRefreshView ? View.VISIBLE : View.GONE);
    }

    public void pullToRefresh() {
        if (invisibleRefreshIcon) {
            return;
        }
        headerText.setText(pullLabel);
        headerImage.setVisibility(isShowRefreshView ? View.INVISIBLE : View.GONE);
        customProgressBar.setVisibility(isShowRefreshView ? View.VISIBLE : View.GONE);
    }

    public void releaseToRefresh() {
        // A set listener takes over entirely, and the invisibleRefreshIcon check is skipped.
        if (rtrListener != null) {
            rtrListener.releaseToRefresh();
            return;
        }

        if (invisibleRefreshIcon) {
            return;
        }

        headerText.setText(releaseLabel);
        headerImage.setVisibility(isShowRefreshView ? View.INVISIBLE : View.GONE);
        customProgressBar.setVisibility(isShowRefreshView ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the bars: the ProgressBar becomes visible, and the custom bar goes INVISIBLE while
     * keeping its space.
     */
    public void refreshing() {
        if (invisibleRefreshIcon) {
            return;
        }
        headerText.setText(refreshingLabel);
        headerImage.setVisibility(isShowRefreshView ? View.VISIBLE : View.GONE);
        customProgressBar.setVisibility(isShowRefreshView ? View.INVISIBLE : View.GONE);
    }

    /**
     * Unlike the state methods, this ignores invisibleRefreshIcon and leaves the refresh tip
     * untouched.
     */
    public void setGone() {
        headerText.setVisibility(View.GONE);
        headerImage.setVisibility(View.GONE);
        customProgressBar.setVisibility(View.GONE);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void refreshProgressBar(int max, int progress) {
        // Negative progress counts as zero. With max 200 and progress 50, ratio is 0.25 and the
        // bar gets 25.
        progress = progress < 0 ? 0 : progress;
        float ratio = (float) progress / max;
        int percentage = (int) (ratio * 100);
        customProgressBar.setProgress(percentage);
    }

    public void setTextColor(int color) {
        headerText.setTextColor(color);
    }

    /*----------------显示"没有更多内容"，文字置灰并隐藏刷新图标----------------*/
    public void setUpPullRefreashEmpty() {
        // Setting the flag first keeps later state calls from overwriting the text set here.
        setInvisibleRefreshIcon(true);
        if (headerText != null) {
            headerText.setText("没有更多内容");
            headerText.setTextColor(getResources().getColor(R.color.tcw__hint));
        }
        if (headerImage != null) {
            headerImage.setVisibility(View.GONE);
        }
        if (customProgressBar != null) {
            customProgressBar.setVisibility(View.GONE);
        }
    }

    public void setUpPullUnRefreashEmpty() {
        // Only clears the flag. The next state call restores the label text, but the hint color
        // stays until setTextColor() is called.
        setInvisibleRefreshIcon(false);
    }

    public CustomProgressBar getCustomProgressBar() {
        return customProgressBar;
    }
}
