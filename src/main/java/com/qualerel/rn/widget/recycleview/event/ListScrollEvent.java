/*
 * Carries a scroll payload for one native view and hands it to the React Native JS side as an
 * "onDidScroll" event on that view's tag.
 */
package com.qualerel.rn.widget.recycleview.event;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ListScrollEvent extends Event<ListScrollEvent> {

    WritableNativeMap bundle;

    public ListScrollEvent(int viewTag, WritableNativeMap bundle) {

        super(viewTag);
        this.bundle = bundle;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {

        // Sends the stored map unchanged, under the view tag given to the constructor.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), bundle);
    }

    @Override
    public String getEventName() {
        return "onDidScroll";
    }
}
