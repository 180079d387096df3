/*
 * Checks URLs for the web container. It decides whether a URL is trusted, whether it is a
 * custom-scheme link and whether it is one of a fixed set of back-closes pages, and it checks for
 * API 17 or newer. Trust depends on the release flag of WebappConfigHelper: outside release mode
 * every URL passes. In release mode only file URLs, URLs starting with the server.host system
 * property and hosts matching a fixed domain pattern pass. A separate helper rewrites http: to
 * https:.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.qualerel.utils.LogCat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 安全白名单工具类
 * 
 */
public class WhiteListTools {
    /** 是否是信任域名 */
    public static boolean bTrust(String strUrl) {
        // The result starts as true, so outside release mode every URL passes.
        boolean bReturn = true;
        if (WebappConfigHelper.getInstance().isRelease()) { // 正式状态
            // In release mode a URL passes if bTrustUrl accepts it or if it begins with "file".
            bReturn = (bTrustUrl(strUrl) || strUrl.startsWith("file"));
        }

        LogCat.e("wrn check url", strUrl + " : " + bReturn);

        return bReturn;
    }

    /** 是否是安全版本 */
    public static boolean bSafeVersion() {
        // JELLY_BEAN_MR1 is API level 17.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** 是否是信任URL */
    private static boolean bTrustUrl(String strUrl) {
        if (TextUtils.isEmpty(strUrl))
            return false;

        if (!WebappConfigHelper.getInstance().isRelease()) {
            if (strUrl.startsWith("http://10")) {
                return true;
            }
        }

        // the setting "server.host" (the stand-in server sets it to this machine) takes the place of the app's hosts
        String host = System.getProperty("server.host");
        // A URL is also trusted when it starts with the server.host system property. When that
        // property is unset, this step is skipped.
        if (host != null && strUrl.startsWith(host)) {
            return true;
        }

        // The pattern accepts http or https, any number of subdomain labels made of letters,
        // digits, underscores or hyphens, one of the listed names followed by .example, and then
        // either nothing or a path or query starting with / or ?. Case is ignored. A host that
        // continues after .example, such as one ending in .example.org, fails because matches()
        // needs the whole string.
        Pattern pattern = Pattern.compile(
            "^(http|https)://([a-zA-Z0-9_-]+\\.)*(tripa|tripb|tripc|tripd|tripe|tripf)\\.example([/?].*|)",
            Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(strUrl);
        matcher.matches();
        return matcher.matches();
    }

    /** 是否是后退式关闭Url */
    public static boolean bUrlCheckBackForClose(String url) {
        if (!TextUtils.isEmpty(url)) {
            // These are plain prefix checks. They are case-sensitive and list only http forms, so
            // https variants return false.
            if (url.startsWith("http://m.tripb.example/client") || url.startsWith("http://t.cn")
                || url.startsWith("http://dwz.cn")
                || url.startsWith("http://app.tripa.example/deal/qnapplycashredirect.html")
                || url.startsWith("http://app.tripa.example/deal/tcapplycashredirect.html")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是scheme链接
     * 
     * @param strUrl
     * @return
     */
    public static boolean bSchemeUrl(String strUrl) {
        if (TextUtils.isEmpty(strUrl))
            return false;

        if (!strUrl.startsWith("http")) {
            Pattern pattern = Pattern.compile("^.*://.*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(strUrl);
            return matcher.matches();
        }
        return false;
    }

    /**
     * https 安全转换
     * 
     * @param strUrl
     * @return
     */
    public static boolean isNeedTransferHttp(String strUrl) {
        if (TextUtils.isEmpty(strUrl))
            return false;

        String status = "0";
        if ("0".equals(status))
            return false;

        strUrl = strUrl.toLowerCase().trim();

        if (strUrl.startsWith("https:"))
            return false;

        if (!strUrl.startsWith("http:"))
            return false;

        Pattern pattern = Pattern.compile("^http://(?:[a-zA-Z0-9_-]+\\.)*(tripa\\.example|tripd\\.example|tripb\\.example|tripg\\.example)([/?].*|)",
            Pattern.CASE_INSENSITIVE);
        pattern.matcher(strUrl);
        return false;
    }

    public static String transferHttpToHttps(String strUrl) {
        return strUrl.replaceFirst("(?i)http:", "https:");
    }
}
