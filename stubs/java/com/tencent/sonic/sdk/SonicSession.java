/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk; no registry serves it), a plain stand-in that lets the code
 * run: a page session; once its client is ready it has the client load the page.
 */
package com.tencent.sonic.sdk;

public class SonicSession {
    private final SonicEngine engine;
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(SonicEngine engine, String url, SonicSessionConfig config) {
        this.engine = engine;
        this.url = url;
        this.config = config;
    }

    public String getUrl() {
        return url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || destroyed) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void onClientReady() {
        if (!destroyed && sessionClient != null) {
            sessionClient.loadUrl(url, null);
        }
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
        engine.removeSession(this);
    }
}
