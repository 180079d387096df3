/*
 * Login request parameters. LOGINTYPE_NONMEMBER is static, so it belongs to the class rather than
 * any instance; openType holds each request's value.
 */
package com.beldarex.service.module.webapp.core.entity.user.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class H5LoginParamsObject extends BaseParamsObject {
    public String mobile;// 登录的手机号
    public static final String LOGINTYPE_NONMEMBER = "2";
    public String openType;// 默认为2（非会员登录),跳转到支持弹窗方式的登录页
    public String abId;
    public ArrayList<String> abIds;//联系人属性
}
