/*
 * Lists the remote calls available through the gateway network library; each constant binds a
 * service method name, an action path and a cache option. The values are exposed through the
 * IParameter methods, so passing one constant identifies a call. Constant names do not always
 * match the service string (QUERY_JOURNEY_COMPLETED sends queryHistoryAppTrip), so search by the
 * string when tracing a server method.
 */
package com.beldarex.mixapp.network;

import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * Every constant passes the same cache value, 16; only the two strings vary between entries.
 */
public enum RequestParam implements IParameter {
    //获取域名对应的TMC信息
    GET_URL_CODE("getCodeByUrl", "journeyinterlayer/member", 16),
    //账号密码登陆
    LOGIN_WITH_CREDENTIAL("appLoginWithCredential", "journeyinterlayer/member", 16),
    //获取验证码
    GET_SMS_CODE_FOR_LOGIN("produceValidateCode", "journeyinterlayer/member", 16),
    //根据手机号获取credential
    GET_CREDENTIAL_BY_USER_PHONE("getCredentialsByUserNamePhone", "journeyinterlayer/member", 16),
    //手机验证码登陆
    LOGIN_WITH_VERIFY_CODE("appLoginWithVerifyCode", "journeyinterlayer/member", 16),
    //	      s身份证、护照登录
    CHECK_ACCOUNT_CREDENTIAL("checkCredential", "journeyinterlayer/member", 16),
    //	      检查登录是否失效
    CHECK_TOKEN("checkToken", "journeyinterlayer/member", 16),
    //	      发送忘记密码邮件
    SEND_CHANGE_PWD_EMAIL("getChangePasswordEmail", "journeyinterlayer/member", 16),
    //	      服务器反馈的邮箱手机号
    GET_USER_PHONE_EMAIL("getPhoneAndEmailForResetPwd", "journeyinterlayer/member", 16),
    //	      查看员工信息
    GET_APPUSERSIMPLEANDDETAIL_MERGE("getAppUserSimpleAndDetailMerge", "journeyinterlayer/member", 16),
    //	      忘记密码-获取验证码
    GET_SMS_CODE_FOR_RESET("getSmsForResetPwd", "journeyinterlayer/member", 16),
    //	      更新员工信息
    UPDATE_USER_INFO("updateEmployeeBasicInfo", "journeyinterlayer/member", 16),
    //	      更新员工密码
    UPDATE_PWD("updateEmployeePassword", "journeyinterlayer/member", 16),
    //	      忘记密码-验证手机验证码
    VERIFY_SMS_CODE("verifySmsCodeForResetPwd", "journeyinterlayer/member", 16),
    //	      忘记密码-修改密码
    CHANGE_PWD_FORGOT("changePasswordFromEmail", "journeyinterlayer/member", 16),
    //	      获取企业权限
    GET_CORPORATION_AUTHORITY_V2("getCorporationAuthorityV2", "journeyinterlayer/member", 16),
    //	      上传图片
    UPLOAD_IMAGE("uploadImage", "journeyinterlayer/common", 16),
    //	      获取通知列表
    GET_TMCNEWS("gettmcnews", "journeyinterlayer/member", 16),

    /**
     * Entries from here to LOGIN_OUT have no description; like the ones above, they all use the
     * member action path.
     */
    GET_NEW_HOME_PAGE_CARD("getNewHomePageCard", "journeyinterlayer/member", 16),

    GET_VALIDORDER("getvalidorder", "journeyinterlayer/member", 16),

    GET_TRAVELER_GREYLIST("getTravelerGreyList", "journeyinterlayer/member", 16),

    ADD_FEEDBACK("addFeedback", "journeyinterlayer/member", 16),

    GET_ENABLEMATCH_FLIGHT_BY_EMPLOYEEID("getEnableMatchFlightByEmployeeId", "journeyinterlayer/member", 16),

    LOGIN_OUT("logout", "journeyinterlayer/member", 16),

    /**
     * The only constant with the appmixflight action path.
     */
    QUERY_AIRPORT_CITY("queryAirportCity", "journeyinterlayer/appmixflight", 16),
    //	      获取完成行程列表
    QUERY_JOURNEY_COMPLETED("queryHistoryAppTrip", "journeyinterlayer/appmixitinerary", 16),
    //	      获取待办行程列表
    QUERY_JOURNEY_TODO("queryWaitAppTrip", "journeyinterlayer/appmixitinerary", 16),
    //	      修改行程（添加行程中心）
    UPDATE_JOURNEY_DATA("update", "journeyinterlayer/appmixitinerary", 16),
    //	      智能行程
    CREATE_PARSE_ITINERARY("createParseItinerary", "journeyinterlayer/appmixitinerary", 16),
    //	      行程文件
    CREATE_FILE_ITINERARY("createFileItinerary", "journeyinterlayer/appmixitinerary", 16),
    //	      查询日历行程是否有冲突
    QUERY_CALENDAR_APPTRIP("calendarAppTrip", "journeyinterlayer/appmixitinerary", 16),
    //	      获取我的订单（当前行程）
    QUERY_MY_ORDER_STATUS("queryMyOrderStatus", "journeyinterlayer/appmixitinerary", 16),
    //		  app-根据值机ID查询值机详情
    QUERY_CHECKIN_DETAIL("queryCheckInDetail", "journeyinterlayer/appmixitinerary", 16),
    //	      app-根据值机ID取消值机
    CANCEL_CHECKIN("cancelCheckIn", "journeyinterlayer/appmixitinerary", 16),
    //	      发送值机验证码
    SEND_CHECKIN_SMS("getMessageCaptcha", "journeyinterlayer/appmixitinerary", 16),
    //	      根据经纬度查路径规划
    QUERY_CAR_ROADPLAN_BYLNGANDLAT("queryCarRoadPlanByLngAndLat", "journeyinterlayer/appmixcar", 16),
    //	      根据日期与城市获取航班列表
    QUERY_CITY_FLIGHTS("queryScheduleFlight", "journeyinterlayer/appmixcar", 16),

    /**
     * This constant, queryCityStation and the two constants above it share the appmixcar action
     * path.
     */
    queryCityAirport("queryAirportTerminals", "journeyinterlayer/appmixcar", 16),

    queryCityStation("queryStations", "journeyinterlayer/appmixcar", 16),

    /**
     * Sends queryWaitAppTripV2, a different service from the queryWaitAppTrip used by
     * QUERY_JOURNEY_TODO, under the same path.
     */
    queryAirOrTrains("queryWaitAppTripV2", "journeyinterlayer/appmixitinerary", 16),

    queryHomePageNotice("homePageNotice","journeyinterlayer/appmixitinerary",16),

    /**
     * The only appmixtrain entry; its semicolon ends the constant list, so new constants go above
     * it.
     */
    GET_TRAINPRESALEDAYS("getTrainPreSaleDays", "journeyinterlayer/appmixtrain", 16);

    /**
     * Package-private like the other two fields, so code in this package can read them directly
     * rather than through the getters.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    /**
     * Arguments run service, action, cache; swapping the two strings still compiles but sends the
     * path as the method name.
     */
    RequestParam(String service, String action, int cache) {
        mServiceName = service;
        mAction = action;
        mCache = cache;
    }


    @Override
    public String serviceName() {
        return mServiceName;
    }

    /**
     * Returns the stored value unchanged, which is 16 for every constant.
     */
    @Override
    public int cacheOptions() {
        return mCache;
    }

    @Override
    public String action() {
        return mAction;
    }
}
