package com.ly.tmc.rn.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ly.tmcservices.database.user.ApprovalEntity

/**
 * One approved travel order as the top-level card of the approval sheet; its flight, hotel, train
 * and car endorsements are the sub items it expands to.
 */
@Keep
class ItemCardApproval(val card: ApprovalEntity.ThirdApprovalOrderResponsDTOS) :
    AbstractExpandableItem<ItemSubApproval>(), MultiItemEntity {

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0
}
