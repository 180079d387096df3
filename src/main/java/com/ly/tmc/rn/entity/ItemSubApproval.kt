/*
 * Pairs any object with an integer type code, which getItemType returns so a multi-item list
 * adapter can choose that entry's view type.
 */
package com.ly.tmc.rn.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class ItemSubApproval(val obj: Any, val type: Int) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
