/*
 * HttpException for replies that could not be parsed, optionally keeping the raw text in content;
 * GatewayResponseCallback raises it with ERROR_CODE_PARSER when no header can be read.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class ParseException extends HttpException {

    public static final int ERROR_CODE_PARSER = -30;

    public String content;

    public ParseException(int errCode, String content, String msg) {
        super(errCode, msg);
        this.content = content;
    }

    public ParseException(int errCode, String msg) {

        this(errCode, null, msg);
    }

    public String getContent() {
        return content;
    }
}
