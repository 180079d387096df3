/*
 * Holds one folder's name, path, cover image and image list; two folders are equal when their path
 * and name match, ignoring case.
 */
package com.beldarex.mixapp.takephoto.bean;

import java.io.Serializable;
import java.util.List;

public class ImageFolder implements Serializable{

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageFolder) {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        }
        // An argument that is not an ImageFolder falls back to identity comparison, so the result
        // is false.
        return super.equals(o);
    }

    public String name;     //当前文件夹的名字
    public String path;     //当前文件夹的路径
    public ImageItem cover; //第一个图片
    public List<ImageItem> images;

}
