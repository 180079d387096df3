/*
 * Holds the newest-first list of scans, capped at twenty entries. Null checks make a list field
 * left null behave as empty.
 */
package com.beldarex.service.module.qrcode.history.entity;

import java.util.LinkedList;

public class HistoryObject {

    private static final int MAX_HISTORY_SIZE = 20;

    public LinkedList<ScannerInfo> history = new LinkedList<>();

    public void add(ScannerInfo scannerInfo) {
        if (history == null) {
            history = new LinkedList<>();
        }

        // At the cap, the oldest entry at the tail is dropped before the new one goes to the
        // front, so adding to a list of 20 still leaves 20.
        if (history.size() < MAX_HISTORY_SIZE) {
            history.addFirst(scannerInfo);
        } else {
            history.removeLast();
            history.addFirst(scannerInfo);
        }
    }

    public void remove(int index) {
        if (history != null) {
            history.remove(index);
        }
    }

    public void remove(ScannerInfo scannerInfo) {
        if (history != null) {
            history.remove(scannerInfo);
        }
    }

    public int size() {
        return history == null ? 0 : history.size();
    }

    public boolean contains(Object obj) {
        return history != null && history.contains(obj);
    }

    public ScannerInfo get(int i) {
        return history == null ? null : history.get(i);
    }

    public static class ScannerInfo {
        public String info;
        public String date;

        /**
         * Equality is by identity, so remove(ScannerInfo) and contains match only the same object,
         * not an entry with equal text and date.
         */
        @Override
        public boolean equals(Object o) {
            return this == o;
        }
    }
}
