/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk; no registry serves it), a plain stand-in that lets the code
 * run: the engine makes one session per URL; the stand-in keeps no offline cache, so the web view loads every
 * resource itself.
 */
package com.tencent.sonic.sdk;

import java.util.HashMap;
import java.util.Map;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final SonicConfig config;
    private final Map<String, SonicSession> sessions = new HashMap<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before getInstance()!");
        }
        return instance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }

    /** A new session for the URL; null while another live session holds it. */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        SonicSession live = sessions.get(url);
        if (live != null && !live.isDestroyed()) {
            return null;
        }
        SonicSession session = new SonicSession(this, url, sessionConfig);
        sessions.put(url, session);
        return session;
    }

    synchronized void removeSession(SonicSession session) {
        if (sessions.get(session.getUrl()) == session) {
            sessions.remove(session.getUrl());
        }
    }
}
