package com.qualerel.webdns;

/**
 * Result of one domain lookup.
 */
public interface DnsCallback {

    /** Null when no address passed its check. */
    void callback(DnsInfo info);

    /**
     * host is what to connect to; with flag true it is an ip found by HTTPDNS and domain is the
     * name to send in the Host header, with false host is the domain itself and no ip is needed.
     */
    class DnsInfo {
        public final String host;
        public final String domain;
        public final boolean flag;

        public DnsInfo(String host, String domain, boolean flag) {
            this.host = host;
            this.domain = domain;
            this.flag = flag;
        }

        /** What a request connects to: the ip when one was found, else the domain. */
        public String getRequestHost() {
            return host;
        }
    }
}
