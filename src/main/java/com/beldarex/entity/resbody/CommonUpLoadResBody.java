/*
 * Upload response holding the server path of the stored file, which is null until set.
 */
package com.beldarex.entity.resbody;

import java.io.Serializable;

public class CommonUpLoadResBody implements Serializable {

    /**
     * 文件服务器路径
     */
    public String fileUrl;
}
