/*
 * Maps an HTTP status code to an internal error code and wraps it, together with the message, in a
 * NetFrameworkError; codes that match no case get -1.
 */
package app.net.error;

import com.te.framework.net.error.NetFrameworkError;

public class NetErrorFactory {

    public static NetFrameworkError create(int httpStatusCode, String msg) {
        int newErrorCode = -1;
        // Matching works on the decimal string and is checked in order: any 5xx gives 200, 408
        // gives 102, 400 gives 101, 401 or 407 give 201, other 4xx give 100, and 300 gives 300.
        // For example, 404 misses the specific 4xx cases and becomes 100, while 302 becomes -1.
        String httpStatusCodeString = httpStatusCode + "";
        if (httpStatusCodeString.startsWith("5")) {
            newErrorCode = 200; // 服务器错误
        } else if ("408".equals(httpStatusCodeString)) {
            newErrorCode = 102; // 请求超时
        } else if ("400".equals(httpStatusCodeString)) {
            newErrorCode = 101; // 错误请求
        } else if ("401".equals(httpStatusCodeString) || "407".equals(httpStatusCodeString)) {
            newErrorCode = 201; // 未授权访问
        } else if (httpStatusCodeString.startsWith("4")) {
            newErrorCode = 100;
        } else if ("300".equals(httpStatusCodeString)) {
            newErrorCode = 300;
        }
        return new NetFrameworkError(msg, newErrorCode);
    }
}
