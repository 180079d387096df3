/*
 * String helpers for hosts: extracting the host part from URL-like text, recognising dotted IPv4
 * text with an optional port, and a null-tolerant regex replaceFirst.
 */
package app.net.dns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 域名工具类
 */
public class HostUtils {

    /**
     * 截取URL中协议之后、第一个/之前的部分
     */
    public static String extractHost(String Host) {

        if (Host == null) {
            return "";
        }

        Host = Host.trim();
        String hostLowerCase = Host.toLowerCase();
        if (hostLowerCase.startsWith("http://") || hostLowerCase.startsWith("https://")) {

            if (hostLowerCase.startsWith("http://")) {

                if (Host.indexOf("/", 8) > 7) {

                    Host = Host.substring(7, Host.indexOf("/", 8));

                } else {
                    Host = Host.substring(7);
                }

            } else { // 如果包含https://

                if (Host.indexOf("/", 9) > 8) {

                    Host = Host.substring(8, Host.indexOf("/", 9));
                } else {
                    Host = Host.substring(8);
                }
            }

        } else { // 如果不包含 http:// or https://

            // Without a scheme, the text before the first slash is kept; for example, ab.com/x
            // gives ab.com.
            if (Host.indexOf("/", 1) > 1) {
                Host = Host.substring(0, Host.indexOf("/", 1));
            }
        }

        return Host;

    }

    /**
     * 如果是ip型域名,则返回true
     */
    public static boolean isIpAddress(String host) {

        host = host.trim();

        //如果是ip:port格式,就以:切
        if (host.contains(":")) {
            // With a colon present, exactly two parts are required, so text with several colons is
            // rejected; the port part itself is not checked.
            String[] hostArr = host.split(":");
            if (hostArr == null || hostArr.length != 2) {
                return false;
            }

            host = hostArr[0].trim();
        } else if (host == null || host.length() < 7 || host.length() > 15 || "".equals(host)) {
            return false;
        }

        String rexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(host);
        boolean ipAddress = mat.find();

        return ipAddress;
    }

    public static String replaceFirst(String orginal, String replace, String repWith) {

        if (orginal == null || replace == null || repWith == null) {
            return orginal;
        }

        // replace is treated as a regular expression, so a dot in it matches any character.
        return orginal.replaceFirst(replace, repWith);

    }
}
