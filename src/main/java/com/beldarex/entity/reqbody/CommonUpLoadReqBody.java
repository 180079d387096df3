package com.beldarex.entity.reqbody;

import java.io.Serializable;

/**
 * 文件上传至服务器
 */
public class CommonUpLoadReqBody implements Serializable {

    /**
     * 文件名称
     */
    public String fileName;
    /**
     * base64编码值
     */
    public String base64Code;
}
