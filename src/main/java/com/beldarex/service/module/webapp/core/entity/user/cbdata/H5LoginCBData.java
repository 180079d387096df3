/*
 * Login callback data: a status string, a member identity object and an account JSON string.
 */
package com.beldarex.service.module.webapp.core.entity.user.cbdata;

import com.beldarex.service.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class H5LoginCBData extends BaseCBObject {
    public String status;// 0:登录成功 	1:登录失败
    public MemberInfoObject memberInfo;// 业务方自定义需要携带的身份信息
    public String accountJson;// 业务方自定义的标识住处 会原样返回至浏览器内部
}
