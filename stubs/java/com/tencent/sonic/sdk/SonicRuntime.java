/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk; no registry serves it), a plain stand-in that lets the code
 * run: the runtime the app hands to the engine (the app subclasses it).
 */
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
