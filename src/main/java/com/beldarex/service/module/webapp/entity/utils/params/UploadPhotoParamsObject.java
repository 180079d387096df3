/*
 * Serializable parameter set for a photo upload request. It holds the upload mode, the requested
 * and minimum image counts, a server-upload flag, a project tag and a nested return-format
 * configuration. Every count and flag is kept as a string.
 */
package com.beldarex.service.module.webapp.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.io.Serializable;

/**
 * @description 上传图片传参对象
 * 
 */
public class UploadPhotoParamsObject extends BaseParamsObject implements Serializable{
    /**
     * These three constants are the uploadType codes described on that field. Nothing in this
     * class checks uploadType against them, so callers must compare the string values themselves.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    /**
     * 上传类型 1:上传到服务器
     * 2: 返回项目中的地址
     * 3:返回请求参数 配置
     */
    public String uploadType;
    /**
     * 要求图片数量
     */
    public String imgCount;
    /**
     * 最少图片数量
     */
    public String minImgCount;
    /**
     * 是否要进行服务器上传
     */
    public String upToServer;
    /**
     * 项目
     */
    public String projectTag;
    /**
     * 配置返回格式.
     */
    public UploadPhotoTypeThreeParamsObject getDataParams;
}
