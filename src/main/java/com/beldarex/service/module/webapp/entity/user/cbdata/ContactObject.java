/*
 * A picked contact's name and mobile number, sent back to H5.
 */
package com.beldarex.service.module.webapp.entity.user.cbdata;

/**
 * @description 通讯录中选出的联系人
 */
public class ContactObject {
    public String contactName;
    public String mobile;
}
