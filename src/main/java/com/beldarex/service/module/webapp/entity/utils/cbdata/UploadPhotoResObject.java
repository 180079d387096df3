/*
 * Result of a photo upload: the raw response text plus a list of per-image details.
 */
package com.beldarex.service.module.webapp.entity.utils.cbdata;

import java.util.ArrayList;

/**
 * @description 上传图片结果对象
 * 
 */
public class UploadPhotoResObject {

    /**
     * 接口返回值
     */
    public String uploadRspString;

    public ArrayList<PhotoInfoObject> imageList;
}
