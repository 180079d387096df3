package com.ly.tmc.rn.module

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ly.tmc.rn.entity.ItemCardApproval

import java.util.Comparator

/**
 * 自定义审批顺序，优先放到最前面的一个节点
 */
class ApprovalItemComparator(val approvalOrder: String) : Comparator<MultiItemEntity> {
    override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
        // Items that are not ItemCardApproval give null, never match, and return 1.
        return if ((o1 as? ItemCardApproval)?.card?.approvalOrder == approvalOrder) {
            -1
        } else {
            1
        }
    }
}
