/*
 * Gives the background network engine a hostname verifier that checks each TLS session against the
 * given domain, so requests addressed to a raw IP can pass certificate checks for that domain.
 */
package com.qualerel.webdns;

import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.NetEngine;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TaskUtils {

    public static NetEngine buildIpNetEngine(String domain) {
        final NetEngine build =
                ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);

        final HostnameVerifier defaultVerifier = build.getHttpTask().getDefaultHostnameVerifier();

        build.getHttpTask().setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The hostname argument, the IP from the URL, is ignored.
                return defaultVerifier.verify(domain, session);
            }
        });

        return build;
    }
}
