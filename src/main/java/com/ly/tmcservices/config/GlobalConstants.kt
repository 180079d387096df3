/*
 * Declares top-level string constants, grouped under banner comments, used as keys for debug cache
 * entries, shared-preference entries, an event name and per-product React Native host settings.
 * Nothing here holds state or logic. Each constant is a compile-time String, so Kotlin inlines the
 * literal at every use site, and callers must be rebuilt when a value changes. Lookups compare the
 * string values rather than the constant names. Renaming a constant is therefore harmless, but
 * editing its string detaches it from anything already stored under the old value.
 */
package com.ly.tmcservices.config

/**
 * 将所有基础配置词，统一存放到一个地方
 */
/**********************************缓存Key*********************************/
const val DEBUG_CACHE_KEY_ACCOUNT_KEY = "debug_cache_account_key"
const val DEBUG_CACHE_KEY_DISABLE_HTTPS = "debug_cache_disable_https"

const val DEBUG_CACHE_KEY_SERVER_HOST = "debug_cache_server_host"

const val DEBUG_CACHE_KEY_H5_HOST = "debug_cache_h5_host"

const val DEBUG_CACHE_KEY_SHOW_FLAG = "debug_cache_show_flag"

const val CACHE_KEY_APPROVAL_DATA = "cache_approval_data"

/*****************************通用SP************************************/
const val SP_KEY_LOCATION_PROVINCE = "location_province" //获取定位地址的省份

const val SP_KEY_LOCATION_COUNTRY = "location_country" //获取定位地址的国家

const val SP_KEY_LOCATION_CITY_NAME = "location_city_name" //获取定位地址的城市名

const val SP_KEY_LOCATION_CITY_CODE = "location_city_code" //获取定位地址的城市Code

const val SP_KEY_LOCATION_ADDRESS = "location_address" //获取定位的详细地址

const val SP_KEY_LOCATION_LATITUDE = "location_latitude" //获取定位的纬度

const val SP_KEY_LOCATION_LONGITUDE = "location_longitude" //获取定位的经度

/**
 * The four URL keys differ only in their suffix, and each value is distinct, so one product's
 * entry cannot overwrite another's.
 */
const val SP_KEY_URL_FLIGHT = "url_flight" //获取当前环境的h5-机票url

const val SP_KEY_URL_HOTEL = "url_hotel" //获取当前环境的h5-酒店url

const val SP_KEY_URL_TRAIN = "url_train" //获取当前环境的火车票url

const val SP_KEY_URL_CAR = "url_car" //获取当前环境的租车url

/*****************************通用国际化************************************/
const val SP_KEY_APP_LANGUAGE = "app_language" //获取当前环境的语言
/**********************************事件通知****************************/
const val DEBUG_EVENT_ACCOUNT_CHANGE = "debug_event_account_change"


/*****************************RN通用***************************/
const val DEBUG_CACHE_KEY_RN_ENABLE_FLIGHT_HOST = "debug_cache_rn_enable_flight_host"
/**
 * Pairs with the enable key just above it. The same enable-then-host pattern repeats for hotel,
 * train and car, four pairs in all.
 */
const val DEBUG_CACHE_KEY_RN_FLIGHT_HOST = "debug_cache_rn_flight_host"
const val DEBUG_CACHE_KEY_RN_ENABLE_HOTEL_HOST = "debug_cache_rn_enable_hotel_host"
const val DEBUG_CACHE_KEY_RN_HOTEL_HOST = "debug_cache_rn_hotel_host"
const val DEBUG_CACHE_KEY_RN_ENABLE_TRAIN_HOST = "debug_cache_rn_enable_train_host"
const val DEBUG_CACHE_KEY_RN_TRAIN_HOST = "debug_cache_rn_train_host"
const val DEBUG_CACHE_KEY_RN_ENABLE_CAR_HOST = "debug_cache_rn_enable_car_host"
const val DEBUG_CACHE_KEY_RN_CAR_HOST = "debug_cache_rn_car_host"

/**************************是否需要展示协议*********************/
const val SP_KEY_SHOW_PROTOCOL = "show_protocol"
