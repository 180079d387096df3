/*
 * Call parameters that add a single phone number string to the inherited base parameter fields.
 */
package com.beldarex.service.module.webapp.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class CallTelParamsObject extends BaseParamsObject {
    /**
     * 电话号码
     */
    public String phone;
}
