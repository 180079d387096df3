package com.ly.tmcservices.webapp.entity.tmc;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 call of _tc_ntv_project.choose_tmc_passenger: the chosen passengers.
 */
public class PassengerH5Param {
    /** CB = call back: the plugin and tag the native answer goes to */
    public String CBPluginName;
    public String CBTagName;

    public String getCBPluginName() {
        return CBPluginName;
    }

    public String getCBTagName() {
        return CBTagName;
    }

    public Param param;

    public static class Param {
        public String type;
        public List<PassengerInfo> passengerInfo = new ArrayList<>();
    }

    public static class PassengerInfo {
        public String passengerName;
        public String passengerPhone;
        public Object passengerId;
        public Object corporationId;
    }
}
