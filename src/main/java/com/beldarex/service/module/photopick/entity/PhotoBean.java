/*
 * Plain holder of a photo's url, name and creation time, all strings.
 */
package com.beldarex.service.module.photopick.entity;

/**
 * 相册的相片信息
 */
public class PhotoBean {
    public String url;
    public String name;
    public String createTime;
}
