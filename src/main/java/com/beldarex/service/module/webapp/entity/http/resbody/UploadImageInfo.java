/*
 * One uploaded image as a serializable pair of server and local paths.
 */
package com.beldarex.service.module.webapp.entity.http.resbody;

import java.io.Serializable;

/**
 * @description 已上传的一张图片：服务器地址与本地地址
 */
public class UploadImageInfo implements Serializable {
    public String imageServerPath;
    public String imageLocalPath;
}
