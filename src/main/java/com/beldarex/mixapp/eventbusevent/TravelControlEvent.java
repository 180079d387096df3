/*
 * Bundles one flight, one hotel and one train approval entity so a single object carries all three
 * to its receiver.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;

//   *描述：多条规则通知事件
public class TravelControlEvent {

    public ApprovalFlightEntity mApprovalFlightEntity;
    public ApprovalHotelEntity mApprovalHotelEntity;
    public ApprovalTrainEntity mApprovalTrainEntity;

    /**
     * Stores each argument as given with no null checks, so an absent travel type stays null.
     */
    public TravelControlEvent(ApprovalFlightEntity approvalFlightEntity,
                              ApprovalHotelEntity approvalHotelEntity,
                              ApprovalTrainEntity approvalTrainEntity) {
        mApprovalFlightEntity = approvalFlightEntity;
        mApprovalHotelEntity = approvalHotelEntity;
        mApprovalTrainEntity = approvalTrainEntity;
    }
}
