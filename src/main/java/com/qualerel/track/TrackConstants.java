package com.qualerel.track;

class TrackConstants {
    //参数为local storge中key的前缀
    final static String PREFERENCE_NAME = "track2_pre";
    /**
     * These keys live in the PREFERENCE_NAME file: getDeviceId stores the device id, addStartTimes
     * the counter, and saveLocationInfo the four location parts.
     */
    final static String PREFERENCE_KEY_DEVICE_ID = "track2_device_id";
    final static String PREFERENCE_KEY_START_TIMES = "track2_start_times";
    final static String PREFERENCE_KEY_COUNTRY = "track2_country";
    final static String PREFERENCE_KEY_PROVINCE = "track2_province";
    final static String PREFERENCE_KEY_CITY = "track2_city";
    final static String PREFERENCE_KEY_COUNTY = "track2_county";

    /**
     * wireless baseurl
     */
    final static String WIRELESS_TRACE_URL_PRE = System.getProperty("server.host", "https://vstlog.tracker.example/") + "wireless/Trajectory/1/";

    /**
     * api prefix, 移动端事件ID
     */
    final static String PAGE_VIEW_EVENT_NAME = "SDKPageViewData";
    /**
     * Each name also forms the last path segment of the matching _URL constant below.
     */
    final static String ORDER_EVENT_NAME = "SDKOrderData";
    final static String MEMBER_EVENT_NAME = "SDKMemberData";
    final static String START_APP_EVENT_NAME = "SDKStartData";
    final static String COMMON_EVENT_NAME = "SDKSaveEventListData";
    final static String RESOURCE_EVENT_NAME = "SDKResourceData";
    final static String DOWNLOAD_DATA_EVENT_NAME = "SDKSaveDownLoadData";
    final static String ERROR_DATA_EVENT_NAME = "SDKErrorData";

    /**
     * The URLs are computed once when the class initializes, so "server.host" must be set before
     * then. Its value needs a trailing "/" because the paths are appended directly.
     */
    final static String PAGE_VIEW_EVENT_URL = WIRELESS_TRACE_URL_PRE + PAGE_VIEW_EVENT_NAME;
    final static String ORDER_EVENT_URL = WIRELESS_TRACE_URL_PRE + ORDER_EVENT_NAME;
    final static String MEMBER_EVENT_URL = WIRELESS_TRACE_URL_PRE + MEMBER_EVENT_NAME;
    final static String START_APP_EVENT_URL = WIRELESS_TRACE_URL_PRE + START_APP_EVENT_NAME;
    final static String COMMON_EVENT_URL = WIRELESS_TRACE_URL_PRE + COMMON_EVENT_NAME;
    final static String RESOURCE_EVENT_URL = WIRELESS_TRACE_URL_PRE + RESOURCE_EVENT_NAME;
    final static String DOWNLOAD_DATA_EVENT_URL = WIRELESS_TRACE_URL_PRE + DOWNLOAD_DATA_EVENT_NAME;
    final static String ERROR_DATA_EVENT_URL = WIRELESS_TRACE_URL_PRE + ERROR_DATA_EVENT_NAME;

    final static String MATCH_PAGE_NAME_URL = System.getProperty("server.host", "http://bds.tracker.example/") + "biopenapi/pageNameVerify";
    /**
     * This default base uses http, while the trajectory base uses https.
     */
    final static String LOCATION_URL = System.getProperty("server.host", "http://vstlog.tracker.example/") + "htbt/__ubt.gif";
}
