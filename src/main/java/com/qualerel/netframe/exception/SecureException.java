/*
 * HttpException for failed security checks on a response, with an optional raw content string;
 * ErrorInfo maps both codes to the page-load-failed text.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class SecureException extends HttpException {

    /**
     * 返回码校验请求参数错误
     */
    public static final int ERROR_RESPONSE_CODE_CHECK_REQ_DATA = -41;

    /**
     * 返回码校验安全版本错误
     */
    public static final int ERROR_RESPONSE_CODE_CHECK_SEC_VER = -40;

    public String content = null;

    public SecureException(int errCode, String content, String msg) {

        super(errCode, msg);
        this.content = content;
    }

    public SecureException(int errCode, String msg) {

        // Content stays null when it is not given.
        this(errCode, null, msg);
    }

    public String getContent() {
        return content;
    }
}
