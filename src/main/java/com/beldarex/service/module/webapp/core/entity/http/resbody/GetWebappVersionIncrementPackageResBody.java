/*
 * Response describing an incremental webapp package: its download path, base version, checksum,
 * size and name. A separate set of hpIPatch fields covers the patch-merge route. The fields with
 * an underscore prefix hold values such as the local version and an update flag.
 */
package com.beldarex.service.module.webapp.core.entity.http.resbody;

public class GetWebappVersionIncrementPackageResBody {

    /**
     * 文件更新路径
     */
    public String filePath;

    /**
     * 使用哪个版本生成的差分包
     */
    public String dataVersion;

    /**
     * md5
     */
    public String md5;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件路径
     */
    public String catalogPath;

    /**
     * 项目大小
     */
    public String zipSize;

    /**
     * 是否使用差分合包
     */
    public String hpIPatchEnable;

    /**
     * Download path of the patch-merge file, used together with the MD5, byte count and file name
     * below.
     */
    public String hpIPatchFilePath;

    public String hpIPatchMD5;

    public String hpIPatchBytes;

    public String hpIPatchFileName;

    /**
     * 本地版本
     */
    public String _localVersion;

    /**
     * 是否需要更新
     */
    public boolean _isUpdate;

    /**
     * 更新时比对模块，UZ的文件名/
     */
    public String _modelName;

    /**
     * 更新的wgt文件的格式
     */
    public String _uzType;

}
