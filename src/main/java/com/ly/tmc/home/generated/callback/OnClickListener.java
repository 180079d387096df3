/*
 * Wraps the platform click listener so that each instance forwards every click, along with the
 * clicked view and its fixed source id, to one shared Listener callback.
 */
package com.ly.tmc.home.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }


    @Override
    public void onClick(android.view.View v) {
        this.mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
