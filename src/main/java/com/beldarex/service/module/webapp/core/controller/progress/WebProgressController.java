/*
 * Forwards page-load events to an AnimateProgressBar when the view given at construction is one;
 * for any other view, or null, every call does nothing. A start clears the bar and begins the
 * creep from 0 toward 99, and progress reports push it forward. An error clears it, and finish
 * animates to 100, which the bar shows as empty.
 */
package com.beldarex.service.module.webapp.core.controller.progress;

import android.view.View;

/**
 * <p>
 * 文件名称: WebProgressController
 * <p>
 * 类名: WebProgressController<br>
 * <p>
 * 功能描述: 将H5加载进度转发给AnimateProgressBar
 * </p>
 */
public final class WebProgressController implements IWebProgress {

    private AnimateProgressBar animateProgressBar;

    public WebProgressController(View view) {
        if (view instanceof AnimateProgressBar) {
            animateProgressBar = (AnimateProgressBar) view;
        }
    }

    @Override
    public void onStart() {
        if (null != animateProgressBar) {
            animateProgressBar.reset();
            animateProgressBar.startAnimating(0);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (null != animateProgressBar) {
            animateProgressBar.setProgress(progress, true);
        }
    }

    @Override
    public void onError() {
        if (null != animateProgressBar) {
            animateProgressBar.reset();
        }
    }

    @Override
    public void onFinish() {
        if (null != animateProgressBar) {
            animateProgressBar.setProgress(100, true);
        }
    }
}
