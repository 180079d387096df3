/*
 * Describes one image by name, local path and upload state. Its identity rests on the path alone,
 * so lists and selections treat two items for the same file as one.
 */
package com.beldarex.mixapp.takephoto.bean;

import java.io.Serializable;

/**
 * 一张图片：名字与本地路径；upLoadResult 为上传状态（"1" 上传中，"2" 已上传）
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public String upLoadResult;

    /**
     * 同一路径即同一张图片
     */
    @Override
    public boolean equals(Object o) {
        // Paths that are equal ignoring case match. An item with a null path equals no item,
        // itself included.
        return o instanceof ImageItem && path != null && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        // Lowercases before hashing so two paths equal ignoring case, such as "/a/B.jpg" and
        // "/a/b.jpg", hash alike, as equals requires.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
