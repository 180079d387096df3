package com.te.framework.net.dns;

public interface DNSParseSucceedListener {
    /**
     * Called with the local IP as a string; this interface has no failure callback.
     */
    void onParseSucceed(String localIp);
}
