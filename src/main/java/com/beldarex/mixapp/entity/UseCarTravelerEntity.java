/*
 * Car-service traveler list with a type; passengerInfo starts as an empty list.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.List;

public class UseCarTravelerEntity extends BaseParamsObject {
    public String type = "";
    public List<PassengerInfo> passengerInfo = new ArrayList<>();

    /**
     * 出行人信息
     */
    public static class PassengerInfo {
        /**
         * passengerId is a long and starts at 0, while the string fields start empty.
         */
        public long passengerId;
        public String passengerName = "";
        public String corporationId = "";
        public String passengerPhone = "";
    }
}
