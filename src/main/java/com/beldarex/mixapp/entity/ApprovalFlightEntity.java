/*
 * Flight approval line that adds the flight detail bean from the approval response, plus route,
 * date and class text, to the shared approval fields.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

/**
 * Description 机票申请单
 */

public class ApprovalFlightEntity extends ApprovalEntity {
    /**
     * Unlike the string fields, flightObj starts null until something assigns it.
     */
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean flightObj;
    public String showStartCitys = "";
    public String showEndCitys = "";
    /**
     * Start and end city default to "--", not to an empty string.
     */
    public String startCity = "--";
    public String endCity = "--";
    public String depart = "";
    public String flightClass = "";
    public String startDate = "";
    public String returnDate = "";
    public String fromCityThirdCode = "";
    public String toCityThirdCode = "";
    public String isPort = "N"; //是否是港澳台
    public String IsStartInter = ""; //出发城市是否是国际
    public String IsEndInter = "";  //到达城市是否是国际
    public String productType = "0"; //0 内陆 1, 国际 2 ,港澳台
}
