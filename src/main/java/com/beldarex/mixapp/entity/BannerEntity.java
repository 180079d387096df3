/*
 * Pairs a banner image URL with the URL it leads to, both set by the constructor.
 */
package com.beldarex.mixapp.entity;

/**
 * Description 主界面banner实体
 */

public class BannerEntity {
    public BannerEntity(String imageUrl, String redirectUrl) {
        this.imageUrl = imageUrl;
        this.redirectUrl = redirectUrl;
    }

    public String imageUrl;
    public String redirectUrl;
}
