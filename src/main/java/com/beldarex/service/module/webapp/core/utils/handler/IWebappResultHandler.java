/*
 * Receives an activity result matched to a code from addResultCallback.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import android.content.Intent;

public interface IWebappResultHandler {
    public abstract void onWebappResult(int requestCode, int resultCode, Intent data);
}
