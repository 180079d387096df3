package com.beldarex;

/**
 * 定义全局使用的跳转路径常量Hy
 */
public final class GlobalConstantsApi {

    // 选择机票城市页面
    public static final String SELECT_FLIGHT_CITY_URL = "tctmc://web/hy?id=5001&route=index.html%23%2fflightcity%3fcityType%3d";

    // 选择酒店城市页面
    public static final String SELECT_HOTEL_CITY_NAME_URL = "tctmc://web/hy?id=5001&route=index.html%23%2Fhotelcity";

    // 选择用车城市页面
    public static final String CARCITY_ADDRESS_URL = "tctmc://web/hy?id=5001&route=index.html%23%2Fcarcity%3FcityType%3D";

    // 选择火车城市页面
    public static final String SELECT_TRAIN_CITY_NAME_URL = "tctmc://web/hy?id=5001&route=index.html%23%2Ftraincity%3FcityType%3D";
}
