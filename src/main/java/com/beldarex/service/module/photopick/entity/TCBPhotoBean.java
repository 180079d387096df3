/*
 * Serializable result holding an index string and a list of Pic entries, each with one picture
 * string.
 */
package com.beldarex.service.module.photopick.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相册结果(Bridge传递)
 */
public class TCBPhotoBean implements Serializable {
    public String index;
    public List<Pic> piclist;

    public static class Pic implements Serializable {
        public String pic;
    }
}
