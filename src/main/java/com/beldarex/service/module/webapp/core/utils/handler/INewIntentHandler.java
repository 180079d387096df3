/*
 * Receives a new Intent; it is registered through addINewIntentHandler in WebappCallbackHandler.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import android.content.Intent;

public interface INewIntentHandler {
    abstract void onNewIntent(Intent intent);

}
