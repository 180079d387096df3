/*
 * Plain holder for account profile values. Every field is a public String, flag-like ones such as
 * isReal and isFirstLogin included. ProfileCacheHandler fills most of the fields from shared
 * preferences, and any key that is absent is left null.
 */
package com.beldarex.service.global.entity;

public class Profile {


    public String avatarFileUri;

    public String avatarNetUri;

    public String email;

    public String sex;

    public String birthday;

    public String trueName;

    public String realName;

    public String isReal;

    public String realJumpUrl;

    public String signText;

    public String interFlag;

    public String companyName;

    public String companyAddress;

    public String job;

    public String isFirstLogin;

    public String idNo;

    public String importCalendarSwitch;

    public String levelName;

    public String level;
}
