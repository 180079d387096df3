/*
 * Pairs an approval entity with its item position, both fixed by the only constructor yet publicly
 * reassignable.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.ApprovalEntity;

//   *描述：强制管控页面点击事件
public class ForceControlEvent {
    public ApprovalEntity mApprovalEntity;
    public int itemPosition;

    public ForceControlEvent(ApprovalEntity approvalEntity, int position) {
        mApprovalEntity = approvalEntity;
        itemPosition = position;
    }
}
