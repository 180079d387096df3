/*
 * Each enum constant is one gateway call carrying the three values IParameter asks for. The first
 * constructor string is returned by serviceName(), the second by action(), and the int by
 * cacheOptions(). Service names such as "add", "query", "update" and "config" repeat under
 * different actions, so only the pair picks out one call, and no two constants here share both
 * strings. Every constant passes 16 as its cache options.
 */
package com.beldarex.library.network.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * IParameter 接口的枚举类型.
 *
 */
public enum BusinessTravelParameter implements IParameter {

    /**
     * Arguments go in the order service name, action, cache options. Here "appLoginWithCredential"
     * is the service name and "member" is the action.
     */
    LOGIN("appLoginWithCredential", "member", 16),//app登录
    SEND_VERIFY_CODE("sendVerifyCode", "journeyinterlayer/user", 16),//发送验证码
    UPDATE_USER_INFO("update", "journeyinterlayer/user", 16),//更新用户信息
    VERIFY_CERT_INFO("verifyCertInfo", "journeyinterlayer/user", 16),//验证用户证件
    QUERY_MEMBER("queryMember", "journeyinterlayer/user", 16),//查询用户信息
    INVOICE_ADD("add", "journeyinterlayer/invoice", 16),//添加发票信息
    INVOICE_DELETE("delete", "journeyinterlayer/invoice", 16),//删除发票信息
    INVOICE_QUERY("query", "journeyinterlayer/invoice", 16),//查询发票信息
    INVOICE_UPDATE("update", "journeyinterlayer/invoice", 16),//更新发票信息
    QUERY_ENTERPRISE_INFO("queryEnterpriseInfo", "journeyinterlayer/invoice", 16),//查询普通公司发票信息
    QUERY_ENTERPRISE_INFO_VAGUE("queryEnterpriseInfoVague", "journeyinterlayer/invoice", 16),//查询普通公司发票模糊信息
    MAIL_INFO_ADD("add", "journeyinterlayer/post", 16),//添加邮寄信息
    MAIL_INFO_DELETE("delete", "journeyinterlayer/post", 16),//删除邮寄信息
    MAIL_INFO_QUERY("query", "journeyinterlayer/post", 16),//查询邮寄信息
    MAIL_INFO_UPDATE("update", "journeyinterlayer/post", 16),//更新邮寄信息
    COMMON_CONFIG("config", "journeyinterlayer/common", 16),//获取配置信息
    COMMON_UPLOAD_FILE("uploadFile", "journeyinterlayer/common", 16),//上传文件
    COMMON_UPLOAD_IMAGE("uploadImage", "journeyinterlayer/common", 16),//上传图片，返回图片url
    COMMON_UPLOAD_HEAD_IMAGE("uploadHeadImage", "journeyinterlayer/common", 16),//上传用户头像
    QUERY_PRIVILEGE("queryPrivilege", "journeyinterlayer/privilege", 16),//查询权益
    COMMON_RETRIEVE_PRIVILEGE("retrievePrivilege", "journeyinterlayer/privilege", 16),//检索权益
    VIP_CREATE_ORDER("createOrder", "journeyinterlayer/privilege", 16),//创建会员开通/续费权益订单
    VIP_QUERY_PAY_HEADERINFO("queryPayHeaderInfo", "journeyinterlayer/privilege", 16),//会员开通的支付头数据
    SUBMIT_FEEDBACK("add", "journeyinterlayer/suggest", 16),//添加意见反馈
    SIMPLE_QUERY_ORDER("simpleQueryOrder", "journeyinterlayer/post", 16),//完善信息页面的查询订单（简要）
    MY_CENTER_BUTTON("myPageButton", "journeyinterlayer/common", 16),//我的页面
    RED_ENVELOPE_COUNT("statisticsByMemberId", "journeyinterlayer/redpacket", 16),//查询红包个数
    QUERY_TRIP("queryNew", "journeyinterlayer/journeyitem", 16),//查询行程
    QUERY_TRIP_COUNT("journeyCount", "journeyinterlayer/journeyitem", 16),//查询行程的数量
    SIMPLE_QUERY_TRIP("simpleQueryNew", "journeyinterlayer/journeyitem", 16),//查询行程简单信息
    ADD_TRIP_ITEM("addNew", "journeyinterlayer/journeyitem", 16),//添加行程
    UPDATE_TRIP_ITEM("updateNew", "journeyinterlayer/journeyitem", 16),//更新行程
    DELETE_TRIP_ITEM("delete", "journeyinterlayer/journeyitem", 16),//删除行程
    QUERY_ITEM_DETAIl("queryItemDetail", "journeyinterlayer/journeyitem", 16),//查询单个行程详情
    VIRTUAL_QUERY("query", "journeyinterlayer/virtual", 16),//查询虚拟账户
    VIRTUAL_LIST("list", "journeyinterlayer/virtual", 16),//查询虚拟账户明细
    VIRTUAL_RULE("rule", "journeyinterlayer/virtual", 16),//查询获取和消费规则
    ADD_PARSER_JOURNEY("addParserJourney", "journeyinterlayer/journeyitem", 16),//添加邮箱解析行程
    BEHAVIOR_ADD("add", "journeyinterlayer/behavior", 16),//用户行为统计
    JOURNEY_LIST_LIBRARY_QUERY("query", "journeyinterlayer/journeylistlibrary", 16),//查询列表信息库
    JOURNEY_LIST_ADD("add", "journeyinterlayer/journeylist", 16),//添加ItemList
    JOURNEY_LIST_DELETE("delete", "journeyinterlayer/journeylist", 16),//删除ItemList
    JOURNEY_LIST_QUERY("query", "journeyinterlayer/journeylist", 16),//查询ItemList
    JOURNEY_LIST_UPDATE("update", "journeyinterlayer/journeylist", 16),//更新ItemList
    DELETE_BILL_TYPE("deleteBillType", "journeyinterlayer/bill", 16),//删除自定义列表
    INSERT_BILL_TYPE("insertBillType", "journeyinterlayer/bill", 16),//根据行程项目id，新增用户自定义类型
    QUERY_BILL_TYPE("queryBillType", "journeyinterlayer/bill", 16),//查询所有项目
    SORT_BILL_TYPE("sortBillType", "journeyinterlayer/bill", 16),//自定义类型名称对用户顺序修改
    QUERY_CUST_BILL("queryCustBill", "journeyinterlayer/bill", 16),//自定义列表查询
    INSERT_CUST_BILL("insertCustBill", "journeyinterlayer/bill", 16),//自定义订单添加
    DELETE_CUST_BILL("deleteCustBill", "journeyinterlayer/bill", 16),//删除自定义订单
    UPDATE_CUST_BILL("updateCustBill", "journeyinterlayer/bill", 16),//自定义订单编辑
    APP_BIND_WX("appBindWX", "journeyinterlayer/user", 16),//app用户绑定微信
    APP_UNBIND_WX("appUnBindWX", "journeyinterlayer/user", 16),//app用户解除微信绑定
    QUERY_APP_SWITCH_STATUS("queryAppSwitchStatus", "journeyinterlayer/user", 16),//查询一系列状态
    QUERY_BIND_STATUS("queryBindStatus", "journeyinterlayer/user", 16),//获取用户绑定状态
    QUERY_UNION_ID("queryUnionId", "journeyinterlayer/user", 16),//查询用户unionId

