/*
 * Serializable user profile response: identity, contact, company and position, product types,
 * display switches, and a nested finance summary. Strings default to empty rather than null,
 * except employeeId and isShowNotice, which both start as "1", so notices stay hidden until the
 * value becomes "0". The int switches, including ticketUploadSwitch and showFinancial, start at 0,
 * meaning off and not shown.
 */
package com.beldarex.mixapp.entity.resbody;

import java.io.Serializable;

/**
 * 获取用户详情
 */
public class UserInfoDetailResBody implements Serializable {

    /**
     * 员工id
     */
    public String employeeId = "1";

    /**
     * 员工中文名
     */
    public String employeeChineseName = "";

    /**
     * 员工英文名
     */
    public String employeeEnglishName = "";

    /**
     * 性别
     */
    public String sex = "";

    /**
     * 生日
     */

    public String birthday = "";

    /**
     * 常用电话
     */

    public String usuallyTelephone = "";

    /**
     * 常用手机
     */

    public String usuallyMobile = "";

    /**
     * 常用邮箱
     */

    public String usuallyEmail = "";

    /**
     * 后台回复用qq
     */
    public String backQq = "";

    /**
     * 企业id
     */

    public String corporationId = "";

    /**
     * 企业名称
     */
    public String corporationName = "";

    /**
     * 职位名称
     */
    public String positionName = "";

    /**
     * 用户类型
     */
    public String userType = "";

    /**
     * 差旅产品类型
     */
    public String bookTypeId = "";

    /**
     * 预订产品类型 1：机票
     */

    public String productTypeId = "";

    //logo

    public String mobileLogo = "";
    //	H5是否显示出差申请
    public int homePageMark;

    /**
     * 保存此用户购票凭证开关 0：关，1：开
     */
    public int ticketUploadSwitch;

    /**
     * 是否显示短信、邮件通知开关 (1：不显示， 0：显示）
     */
    public String isShowNotice = "1";

    /**
     * 财务接口数据
     */
    public FinanceDTOBean financeDTO = new FinanceDTOBean();

    /**
     * 差旅id
     */
    public int tmcId;

    /**
     * Has no field note; like most strings here it starts empty rather than null.
     */
    public String tmcCode = "";
    /**
     * 是否显示财务付款功能 0-不展示  1展示
     */
    public int showFinancial;

    /**
     * Non-static inner class, so every instance keeps a reference to its enclosing
     * UserInfoDetailResBody; Java serialization of it therefore writes that outer object too, and
     * creating one needs an outer instance.
     */
    public class FinanceDTOBean implements Serializable{

        /**
         * 全部账单欠款总额
         */
        public String allBillsArrearsAmount="";
        /**
         * 本月欠款(当月欠款)可用金额
         */
        public String currentMonthAvailableAmount="";
        /**
         * 上月欠款可用金额
         */
        public String lastMonthBillsArrearsAmount = "";

        /**
         * 预收可用金额
         */
        public String preReceiveAvailableAmount = "";

        /**
         * 上月账单付款逾期天数
         */
        public String lastMonthBillsOverDueDays = "";

        /**
         * 全部账单付款逾期天数
         */
        public String allBillsOverDueDays = "";
    }

}
