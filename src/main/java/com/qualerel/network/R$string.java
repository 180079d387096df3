/*
 * Holds the generated integer resource id for the app name string.
 */
package com.qualerel.network;

public final class R$string
{
    public static final int app_name = 2131755055;
}
