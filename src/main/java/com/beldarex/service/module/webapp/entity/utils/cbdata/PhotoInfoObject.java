package com.beldarex.service.module.webapp.entity.utils.cbdata;

/**
 * @description 图片信息
 * 
 */
public class PhotoInfoObject {
    /**
     * 图片base64
     */
    public String imageBase64;
    /**
     * 图片本地地址
     */
    public String imageLocalPath;
    /**
     * 图片服务器地址
     */
    public String imageServerPath;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;
}
