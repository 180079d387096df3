/*
 * Holds the route strings for the app's screens and services; each route is a group prefix from
 * the top of the object joined to a screen name, so every route begins with its module's group
 * path.
 */
package com.ly.tmcservices.router

object RouterPath {

    /**
     * module groups
     */
    const val ROUTER_PATH_GROUP_MAIN = "/main/"
    /**
     * Each group starts and ends with a slash, so appending a bare name such as login yields a
     * full route like /account/login.
     */
    const val ROUTER_PATH_GROUP_ACCOUNT = "/account/"
    const val ROUTER_PATH_GROUP_TMC_SERVICE = "/tmcservice/"
    const val ROUTER_PATH_GROUP_HOME = "/home/"
    const val ROUTER_PATH_GROUP_RN = "/rn/"
    const val ROUTER_PATH_GROUP_BIZ = "/biz/"

    /**
     * main module
     */
    const val ROUTER_PATH_MAIN_ACTIVITY = "${ROUTER_PATH_GROUP_MAIN}main_activity"

    /**
     * account module
     */
    const val ROUTER_PATH_LOGIN_ACTIVITY = "${ROUTER_PATH_GROUP_ACCOUNT}login"
    /**
     * Resolves to /account/validate_account, a segment that does not repeat the constant's own
     * name.
     */
    const val ROUTER_PATH_FORGOT_PWD_ACTIVITY =
        "${ROUTER_PATH_GROUP_ACCOUNT}validate_account"
    /**
     * Every template here uses only other const vals, so each result is still a compile-time
     * constant and can be used in annotation arguments.
     */
    const val ROUTER_PATH_RESET_PWD_ACTIVITY = "${ROUTER_PATH_GROUP_ACCOUNT}reset_pwd"
    const val ROUTER_PATH_MODIFY_PWD_ACTIVITY = "${ROUTER_PATH_GROUP_ACCOUNT}modify_pwd"

    /**
     * tmc service module
     */
    const val ROUTER_PATH_WEB_ACTIVITY = "${ROUTER_PATH_GROUP_TMC_SERVICE}webapp/web_activity"
    const val ROUTER_PATH_COMMON_WEB_ACTIVITY = "${ROUTER_PATH_GROUP_TMC_SERVICE}webapp/common_web_activity"
    /**
     * Unlike the other groups, tmc service routes add a second segment after the group, here
     * router, giving /tmcservice/router/path.
     */
    const val ROUTER_PATH_PATH_SERVICE = "${ROUTER_PATH_GROUP_TMC_SERVICE}router/path"
    const val ROUTER_PATH_JSON_SERVICE = "${ROUTER_PATH_GROUP_TMC_SERVICE}router/json"
    const val ROUTER_PATH_BROWSER_ACTIVITY = "${ROUTER_PATH_GROUP_TMC_SERVICE}sonic/browser"

    /**
     * home module
     */
    const val ROUTER_PATH_RECORD_ACTIVITY = "${ROUTER_PATH_GROUP_HOME}record_activity"
    const val ROUTER_PATH_MAP_ACTIVITY = "${ROUTER_PATH_GROUP_HOME}map_activity"
    const val ROUTER_PATH_MSG_CENTER_ACTIVITY= "${ROUTER_PATH_GROUP_HOME}msg_activity"
    const val ROUTER_PATH_HISTORY_TRIP_ACTIVITY= "${ROUTER_PATH_GROUP_HOME}history_trip_activity"

    /**
     * rn module
     */
    const val ROUTER_PATH_RN_ACTIVITY = "${ROUTER_PATH_GROUP_RN}rn_activity"

    /**
     * biz module
     */
    const val ROUTER_PATH_SEARCH_FLIGHT_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}search_airline_activity"
    const val ROUTER_PATH_PICK_FLIGHT_CITY_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}pick_flight_city_activity"
    const val ROUTER_PATH_PICK_TRAIN_STATION_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}pick_train_station_activity"
    const val ROUTER_PATH_CHOOSE_ROOM_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}choose_room_activity"
    const val ROUTER_PATH_LOCATION_MAP_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}location_map_activity"
    const val ROUTER_PATH_AIR_STATION_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}air_station_activity"
    /**
     * Resolves to /biz/pick_airport_activity, under the same biz prefix as the entries above.
     */
    const val ROUTER_PATH_PICK_AIRPORT_ACTIVITY = "${ROUTER_PATH_GROUP_BIZ}pick_airport_activity"

}