    QUERY_AIRPORT_CITY("queryAirportCity", "appmixflight", 16),

    QUERY_CITY_BY_STATION("queryCityByStation", "appmixtrain", 16),//根据商旅编码/经纬度查询城市名称

    //用车类使用
    VALIDATE_CAR_USER("validateCarUser", "appmixcar", 16),//用车：验证企业编码
    QUERY_SUPPLIERS_OF_COMPANY("querySuppliersOfCompany", "appmixcar", 16),//查询企业供应商列表
    /**
     * CREATE and CONFIG share the action "appmixcar" with the other car calls. CONFIG's service
     * name "config" also appears in COMMON_CONFIG, and only the action tells the two apart.
     */
    CREATE("create", "appmixcar", 16),//根据企业编码查询用车供应商列表
    CONFIG("config", "appmixcar", 16),//用车初始化配置
    //member
    GET_CORPORATION_AUTHORITY("getCorporationAuthority", "member", 16),//查询元素权限
    //appmixtrain
    GET_TRAIN_PRESALEDAYS("getTrainPreSaleDays", "appmixtrain", 16);//查询火车票预售天数


    /**
     * These fields are package-private and final, set once per constant by the constructor and
     * returned by the three IParameter methods.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    /**
     * Enum constructors run once per constant when the class is initialized, so each constant's
     * three values stay fixed at run time.
     */
    BusinessTravelParameter(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
    }

    /**
     * Returns the first constructor string, for example "queryMember" for QUERY_MEMBER.
     */
    @Override
    public String serviceName() {
        return mServiceName;
    }

    /**
     * Returns the raw int given to the constructor, with its meaning left to the code that reads
     * IParameter.
     */
    @Override
    public int cacheOptions() {
        return mCache;
    }

    /**
     * Returns the second constructor string, for example "journeyinterlayer/user" for
     * QUERY_MEMBER.
     */
    @Override
    public String action() {
        return mAction;
    }

}
