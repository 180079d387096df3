/*
 * Catalogs the gateway services the app calls: each constant pairs a handler path with a service
 * name and exposes both through IParameter. Several services share one path, such as
 * journeyinterlayer/member for account and user calls and journeyinterlayer/appmixitinerary for
 * trips, messages and to-dos; the service name then selects the operation. Adding a service means
 * adding one constant with its two strings, and the methods at the bottom apply to it unchanged.
 */
package com.ly.tmcservices.network.config

import request.options.CacheOptions
import com.qualerel.netframe.serv.gateway.IParameter

/**
 * The gateway services of the app: each names its action (the handler path under the business host,
 * see WrapperControllerFactory) and its service name. None is cached.
 */
enum class ServerApiConfig(private val action: String, private val serviceName: String) : IParameter {
    /** 账号密码登录 */
    LOGIN_WITH_PWD("journeyinterlayer/member", "loginbypassword"),
    /** 短信验证码登录 */
    LOGIN_WITH_SMS("journeyinterlayer/member", "loginbysmscode"),
    /** 获取登录短信验证码 */
    LOGIN_GET_SMS_CODE("journeyinterlayer/member", "getloginsmscode"),
    /** 按手机号查询所属企业 */
    LOGIN_QUERY_COMPANY("journeyinterlayer/member", "querycompanybymobile"),
    /** 获取企业编码(tmcCode) */
    LOGIN_GET_TMC_CODE("journeyinterlayer/member", "gettmccode"),
    /** 验证账号能否找回密码 */
    LOGIN_VALIDATE_ACCOUNT("journeyinterlayer/member", "validateaccount"),
    /** 查询账号绑定的手机号与邮箱 */
    LOGIN_GET_PHONE_AND_EMAIL("journeyinterlayer/member", "getphoneandemail"),
    /** 获取找回密码短信验证码 */
    LOGIN_GET_SMS_FOR_RESET_PWD("journeyinterlayer/member", "getresetpwdsmscode"),
    /** 校验找回密码短信验证码 */
    LOGIN_VERIFY_SMS_CODE("journeyinterlayer/member", "verifyresetpwdsmscode"),
    /** 发送找回密码邮件 */
    LOGIN_RESET_SEND_EMAIL("journeyinterlayer/member", "sendresetpwdemail"),
    /** 重置密码 */
    LOGIN_RESET_MODIFY_PWD("journeyinterlayer/member", "resetpassword"),
    /** 退出登录 */
    LOGIN_OUT("journeyinterlayer/member", "logout"),
    /** 校验令牌 */
    CHECK_TOKEN("journeyinterlayer/member", "checktoken"),
    /** 用户信息 */
    GET_USER_INFO("journeyinterlayer/member", "getuserinfo"),
    /** 修改用户信息 */
    UPDATE_USER_INFO("journeyinterlayer/member", "updateuserinfo"),
    /** 修改用户语言 */
    UPDATE_USER_LANGUAGE("journeyinterlayer/member", "updateuserlanguage"),
    /** 修改密码 */
    UPDATE_USER_PWD("journeyinterlayer/member", "updatepassword"),
    /** 里程信息 */
    GET_Mileage_INFO("journeyinterlayer/member", "getmileageinfo"),
    /** 差标管控列表 */
    GET_CONTROL_LIST("journeyinterlayer/member", "getcontrollist"),
    /** 企业预订权限 */
    QUERY_COMPANY_BOOK_PERMISSION("journeyinterlayer/member", "querycompanybookpermission"),
    /** 审批单号 */
    QUERY_APPROVAL_NUMBER("journeyinterlayer/member", "queryapprovalnumber"),
    /** 意见反馈 */
    SUBMIT_FEEDBACK("journeyinterlayer/member", "submitfeedback"),
    /** 首页配置 */
    HOME_PAGE_CONFIG("journeyinterlayer/member", "gethomepageconfig"),
    /** 是否屏蔽广告 */
    IS_EXCLUDE_ADS("journeyinterlayer/member", "isexcludeads"),
    /** 上传图片 */
    UPLOAD_IMAGE("journeyinterlayer/member", "uploadimage"),
    /** 上传文件 */
    UPLOAD_FILE("journeyinterlayer/appmixitinerary", "uploadfile"),
    /** 待出行行程 */
    QUERY_TODO_TRIP_LIST("journeyinterlayer/appmixitinerary", "querytodotriplist"),
    /** 历史行程 */
    QUERY_HISTORY_TRIP_LIST("journeyinterlayer/appmixitinerary", "queryhistorytriplist"),
    /** 创建任务行程 */
    CREATE_FILE_ITINERARY("journeyinterlayer/appmixitinerary", "createfileitinerary"),
    /** 修改任务行程 */
    UPDATE_JOURNEY_DATA("journeyinterlayer/appmixitinerary", "updatejourneydata"),
    /** 删除任务卡片 */
    DELETE_TASK_CARD("journeyinterlayer/appmixitinerary", "deletetaskcard"),
    /** 消息列表 */
    QUERY_MSG_LIST("journeyinterlayer/appmixitinerary", "querymsglist"),
    /** 删除消息 */
    DELETE_MSG_BY_ID("journeyinterlayer/appmixitinerary", "deletemsgbyid"),
    /** 未读消息数 */
    QUERY_UNREAD_MSG_COUNT("journeyinterlayer/appmixitinerary", "queryunreadmsgcount"),
    /** 待办列表 */
    QUERY_TODO_LIST("journeyinterlayer/appmixitinerary", "querytodolist"),
    /** 待办数量 */
    QUERY_TODO_NUM("journeyinterlayer/appmixitinerary", "querytodonum"),
    /** 天气 */
    GET_WEATHER("journeyinterlayer/appmixitinerary", "getweather"),
    /** 航班动态 */
    GET_FLIGHT_DYNAMIC("journeyinterlayer/appmixflight", "getflightdynamic"),
    /** 城市间航班 */
    QUERY_CITY_FLIGHTS("journeyinterlayer/appmixflight", "querycityflights"),
    /** 机场航站楼 */
    QUERY_AIRPORT_TERMINALS("journeyinterlayer/appmixflight", "queryairportterminals"),
    /** 机场或火车站 */
    QUERY_AIR_OR_TRAINS("journeyinterlayer/appmixtrain", "queryairortrainstations"),
    /** 城市火车站 */
    QUERY_CITY_STATION("journeyinterlayer/appmixtrain", "querycitystation"),
    /** 酒店城市 */
    QUERY_HOTEL_CITY("journeyinterlayer/basedata", "queryhotelcity");

    /**
     * Returns the handler path stored for the constant; the constant's own name plays no part in
     * what it returns.
     */
    override fun action(): String = action

    /**
     * Returns the service name, the lowercase operation key within that handler path.
     */
    override fun serviceName(): String = serviceName

    /**
     * No constant overrides this, so every service answers the same mode.
     */
    override fun cacheOptions(): Int = CacheOptions.MODE_NO_CACHE
}
