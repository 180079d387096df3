package com.beldarex.service.module.update.entity.reqbody;

/**
 * 版本升级信息 请求体
 */
public class UpdateVersionReqBody {
    // 系统
    public String systemCode;
    // 版本编码
    public String VersionCode;
    // 版本号
    public String versionNumber;
    // 外部版本号
    public String outVersionNumber;
    // 版本类型
    public String versionType;
}
