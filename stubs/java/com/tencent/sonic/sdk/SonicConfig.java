/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic.sdk; no registry serves it), a plain stand-in that lets the code
 * run: the engine's configuration.
 */
package com.tencent.sonic.sdk;

public class SonicConfig {
    SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
