/*
 * Process-wide event hub over java.util.Observable. record passes an object to every observer
 * while holding a private lock, which serializes concurrent records.
 */
package com.qualerel.rn.update.component;

import java.util.Observable;
import java.util.Observer;

public class RNModuleEvent {
    private final byte lock[] = new byte[]{};

    /**
     * hasChanged always returns true, so notifyObservers delivers without a prior setChanged call.
     */
    private final Observable observable = new Observable() {
        @Override
        public synchronized boolean hasChanged() {
            return true;
        }
    };

    public static RNModuleEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    public void record(Object o) {
        synchronized (lock) {
            observable.notifyObservers(o);
        }
    }

    private static class SingletonHolder {
        private static final RNModuleEvent INSTANCE = new RNModuleEvent();
    }

}
