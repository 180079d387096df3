/*
 * Plain data holder that pairs a type string with a status string.
 */
package com.beldarex.service.module.webapp.entity.utils.cbdata;

public class ShareInfoObject {
    /**
     * 类型
     */
    public String type;
    /**
     * 状态
     */
    public String status;
}
