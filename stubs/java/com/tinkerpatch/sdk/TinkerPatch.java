/*
 * Stand-in for TinkerPatch (com.tinkerpatch.sdk; no registry serves it), a plain stand-in for the hot-fix SDK that
 * lets the code run: there is no patch server, so asking for a patch finds none and nothing is applied.
 */
package com.tinkerpatch.sdk;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch with() {
        return INSTANCE;
    }

    /** Asks for a patch; none is served, so nothing changes. */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}
