/*
 * Holds fixed text and number values that other code uses by exact value: names of saved entries,
 * relative server paths, tags for the three main screens, codes for user type and trip tab, keys
 * for hotel and train destinations, list row view types and two integer codes. Nothing here reads
 * or writes anything itself. Wherever a value serves as a saved key or as a code sent or compared
 * elsewhere, changing its text breaks the match with data already stored or sent under the old
 * text.
 */
package com.beldarex.mixapp.constant;

/**
 * Description : Constants.
 * <p>
 */

public class GlobalConstants {

    /**
     * Store name that the SP_KEY_ entries below belong with; renaming it leaves anything saved
     * under the old name unread.
     */
    public static final String SP_NAME = "tmcSP";
    public static final String SP_KEY_USER_TYPE = "user_type";
    public static final String SP_KEY_TMC_CODE_URL = "tmc_code_url";
    public static final String SP_KEY_IS_LOGIN = "is_login";
    public static final String SP_KEY_APP_TOKEN = "app_token";
    public static final String SP_KEY_APP_MOBILE = "app_mobile";
    public static final String SP_KEY_APP_EMPLOYEEID = "app_employeeid";
    public static final String SP_KEY_RN_CITY_NAME = "rn_city_name";
    public static final String SP_KEY_RN_CITY_CODE = "rn_city_code";
    /**
     * Latitude and longitude are saved under separate keys, so writing one without the other
     * leaves a mixed position.
     */
    public static final String SP_KEY_RN_LATITUDE = "rn_latitude";
    public static final String SP_KEY_RN_LOCATION_ADDRESS = "rn_location_address";
    public static final String SP_KEY_RN_LOCATION_NAME = "rn_location_name";
    public static final String SP_KEY_RN_LONGITUDE = "rn_longitude";
    public static final String SP_KEY_TMC_ID = "tmc_id";
    /**
     * Distinct from SP_KEY_TMC_ID above: the two keys have different text, so a value saved under
     * one is not found by reading the other.
     */
    public static final String SP_KEY_APP_TMCID = "app_tmc_id";
    public static final String SP_KEY_APP_USERINFO = "app_userinfo";
    public static final String SP_KEY_APP_PERMISSIONS = "permissions";
    public static final String SP_KEY_APP_FLIGHT_DEPRATURE_DATE = "flight_deprature_date";
    public static final String SP_KEY_APP_FLIGHT_RETURN_DATE = "flight_return_date";
    /**
     * Hotel and flight histories are split across separate keys by trip kind, while train history
     * has a single key.
     */
    public static final String SP_KEY_APP_HOTEL_PRIVATE_HISTORY = "hotel_private_history";
    public static final String SP_KEY_APP_HOTEL_PUBLIC_HISTORY = "hotel_public_history";
    public static final String SP_KEY_APP_FLIGHT_PRIVATE_HISTORY = "flight_private_history";
    public static final String SP_KEY_APP_FLIGHT_BUSINESS_HISTORY = "flight_business_history";
    public static final String SP_KEY_APP_TRAIN_HISTORY = "train_history";
    public static final String SP_KEY_TICKET_UPLOAD_SWITCH = "ticketUploadSwitch";
    public static final String SP_KEY_IS_OFFICIAL = "isOfficial";
    public static final String SP_KEY_BASE_H5_URL = "base_h5_url";//SP中保存JSSDK base的url地址
    public static final String SP_KEY_NEW_HOME_GUIDE = "show_new_guide";//新的首页没有权益版本时的进入引导
    public static final String SP_KEY_USE_NEW_HOME = "use_new_home";//是否使用新首页的key

