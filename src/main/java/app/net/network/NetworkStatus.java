/*
 * Plain holder filled by NetworkUtils2.getNetworkStatus; -1 marks the type and subtype as unknown,
 * and proxyHost keeps its default when no WAP access point matches.
 */
package app.net.network;

public class NetworkStatus {
    public boolean isWap = false;
    public String proxyHost = "10.0.0.172";
    public int networkType = -1;
    public int subtype = -1;
}
