/*
 * Lookup table, indexed by ErrType ordinal, that gives NETWORK_BIZ case 1 and JS_BUNDLE case 2,
 * while every other error type stays 0.
 */
package app.rn;

import com.qualerel.rn.update.IUpdateCallBack;

public final class RNUpdateErrTypeMap {
    public static final int[] $SwitchMap$com$tongcheng$rn$update$IUpdateCallBack$ErrType = new int[IUpdateCallBack.ErrType.values().length];

    static {
        $SwitchMap$com$tongcheng$rn$update$IUpdateCallBack$ErrType[IUpdateCallBack.ErrType.NETWORK_BIZ.ordinal()] = 1;
        $SwitchMap$com$tongcheng$rn$update$IUpdateCallBack$ErrType[IUpdateCallBack.ErrType.JS_BUNDLE.ordinal()] = 2;
    }
}
