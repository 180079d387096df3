/*
 * Keeps a process-wide DomainRoot of domain-to-IP lists and decides whether a host is rewritten to
 * a probed IP. Two failures turn the feature off until reset, which also starts a background ping
 * of every domain. resolveIp returns the given host whenever no usable mapping exists.
 */
package app.net.dns;

import android.text.TextUtils;

import com.te.framework.net.dns.entity.DomainIPs;
import com.te.framework.net.dns.entity.DomainRoot;

public class DnsManager {

    public volatile static DomainRoot domainRoot;

    public static boolean enabled = true;

    public static boolean active = true;
    public static int failCount = 0;

    public static void recordFailure() {

        if (!active) {
            return;
        }

        failCount++;
        // Example: the first failure sets failCount to 1, and the second sets it to 2 and turns
        // active off; later calls return early, so the count stays at 2.
        if (failCount >= 2) {
            active = false;
        }
    }

    public static DomainRoot getDomainRoot() {
        return domainRoot;
    }

    public static boolean isAvailable() {
        return enabled && active && getDomainRoot() != null && getDomainRoot().getIPLists() != null;
    }

    public static void reset() {
        active = true;
        failCount = 0;
        pingAllDomains();
    }

    public static void pingAllDomains() {
        pingDomainsInBackground();
    }

    public static void pingDomainsInBackground() {
        final DomainRoot root = getDomainRoot();
        if (root != null && root.getIPLists() != null && !root.getIPLists().isEmpty()) {
            // A new thread for each call probes the domains one after another, using the root
            // captured before it started even if domainRoot is replaced meanwhile.
            new Thread() {
                @Override
                public void run() {
                    for (DomainIPs domains : root.getIPLists()) {
                        domains.pingTest();
                    }
                }
            }.start();
        }
    }

    public static String resolveIp(String host) {

        if (TextUtils.isEmpty(host)) {
            return null;
        }

        DomainRoot root = getDomainRoot();

        // Hosts already in IPv4 form, with or without a port, are returned unchanged.
        if (root == null || root.getIPLists() == null || root.getIPLists().isEmpty() || HostUtils.isIpAddress(host)) {
            return host;
        }

        for (DomainIPs domainIPs : root.getIPLists()) {
            //找域名对应的IP记录
            if (host.equals(domainIPs.getDomain())) {
                // The first entry whose domain equals the host decides the answer; an empty best
                // result keeps the host name.
                if (TextUtils.isEmpty(domainIPs.getBestResult())) {
                    return host;
                } else {
                    return domainIPs.getBestResult();
                }
            }
        }

        return host;
    }

}
