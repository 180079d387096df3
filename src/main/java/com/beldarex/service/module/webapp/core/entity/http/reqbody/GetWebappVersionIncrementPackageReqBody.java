/*
 * Request body for fetching the incremental package of a webapp project; every field, flags
 * included, is sent as a string.
 */
package com.beldarex.service.module.webapp.core.entity.http.reqbody;

public class GetWebappVersionIncrementPackageReqBody {

    /**
     * 是否由国际接口请求
     */
    public String isInterReq;

    /**
     * 项目id
     */
    public String projectId;

    /**
     * 当前版本号
     */
    public String dataVersion;

    /**
     * 企业id
     */
    public String memberId;

    /**
     * 当前选择的城市id
     */
    public String cityId;

    /**
     * app当前选择的Id
     */
    public String selectedCityId;//app当前选择的Id

}
