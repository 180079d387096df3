/*
 * Turns a View click into one call on a shared Listener, passing the source id fixed at
 * construction so that the listener can tell which view was clicked.
 */
package com.ly.tmc.rn.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId ,  View callbackArg_0);
    }
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(View callbackArg_0) {
        // The clicked view travels along with the id, so the listener gets both.
        this.mListener._internalCallbackOnClick(this.mSourceId ,
            callbackArg_0);
    }
}
