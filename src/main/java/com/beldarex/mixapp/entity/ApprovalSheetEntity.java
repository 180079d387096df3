/*
 * Approval sheet that groups approval lines in approvalEntityList, next to its own route, time and
 * display settings.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

import java.util.ArrayList;
import java.util.List;

public class ApprovalSheetEntity extends ApprovalEntity {
    public String approvalNumber;
    public String showDepartPlace = "";
    public String departPlace;
    public String showDestination = "";
    public String destination;
    public String startTime;
    public String endTime;
    public String days;
    public int offPisition;
    public String bookEmployeeId;
    /**
     * Starts as an empty list, so callers can add lines without a null check.
     */
    public List<ApprovalEntity> approvalEntityList = new ArrayList<>();
    public boolean isShowDivider = true;
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprovalShowRuleDto mApprovalShowRuleDto = new GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprovalShowRuleDto();
    /**
     * This field hides the thirdBean inherited from ApprovalEntity; code that holds the sheet as
     * an ApprovalEntity reads the inherited one, not this one.
     */
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean thirdBean = new GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean();
    public boolean isTravelControl;
    public boolean isExpand;
}
