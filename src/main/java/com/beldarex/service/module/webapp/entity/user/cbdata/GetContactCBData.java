package com.beldarex.service.module.webapp.entity.user.cbdata;

import java.util.ArrayList;

/**
 * @description get_contacts 回传给 H5 的联系人列表
 */
public class GetContactCBData {
    public ArrayList<ContactObject> contactList;
}
