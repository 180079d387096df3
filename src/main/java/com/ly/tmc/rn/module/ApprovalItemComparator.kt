/*
 * Orders list entries so that approval cards whose card approvalOrder equals the given value sort
 * ahead of all others; every other pair compares equal, so a stable sort keeps their relative
 * order.
 */
package com.ly.tmc.rn.module

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ly.tmc.rn.entity.ItemCardApproval

import java.util.Comparator

/**
 * 自定义审批顺序，优先放到最前面的一个节点
 */
class ApprovalItemComparator(val approvalOrder: String) : Comparator<MultiItemEntity> {
    override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
        // Items that are not ItemCardApproval give null and never match.
        val first = (o1 as? ItemCardApproval)?.card?.approvalOrder == approvalOrder
        val second = (o2 as? ItemCardApproval)?.card?.approvalOrder == approvalOrder
        return if (first == second) {
            0
        } else if (first) {
            -1
        } else {
            1
        }
    }
}
