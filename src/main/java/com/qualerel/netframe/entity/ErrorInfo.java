/*
 * Describes a failure with a code, a message and a user-facing description, built either from a
 * bare code or from an HttpException. Every constructor fills desc through getErrDesc, so the
 * description follows the code until setDesc replaces it.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.exception.NetworkException;
import com.qualerel.netframe.exception.ParseException;
import com.qualerel.netframe.exception.SecureException;

public class ErrorInfo {

    /*** 异常类型***/
    public int type;

    /*** 异常错误代码*/
    public int code;

    /*** 异常信息*/
    public String msg;

    /*** 异常描述*/
    public String desc;

    public HttpException err;

    public ErrorInfo(int code) {
        this(code, null);
    }

    public HttpException err() {
        return this.err;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return msg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public ErrorInfo(final int code, String msg) {
        this.code = code;
        // A null msg falls back to the code, e.g. code 7 gives "Error code : 7".
        this.msg = msg == null ? "Error code : " + code : msg;
        this.desc = getErrDesc(code);
    }

    public ErrorInfo(HttpException err) {
        // The exception is kept for err(); its code drives desc exactly as in the int constructor.
        this.err = err;
        this.code = err.getErrorCode();
        this.msg = err.getMessage();
        this.desc = getErrDesc(err.getErrorCode());
    }

    /**
     * -1, the parse code and both security codes share the page-load-failed text; the no-network
     * and server-error codes each have their own text; -2 and -3 share a weak-network text; any
     * other code gets the default no-response text.
     */
    public static String getErrDesc(int errorCode) {
        String errDesc = null;
        switch (errorCode) {
            case SecureException.ERROR_RESPONSE_CODE_CHECK_REQ_DATA:
            case SecureException.ERROR_RESPONSE_CODE_CHECK_SEC_VER:
            case ParseException.ERROR_CODE_PARSER:
            case -1:
                errDesc = "页面加载失败";
                break;
            case NetworkException.ERROR_CODE_NO_NETWORK:
                errDesc = "网络连接失败，请检查一下网络设置";
                break;
            case NetworkException.ERROR_CODE_SERVER_ERROR:
                errDesc = "服务器偷懒了，先去其他页面逛逛吧";
                break;
            case -2:
            case -3:
                errDesc = "网络不给力，再试试";
                break;
            default:
                errDesc = "服务器暂无响应，请稍后再试";
                break;
        }
        return errDesc;
    }
}
