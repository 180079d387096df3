/*
 * Records a failed image load as an imageLoadFail record. Setters store the image URL, the failure
 * message, the page name and the network type in the inherited map, and every record reports the
 * same data level.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 图片加载失败
 */
public class ImageLoadMonitor extends AbstractMonitor {
    private static final String IMAGE_LOAD = "imageLoadFail";
    private static final String KEY_URL = "url";
    private static final String KEY_PAGENAME = "pageName";
    private static final String KEY_MESSAGE = "message";


    //图片链接
    public ImageLoadMonitor url(String url) {
        map.put(KEY_URL, url);
        return this;
    }

    //失败原因
    public ImageLoadMonitor message(String message) {
        map.put(KEY_MESSAGE, message);
        return this;
    }

    //页面名称
    public ImageLoadMonitor pageName(String pageName) {
        map.put(KEY_PAGENAME, pageName);
        return this;
    }

    //网络类型
    public ImageLoadMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        // Fixed at 3, unlike the monitors whose level depends on a stored result or code.
        return 3;
    }


    //类型
    @Override
    protected String getType() {
        return IMAGE_LOAD;
    }

}
