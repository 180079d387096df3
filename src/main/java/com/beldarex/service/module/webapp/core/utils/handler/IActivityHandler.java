/*
 * Declares the activity events a handler receives: back press with a handled flag, activity
 * results, pause, resume, destroy and new intents.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import android.content.Intent;

public interface IActivityHandler {
    abstract boolean onBackPressedHandled();

    abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    abstract void onPause();

    abstract void onResume();

    abstract void onDestroy();

    abstract void onNewIntent(Intent intent);
}
