/*
 * API name keys used by WebappClassLoader's name-to-plugin map, plus one fully qualified plugin
 * class name.
 */
package com.beldarex.service.module.webapp.core.plugin.manager;

/**
 * 对应的插件,以及对应的api
 */
public class PluginProxyConstant {
    /**
     * A fully qualified name, the form that Class.forName and setWebappPlugin(String) accept.
     */
    public static final String PICK_FLIGHT_COMMON_CONTACTS_PLUGIN = "com.qualerel.go.project.internalflight.traveler.plugin.PickFlightCommonContactsPlugin";

    public static final String GET_DATA = "get_data";

    public static final String SELECT_CITY = "select_city";


    public static final String SELECT_TRAIN_CITY = "select_train_city";

    public static final String SELECT_FLIGHT_CITY = "select_flight_city";

    public static final String SELECT_HOTEL_CITY = "select_hotel_city";
}
