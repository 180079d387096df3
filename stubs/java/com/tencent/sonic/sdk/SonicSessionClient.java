/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk; no registry serves it), a plain stand-in that lets the code
 * run: the web view side of a session (the app subclasses it to load URLs into its web view). No resource
 * comes from a Sonic cache: requestResource answers null, so the web view fetches it.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public Object requestResource(String url) {
        return null;
    }

    /** the page finished loading (nothing to hand on without a cache) */
    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
