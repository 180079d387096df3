package com.ly.tmc.rn.module

import com.ly.tmcservices.database.user.ApprovalEntity

import java.util.Comparator

/**
 * 自定义审批顺序，优先放到最前面的一个节点
 */
class ApprovalOrderComparator(val approvalOrder: String) : Comparator<ApprovalEntity.ThirdApprovalOrderResponsDTOS> {
    /**
     * Both are checked: -1 when only o1 matches approvalOrder, 1 when only o2 matches, otherwise 0,
     * moving a matching node forward.
     */
    override fun compare(o1: ApprovalEntity.ThirdApprovalOrderResponsDTOS?, o2: ApprovalEntity.ThirdApprovalOrderResponsDTOS?): Int {
        val m1 = o1?.approvalOrder == approvalOrder
        val m2 = o2?.approvalOrder == approvalOrder
        return if (m1 == m2) {
            0
        } else if (m1) {
            -1
        } else {
            1
        }
    }
}