    /**
     * These paths have no leading or trailing slash, so whatever joins them to a host must supply
     * the separator.
     */
    public static final String SERVER_URL_PATH_TRIP = "journeyinterlayer/appmixitinerary";//行程相关
    public static final String SERVER_URL_PATH_USECAR = "journeyinterlayer/appmixcar";//用车相关
    public static final String SERVER_URL_PATH_FLIGHT = "journeyinterlayer/appmixflight";//机票相关
    public static final String SERVER_URL_PATH_TRAIN = "journeyinterlayer/appmixtrain";//火车相关
    public static final String SERVER_URL_PATH_MEMBER = "journeyinterlayer/member";//个人相关

    /**
     * The three tags must stay distinct so that a lookup by tag finds exactly one screen.
     */
    public static final String HOME_FRAGMNET = "homefragment";
    public static final String TRIP_FRAGMNET = "tripfragment";
    public static final String MINE_FRAGMNET = "minefragment";

    /**
     * User types are strings, not ints, so compare them with equals; "0" and "1" here also match
     * the tab codes below.
     */
    public static final String USERTYPE_CHAI_LV = "0"; // 差旅易
    public static final String USERTYPE_SHANG_LV = "1"; // 商旅宝

    /**
     * tab type,应用于行程
     */
    public static final String PRIVATE_TAB = "2"; // 私信公差
    /**
     * BUSINESS_TAB has the same text "1" as USERTYPE_SHANG_LV, so equals alone cannot tell which
     * kind of code a value holds.
     */
    public static final String BUSINESS_TAB = "1"; // 因公出差
    /**
     * 私信公差，详情页拼接的目的地
     */
    public static final String PRIVATE_HOTEL_CITY = "private_hotel_city"; // 入住城市
    public static final String PRIVATE_HOTEL_CITY_CHECK_ID = "private_hotel_city_check_id"; // checkId
    public static final String PRIVATE_HOTEL_CITY_TYPE = "private_hotel_city_type"; // cityType
    public static final String PRIVATE_HOTEL_CITY_ID = "priva_tehotel_city_id"; // cityId

    /**
     * 因公出差，详情页拼接的目的地
     */
    public static final String PUBLIC_HOTEL_CITY = "public_hotel_city"; // 入住城市
    /**
     * The public set mirrors the private set above key for key, so the destinations for the two
     * tabs are saved apart.
     */
    public static final String PUBLIC_HOTEL_CITY_CHECK_ID = "public_hotel_city_check_id"; // checkId
    public static final String PUBLIC_HOTEL_CITY_TYPE = "public_hotel_city_type"; // cityType
    public static final String PUBLIC_HOTEL_CITY_ID = "public_hotel_city_id"; // cityId

    /**
     * 仅用于判断
     */
    public static final String UNPERMITTED = "0"; // 未开通的功能，商旅宝为0，差旅易为null

    /**
     * 查询默认城市
     */
    public static final String DEFAULT_CITY = "tmc_default_city";
    /**
     * 服务号与小程序的appid，此值是固定的appid
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信appId

    /**
     * Origin and destination are a pair of keys and are kept apart from the hotel city keys.
     */
    public static final String TRAIN_FROM = "train_from";
    public static final String TRAIN_TO = "train_to";

    //手机审批单
    public static final int ITEMTYPE_BANNER = 1;
    /**
     * The view types are 1, 2, 4, 6, 7, 8 and 9, with gaps, so they are not usable as indexes;
     * each must stay unique so that every row type maps to one layout.
     */
    public static final int ITEMTYPE_TAB = 2;
    public static final int ITEMTYPE_DATE = 4;
    public static final int ITEMTYPE_APPROVAL_SHEET = 6;
    public static final int ITEMTYPE_APPROVAL_FLIGHT = 7;
    public static final int ITEMTYPE_APPROVAL_HOTEL = 8;
    public static final int ITEMTYPE_APPROVAL_TRAIN = 9;

    // 添加行程
    public static final int ADDTASK = 0x1001;
    /**
     * ADDTASK is 0x1001 (4097) and MESSAGE is 0x1002 (4098); they must differ so a handler can
     * tell them apart.
     */
    public static final int MESSAGE = 0x1002;

}
