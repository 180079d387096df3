package com.te.advertisement.view.banner.listener;

public interface OnBannerListener {
    /**
     * Receives the position of the clicked page.
     */
    void OnBannerClick(int position);

    /**
     * There is nothing to show.
     */
    void onError();
}
