package com.beldarex.mixapp.entity;

import java.io.File;

/**
 * 下载类
 */

public class DownloadEntity {

    // 文件下载路径
    public String downloadUrl;

    // 文件全部的长度
    public long contentLength;

    // 文件已经下载的长度，加volatile以便线程间可见
    public volatile long completeLength;

    // 是否停止下载
    public boolean isStop;

    // 文件
    public File mFile;
}
