/*
 * Static helpers that read the active connection from Android's ConnectivityManager to classify it
 * as Wi-Fi, 2g, 3g, 4g or carrier WAP, and to build HTTP proxy settings. getNetworkStatus is the
 * single probe, and getNetworkType, isWapNetwork and getProxyHost each call it again, so every
 * call queries the system afresh. The proxy builders prefer the system default proxy and otherwise
 * fall back to the detected carrier proxy on port 80, taking the Context from DriverManager.
 * registerHttpsScheme installs an https scheme on an Apache HttpClient.
 */
package app.net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import net.rentarex.HttpsSocketFactoryProvider;

import app.net.config.DriverManager;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;

public class NetworkUtils2 {

    public static final NetworkStatus getNetworkStatus(Context context) {
        NetworkStatus status = new NetworkStatus();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when nothing is connected; the returned status then
        // keeps all of its defaults.
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For mobile connections the extra info carries the access point name; it is
            // lowercased so the substring checks ignore case.
            String extraInfo = info.getExtraInfo();

            if (extraInfo != null) {
                extraInfo = extraInfo.toLowerCase();

                // NOTE: 检测WAP网络
                if (extraInfo.contains("cmwap")) {
                    status.isWap = true;
                    status.proxyHost = "10.0.0.172";// 中国移动GPRS代理
                } else if (extraInfo.contains("ctwap")) {
                    status.isWap = true;
                    status.proxyHost = "10.0.0.200";// 中国电信代理
                } else if (extraInfo.contains("uniwap")) {
                    status.isWap = true;
                    status.proxyHost = "10.0.0.172";// 中国联通代理
                }
            }

            // Type and subtype are set for every mobile connection, WAP or not; the subtype drives
            // the 2g/3g/4g split in getNetworkType.
            status.networkType = ConnectivityManager.TYPE_MOBILE;
            status.subtype = info.getSubtype();
        }

        // Wi-Fi sets only the type, so the subtype stays -1.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            status.networkType = ConnectivityManager.TYPE_WIFI;
        }

        return status;
    }

    public static final String getNetworkType(Context context) {
        NetworkStatus status = getNetworkStatus(context);

        // Anything that is neither Wi-Fi, a listed 2G subtype nor LTE falls through to "3g". That
        // includes no connection at all, where the subtype is -1.
        if (status.networkType == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if ((status.subtype == TelephonyManager.NETWORK_TYPE_GPRS) ||
                (status.subtype == TelephonyManager.NETWORK_TYPE_EDGE) ||
                (status.subtype == TelephonyManager.NETWORK_TYPE_CDMA) ||
                (status.subtype == TelephonyManager.NETWORK_TYPE_1xRTT)) {
            return "2g";
        } else if (status.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
            return "4g";
        }

        return "3g";
    }

    public static final boolean isWapNetwork(Context context) {
        return getNetworkStatus(context).isWap;
    }

    public static final String getProxyHost(Context context) {
        return getNetworkStatus(context).proxyHost;
    }

    /**
     * Returns true when the Wi-Fi or the mobile interface reports CONNECTED, checking Wi-Fi first;
     * any exception is printed and treated as not connected.
     */
    public static final boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // NOTE: 先判断WIFI网络状态，
            NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                if (wifi.getState() == NetworkInfo.State.CONNECTED) {
                    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                    String mac = wm.getConnectionInfo().getMacAddress();
                    return true;
                }
            }

            NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null) {
                if (mobile.getState() == NetworkInfo.State.CONNECTED) {
                    // 如果使用的移动网
                    return true;
                }
            }

            return false;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static  boolean isEnabled() {
        return true;
    }

    /**
     * Uses the system default proxy host and port when a host is set. Otherwise it uses
     * getProxyHost on port 80, which off WAP still yields the NetworkStatus default host.
     */
    public static HttpHost getHttpHost() {
        if (Proxy.getDefaultHost() != null) {
            return new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort(), "http");
        } else {
            return new HttpHost(NetworkUtils2.getProxyHost(DriverManager.getInstance().getContext()), 80, "http");
        }
    }

    /**
     * Makes the same host choice as getHttpHost but returns a java.net HTTP proxy; the
     * InetSocketAddress constructor tries to resolve the host name immediately.
     */
    public static java.net.Proxy getProxy() {
        String host;
        int port;
        if (Proxy.getDefaultHost() != null) {
            host = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();
        } else {
            host = NetworkUtils2.getProxyHost(DriverManager.getInstance().getContext());
            port = 80;
        }
        SocketAddress sa = new InetSocketAddress(host,port);
        return new java.net.Proxy(java.net.Proxy.Type.HTTP,sa);
    }
    /**
     * Registers https on port 443 with the socket factory from HttpsSocketFactoryProvider, replacing
     * any https scheme already registered.
     */
    public static void registerHttpsScheme(HttpClient httpClient) {
        Scheme sch =
                new Scheme("https", HttpsSocketFactoryProvider.getSocketFactory(), 443);
        httpClient.getConnectionManager().getSchemeRegistry().register(sch);
    }
}
