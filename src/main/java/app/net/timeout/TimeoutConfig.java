/*
 * Chooses a timeout in milliseconds from the current network type: 30 s for wifi or 4g, 45 s for
 * 2g, and 30 s for anything else.
 */
package app.net.timeout;

import app.net.framework.mid.AppEnvironment;
import app.net.network.NetworkUtils2;

public class TimeoutConfig {

    /**
     * 网络请求过程中的底层超时设置
     * 慢速网络
     */
    public static int slowTimeout = 45 * 1000;
    /**
     * 快速网络超时
     */
    public static int fastTimeout = 30 * 1000;

    /**
     * 2g网络超时
     */
    public static int timeout2g = 45 * 1000;
    /**
     * 其他网络
     */
    public static int timeoutOther = 30 * 1000;

    /**
     * 获取当前网络超时
     */
    public static int getTimeout() {
        String netName = NetworkUtils2.getNetworkType(AppEnvironment.getContext());
        // The matches are exact and case-sensitive, so a null or unexpected type falls through to
        // timeoutOther.
        if ("wifi".equals(netName) || "4g".equals(netName)) {
            return fastTimeout;
        }
        if ("2g".equals(netName)) {
            return timeout2g;
        }
        return timeoutOther;
    }

}
