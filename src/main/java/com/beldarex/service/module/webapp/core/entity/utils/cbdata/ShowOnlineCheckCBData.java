/*
 * Callback data holding one status string; its values are listed on the field.
 */
package com.beldarex.service.module.webapp.core.entity.utils.cbdata;

import com.beldarex.service.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class ShowOnlineCheckCBData extends BaseCBObject {
    public String status; // 0 － 已上线  1 －已下线  2  - 未知  status这个值和后台确定的
}
