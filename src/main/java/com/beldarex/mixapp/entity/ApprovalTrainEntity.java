/*
 * Train approval line that adds the train detail bean and route, date and seat class text to the
 * shared approval fields; trainObj starts null.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

/**
 * Description 火车票审批单
 */

public class ApprovalTrainEntity extends ApprovalEntity {
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean trainObj;
    public String showStartCity = "";
    public String startCity = "";
    public String showEndCity = "";
    public String endCity = "";
    public String startDate = "";
    public String endDate = "";
    public String trainClass = "";
    private boolean isLast;
}
