/*
 * Serves two uses through two constructors: one carries the three approval entities plus an
 * approval id, the other only an item position.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;

//   *描述：差旅申请事件
public class TripControlEvent {
    public ApprovalFlightEntity approvalFlightEntity;
    public ApprovalHotelEntity approvalHotelEntity;
    public ApprovalTrainEntity approvalTrainEntity;
    public int itemPosition;

    public String approvalId;

    /**
     * Leaves itemPosition at 0, so position alone cannot tell this form from the position form
     * called with 0.
     */
    public TripControlEvent(ApprovalFlightEntity approvalFlightEntity,
                            ApprovalHotelEntity approvalHotelEntity,
                            ApprovalTrainEntity approvalTrainEntity,String id) {
        this.approvalFlightEntity = approvalFlightEntity;
        this.approvalHotelEntity = approvalHotelEntity;
        this.approvalTrainEntity = approvalTrainEntity;
        this.approvalId = id;
    }

    /**
     * Leaves the three approval entities and approvalId null.
     */
    public TripControlEvent(int position) {
        itemPosition = position;
    }
}
