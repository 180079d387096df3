/*
 * Maps update error types to code strings. Only XML is registered, with the code "-3", so
 * convertType returns null for every other type.
 */
package com.qualerel.rn.update.exception;

import com.qualerel.rn.update.IUpdateCallBack;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionUtil {
    private static Map<IUpdateCallBack.ErrType,String> mTypeMap = new HashMap<IUpdateCallBack.ErrType,String>();

    static {
        mTypeMap.put(IUpdateCallBack.ErrType.XML,"-3");
    }

    public static String convertType(IUpdateCallBack.ErrType type) {
        return mTypeMap.get(type);
    }

}
