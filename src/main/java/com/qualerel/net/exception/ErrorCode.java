/*
 * Maps the fixed negative error codes to tip strings; the static block registers the five
 * constants when the class loads, and getTipsBy reads the map so HttpException can build a default
 * message.
 */
package com.qualerel.net.exception;

import java.util.HashMap;

/**
 *
 * 异常对应的 code 集合
 */
public class ErrorCode {
    public static final int ERROR_CODE_INPUT = -1;

    public static final int ERROR_CODE_CONNECTION = -2;

    public static final int ERROR_CODE_REDUNDANT = -3;

    public static final int ERROR_CODE_CANCELED = -4;

    public static final int ERROR_CODE_UNKNOW = -100;

    public static final HashMap<Integer, String> CODE_STRING_MAP = new HashMap<Integer, String>();

    static {
        addErrorCode(ERROR_CODE_INPUT);
        addErrorCode(ERROR_CODE_CONNECTION);
        addErrorCode(ERROR_CODE_REDUNDANT);
        addErrorCode(ERROR_CODE_CANCELED);
        addErrorCode(ERROR_CODE_UNKNOW);
    }

    /**
     * add Error
     */
    public static void addErrorCode(int errCode) {
        // Registering the same code twice overwrites it with identical text; e.g. -4 maps to
        // "Error code : -4".
        CODE_STRING_MAP.put(errCode, "Error code : "+ errCode);
    }

    /**
     * 获取内部错误码提示
     */
    public static String getTipsBy(int exceptionCode) {
        // Returns null for any code never passed to addErrorCode, such as 0.
        return CODE_STRING_MAP.get(exceptionCode);
    }
}
