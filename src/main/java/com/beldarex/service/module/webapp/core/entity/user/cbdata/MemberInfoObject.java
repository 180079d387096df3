/*
 * Plain holder of member account and profile values. Every field is a public string, including
 * numeric-looking ones such as travelCardBalance and integralCountBLH, so any arithmetic needs
 * parsing first.
 */
package com.beldarex.service.module.webapp.core.entity.user.cbdata;

public class MemberInfoObject {
    public String mobile;
    public String email;
    public String sex;// 0是女性 1是男性
    public String loginName;
    public String headImg;
    public String memberId;
    public String token;
    //taoWan integralCountBLH 同城积分 isBLH 是否是本地人，是否是中国人
    public String integralCountBLH;
    public String isBLH;
    public String isConsultant;// 是否旅游顾问
    public String trueName;
    public String localPerson;
    public String userName;
    public String travelCardBalance;//旅游卡余额
}
