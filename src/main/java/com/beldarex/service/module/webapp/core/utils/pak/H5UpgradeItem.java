/*
 * Holds one entry of an upgrade description: a relative file path, its expected MD5 string and the
 * name of an UpgradeType operation.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

/**
 * H5升级包包信格式
 *
 */
public final class H5UpgradeItem {

    public interface UpgradeType {
        String ADD = "Create";
        String DELETE = "Delete";
        String MERGE = "Merge";
        String UPDATE = "Update";
    }

    /*
     * "route_detail1.png"
     */
    public String filePath;
    /**
     * md5
     */
    public String md5;
    /**
     * 操作类型
     */
    public String type;

}
