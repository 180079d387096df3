/*
 * Lifecycle observer that forwards resume and pause events to an RNManager and destroys that
 * manager once the observed lifecycle is destroyed.
 */
package com.qualerel.rn.update.component;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.util2.Logger;

/**
 * 我们需要 onResume onPause
 */
public class RNLiveData extends MutableLiveData implements GenericLifecycleObserver {

    public final RNManager rnManager;

    public RNLiveData(Lifecycle lifecycle, RNManager rnManager) {
        // The object registers itself here, so constructing it is enough to start receiving
        // events.
        lifecycle.addObserver(this);
        this.rnManager = rnManager;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (source == null || event == null) return;

        Logger.logDebug("RNLiveData", String.format("%s , %s", source.getClass().getSimpleName(), event.name()));

        Lifecycle lifecycle = source.getLifecycle();
        // The current state is checked before the event, so any event that arrives after
        // destruction leads to destroy and to removal of the observer.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            rnManager.destroy();

            // DESTROYED 时将 observer 移除
            lifecycle.removeObserver(this);
            return;
        }

        // Every event other than ON_RESUME and ON_PAUSE is ignored here.
        switch (event) {
            case ON_RESUME:
                rnManager.onResume();
                break;
            case ON_PAUSE:
                rnManager.onPause();
                break;
        }
    }

}
