/*
 * Adapts the banner carousel for insert-screen callers: constructors and the style setter pass
 * straight to BannerView, while the listener setter wraps an OnInsertListener so banner clicks and
 * errors arrive as insert events.
 */
package com.te.advertisement.view.insert;

import android.content.Context;
import android.util.AttributeSet;

import com.te.advertisement.view.banner.BannerView;
import com.te.advertisement.view.banner.listener.OnBannerListener;
import com.te.advertisement.view.insert.listener.OnInsertListener;

/**
 * The insert-screen ad's carousel: the banner's pages and dots, reporting to an OnInsertListener.
 */
public class InsertView extends BannerView<InsertView> {

    public InsertView(Context context) {
        super(context);
    }

    public InsertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsertView setInsertStyle(int style) {
        return setBannerStyle(style);
    }

    /**
     * The given listener is captured without a check; a null one is only dereferenced once the
     * banner reports a click or an error.
     */
    public InsertView setOnInsertListener(final OnInsertListener listener) {
        return setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                listener.OnInsertClick(position);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
