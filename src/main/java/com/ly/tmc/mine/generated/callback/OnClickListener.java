/*
 * Forwards view clicks to a shared Listener together with a fixed source id.
 * FragmentMineBindingImpl uses four of these to route setting-item clicks.
 */
package com.ly.tmc.mine.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View arg0) {
        // The click goes to the owner by source id.
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View arg0);
    }
}
