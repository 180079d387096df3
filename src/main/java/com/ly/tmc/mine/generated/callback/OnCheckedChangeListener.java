/*
 * Turns a compound button's checked-state change into a call on a shared Listener, tagged with a
 * fixed source id. A single listener object can then tell several buttons apart.
 */
package com.ly.tmc.mine.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // The source id set at construction is passed back unchanged, along with the button and
        // its new state.
        mListener._internalCallbackOnCheckedChanged(mSourceId, arg0, arg1);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton arg0, boolean arg1);
    }
}
