/*
 * Hotel approval line that adds the hotel detail bean and the check-in city and date bounds to the
 * shared approval fields.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

/**
 * Description   酒店审批单
 */

public class ApprovalHotelEntity extends ApprovalEntity {

    /**
     * hotelObj starts null, while every String field here starts empty.
     */
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean hotelObj;
    public String showCheckInCity = "";
    // 选择城市的cityId
    public String checkInCity = "";
    public String checkInCityId = "";
    public String checkInBeginDate = "";
    public String checkInEndDate = "";
    public String checkOutBeginDate = "";
    public String checkOutEndDate = "";
}
