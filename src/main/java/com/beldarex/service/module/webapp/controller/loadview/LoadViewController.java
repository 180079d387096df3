/*
 * Drives an overlay that shows loading, error or nothing while a web page loads, inside a parent
 * view supplied by the caller. The constructor looks up the child views and hides the overlay.
 * After that, updateLoadView picks which children are visible for each ELoadViewState and stores
 * the listener that the retry button reports to. With a null parent, every update is ignored.
 */
package com.beldarex.service.module.webapp.controller.loadview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.module.webapp.core.controller.loadview.ELoadViewState;
import com.beldarex.service.module.webapp.core.controller.loadview.ILoadView;
import com.beldarex.service.module.webapp.core.controller.loadview.OnLoadViewListener;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.LogCat;

public class LoadViewController implements ILoadView {
    private OnLoadViewListener onLoadViewListener;
    private IWebapp iWebapp;
    private ViewGroup parentView;
    private TextView tv_loading_tips;
    private ImageView ivError;
    private Button btn_retry;
    private ProgressBar pb_loading;

    public LoadViewController(IWebapp iWebapp, ViewGroup parentView) {
        this.iWebapp = iWebapp;
        if (parentView != null) {
            this.parentView = parentView;
            ivError = (ImageView) parentView.findViewById(R.id.iv_error_loading);
            tv_loading_tips = (TextView) parentView.findViewById(R.id.tv_loading_tips);
            btn_retry = (Button) parentView.findViewById(R.id.btn_retry);
            // The click reads the field at click time, so the retry goes to whichever listener the
            // most recent updateLoadView call passed in.
            btn_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLoadViewListener != null) {
                        onLoadViewListener.onRetry(v);
                    }
                }
            });

            pb_loading = (ProgressBar) parentView.findViewById(R.id.pb_loading);
            parentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLoadView(final String showTips, final ELoadViewState loadViewState, final OnLoadViewListener onLoadViewListener) {
        // When the constructor got no parent view, none of the child views were looked up.
        // Returning here keeps every call from touching null views.
        if (parentView == null) return;

        LogCat.i("webapp", "loadView tips:" + showTips + " state:" + loadViewState);
        // Each update replaces the listener, including with null, which makes retry clicks do
        // nothing until a listener is supplied again.
        this.onLoadViewListener = onLoadViewListener;
        tv_loading_tips.setText(showTips);
        if (ELoadViewState.Gone == loadViewState) {
            parentView.setVisibility(View.GONE);
        } else if (ELoadViewState.Loading == loadViewState) {
            parentView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (ELoadViewState.Error == loadViewState) {
            parentView.setVisibility(View.VISIBLE);
            // Only this exact tip text selects the no-network icon and is shown as given. Any
            // other error tip, including null, is replaced by a fixed server-error message with
            // the no-service icon.
            if (showTips != null && showTips.equals("哎呀~~,网络不给力")) {
                showNoResult(showTips, R.drawable.icon_no_network);
            } else {
                showNoResult("抱歉,服务器迷路了,请稍后再试", R.drawable.icon_no_service);
            }
        }
    }

    private void showLoading() {
        ivError.setVisibility(View.GONE);
        // The progress bar and retry button are switched only if the layout provides a progress
        // bar. Without one, the retry button keeps whatever visibility it had.
        if (pb_loading != null) {
            pb_loading.setVisibility(View.VISIBLE);
            btn_retry.setVisibility(View.GONE);
        }
    }

    private void showNoResult(String tips, int drawableId) {
        ivError.setVisibility(View.VISIBLE);
        ivError.setImageResource(drawableId);
        if (pb_loading != null) {
            pb_loading.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
        }
        // This overwrites the tip text that updateLoadView already set, so in the error state the
        // shown text comes from the argument here.
        tv_loading_tips.setText(tips);
        btn_retry.setText("重试");
    }
}
