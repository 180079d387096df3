/*
 * Base record shared by the flight, hotel, train and sheet approval types; every String field
 * starts empty rather than null, and thirdBean starts as a fresh response bean.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

/**
 * Description 审批单父类
 */

public class ApprovalEntity {
    public String bookEmployeeName = "";
    public String passnegers = "";
    public String budget = "";
    public String controlItemId = "";
    public String approvalOrder = "";
    public String employeeIds = "";
    public String approvalType = "";
    public int tabItem;
    public int type; //3,机票,2,酒店,1 ,火车票,5 用车
    public boolean isLastInApprovalSheet;
    public GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean thirdBean = new GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean();
}
