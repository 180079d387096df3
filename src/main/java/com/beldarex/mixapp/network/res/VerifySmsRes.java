package com.beldarex.mixapp.network.res;

/**
 * Answer of the SMS code check of "forgot password": extra is the ticket the new password is set
 * with.
 */
public class VerifySmsRes {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
