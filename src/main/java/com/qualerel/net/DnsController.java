/*
 * Resolves a hostname only when it appears exactly in the subclass's whitelist, handing it to
 * toAddress; otherwise lookup returns null. The default whitelist is null, so without an override
 * every lookup returns null.
 */
package com.qualerel.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public abstract class DnsController {

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<String> allowDomain = whiteList();
        if (null == allowDomain || allowDomain.isEmpty() || !allowDomain.contains(hostname)) {
            return null;
        }
        return toAddress(hostname);
    }

    public abstract List<InetAddress> toAddress(String hostname) throws UnknownHostException;

    public List<String> whiteList() {
        return null;
    }
}
