/*
 * Callback for an insert view reporting a clicked position or an error.
 */
package com.te.advertisement.view.insert.listener;

public interface OnInsertListener {
    void OnInsertClick(int position);
    void onError();
}
