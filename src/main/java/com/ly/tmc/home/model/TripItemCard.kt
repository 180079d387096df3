/*
 * Pairs any payload with the view type used for multi-type list items.
 */
package com.ly.tmc.home.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class TripItemCard(val obj: Any?, val type: Int) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
