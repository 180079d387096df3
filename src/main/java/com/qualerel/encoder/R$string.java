/*
 * Holds the resource ID constant for the app_name string, used with Android resource lookups.
 */
package com.qualerel.encoder;

public final class R$string {
    public static final int app_name = 2131755055;
}
