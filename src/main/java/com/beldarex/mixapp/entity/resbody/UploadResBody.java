/*
 * Upload response returning the stored file's name and its URL path.
 */
package com.beldarex.mixapp.entity.resbody;

public class UploadResBody {

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 文件路径
     */
    public String fileUrl;
}
