/*
 * When the popup closes, sets the switcher to collapsed, notifies its status listener and removes
 * the bound content view, leaving the popup empty for the next expand.
 */
package com.qualerel.widget.filter;

import android.widget.PopupWindow;

public class WindowDismissListener implements PopupWindow.OnDismissListener {

    public final BaseSwitcher baseSwitcher;

    public WindowDismissListener(BaseSwitcher baseSwitcher) {
        this.baseSwitcher = baseSwitcher;
    }

    @Override
    public void onDismiss() {
        baseSwitcher.mState = BaseSwitcher.STATUS_COLLAPSE;
        baseSwitcher.handleStatusChanged();
        baseSwitcher.unBindTargetView();
    }
}
