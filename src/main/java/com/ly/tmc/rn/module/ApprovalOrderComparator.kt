package com.ly.tmc.rn.module

import com.ly.tmcservices.database.user.ApprovalEntity

import java.util.Comparator

/**
 * 自定义审批顺序，优先放到最前面的一个节点
 */
class ApprovalOrderComparator(val approvalOrder: String) : Comparator<ApprovalEntity.ThirdApprovalOrderResponsDTOS> {
    /**
     * Only o1 is checked: -1 when it matches approvalOrder, otherwise 1, moving a matching node
     * forward.
     */
    override fun compare(o1: ApprovalEntity.ThirdApprovalOrderResponsDTOS?, o2: ApprovalEntity.ThirdApprovalOrderResponsDTOS?): Int {
        return if (o1?.approvalOrder == approvalOrder) {
            -1
        } else {
            1
        }
    }
}
