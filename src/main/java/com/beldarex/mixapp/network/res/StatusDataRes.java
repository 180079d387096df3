package com.beldarex.mixapp.network.res;

/**
 * A yes/no answer of the gateway: data 1 is yes.
 */
public class StatusDataRes {
    private int data;

    public int getData() {
        return data;
    }
}
