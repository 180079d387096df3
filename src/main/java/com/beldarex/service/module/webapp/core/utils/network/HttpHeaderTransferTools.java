/*
 * Builds ResponseContent.Header objects for requests that failed or were cancelled, so callers
 * such as GetDataTools can report them to a page as a response header. getHeaderBy maps an
 * ErrorInfo code onto a response code, type and message, and createCancelHeader builds the header
 * for a cancelled request.
 */
package com.beldarex.service.module.webapp.core.utils.network;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;

public class HttpHeaderTransferTools {

    public static final String RESPONSE_TYPE_SERVER_ERROR_RESULT = "88";
    public static final String RESPONSE_TYPE_ERROR_RESULT = "55";
    public static final String RESPONSE_TYPE_CANCEL_REQUEST = "66";

    public static final String RESPONSE_CODE_VERIFICATION_FAILED = "10";
    public static final String RESPONSE_CODE_PARSE_FAILED = "44";
    public static final String RESPONSE_CODE_NO_NETWORK_FAILED = "77";
    public static final String RESPONSE_CODE_CONNECT_FAILED = "33";

    public static ResponseContent.Header createCancelHeader() {
        // Only the type and description are set; the response code keeps the Header default.
        ResponseContent.Header header = new ResponseContent.Header();
        header.setRspDesc("你已取消操作！");
        header.setRspType(HttpHeaderTransferTools.RESPONSE_TYPE_CANCEL_REQUEST);
        return header;
    }

    public static ResponseContent.Header getHeaderBy(ErrorInfo errorInfo) {
        ResponseContent.Header header;
        header = new ResponseContent.Header();
        int code = errorInfo.getCode();
        switch (code) {
            // -51 keeps the raw code as text, "-51", instead of one of the constants, with
            // server-error type "88".
            case -51:
                header.setRspCode(String.valueOf(code));
                header.setRspType(RESPONSE_TYPE_SERVER_ERROR_RESULT);
                header.setRspDesc("服务器偷懒了，先去其他页面逛逛吧");
                break;
            //网络问题
            case -50:
                header.setRspCode(RESPONSE_CODE_NO_NETWORK_FAILED);
                header.setRspType(RESPONSE_TYPE_ERROR_RESULT);
                header.setRspDesc("网络连接失败，请检查一下网络设置");
                break;
            //sign失败
            case -41:
            // Codes -41 and -40 share one header; likewise -30 with -1, and -3 with -2.
            case -40:
                header.setRspCode(RESPONSE_CODE_VERIFICATION_FAILED);
                header.setRspType(RESPONSE_TYPE_ERROR_RESULT);
                header.setRspDesc("页面加载失败");
                break;
            //解析异常
            case -30:
            case -1:
                header.setRspCode(RESPONSE_CODE_PARSE_FAILED);
                // The parse failure uses type "2" instead of the error type "55".
                header.setRspType("2");
                header.setRspDesc("页面加载失败");
                break;
            //连接失败
            case -3:
            case -2:
                header.setRspCode(RESPONSE_CODE_CONNECT_FAILED);
                header.setRspType(RESPONSE_TYPE_ERROR_RESULT);
                header.setRspDesc("网络不给力，再试试");
                break;
            default:
                // Any other code, positive ones included, gets code "44", the same as
                // RESPONSE_CODE_PARSE_FAILED, but with type "55".
                header.setRspCode("44");
                header.setRspType(RESPONSE_TYPE_ERROR_RESULT);
                header.setRspDesc("服务器暂无响应，请稍后再试");
                break;
        }
        return header;
    }
}
