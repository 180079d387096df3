/*
 * Carries the server's upgrade answer as plain string fields: whether an upgrade is needed, its
 * type, the prompt texts and button styling, version numbers, the download link and package
 * options.
 */
package com.beldarex.service.module.update.entity.resbody;

/**
 * 更新信息bean
 */
public class GetUpInfoResBody {

    /**
     * Integer codes for the upgrade kinds, from 0 for none through 3 for background, while the
     * upgradeType field itself is a String.
     */
    public static final int UPGRADE_TYPE_NONE = 0;
    public static final int UPGRADE_TYPE_FORCE = 1;
    public static final int UPGRADE_TYPE_NOT_FORCE = 2;
    public static final int UPGRADE_TYPE_BACKGROUND = 3;

    // 是否需要升级标示
    public String isNeedUpgrade;
    // 升级类型
    public String upgradeType;
    // 升级标题
    public String upgradeTitle;
    // 升级tips
    public String upgradeTips;
    // 升级按钮文字颜色
    public String upgradeBtnTextColor;
    // 升级按钮文字
    public String upgradeBtnText;
    // 升级图片
    public String upgradePicture;
    // 最新版本号
    public String latestVersionNum;
    // 本地版本号
    public String localtionVersionNum;
    // 下载链接
    public String downloadUrl;
    // 增量更新标识
    public String useIncremental;
    // 是否跳过SHA1校验
    public String skipVerifySha1;
    // 更新包数据加密方式
    public String contentEncryption;
}
