/*
 * Holds one process-wide list of ScheduleState observers and calls each in registration order
 * whenever notifyObservers is given a state. CalendarLayout adds its schedule pager at inflate and
 * notifies after each snap, and observers stay listed until removeObserver.
 */
package com.beldarex.calendar;

import java.util.ArrayList;
import java.util.List;

public class StateObserverManager {
    private static StateObserverManager instance;
    private final List<Observer> observerList = new ArrayList<>();

    public interface Observer {
        void update(ScheduleState scheduleState);
    }

    private StateObserverManager() {
    }

    public static StateObserverManager getInstance() {
        if (instance == null) {
            instance = new StateObserverManager();
        }
        return instance;
    }

    public void addObserver(Observer observer) {
        // Duplicates, compared by equals, are ignored, so each observer gets one update per
        // notification.
        if (!this.observerList.contains(observer)) {
            this.observerList.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        this.observerList.remove(observer);
    }

    public void notifyObservers(ScheduleState scheduleState) {
        synchronized (this) {
            for (Observer observer : this.observerList) {
                observer.update(scheduleState);
            }
        }
    }
}
