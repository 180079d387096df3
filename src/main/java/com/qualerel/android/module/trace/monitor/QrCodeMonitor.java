/*
 * Records a scanned QR result and the network type under the qrcode type, always at data level 2.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 二维码扫描success
 */
public class QrCodeMonitor extends AbstractMonitor {
    private static final String TYPE_QR_CODE = "qrcode";
    private static final String KEY_QR_CODE = "qrcode";

    //结果
    public QrCodeMonitor qrResult(String qrResult) {
        // The result is stored as given, even when it is empty or null.
        map.put(KEY_QR_CODE, qrResult);
        return this;
    }

    //网络类型
    public QrCodeMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }


    @Override
    protected String getType() {
        return TYPE_QR_CODE;
    }

}
