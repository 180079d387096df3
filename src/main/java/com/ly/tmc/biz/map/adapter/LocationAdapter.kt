package com.ly.tmc.biz.map.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.biz.R
import com.ly.tmc.biz.map.entity.PositionItemBean

/**
 * The places of the location map: name, address and whether it is the one chosen.
 */
class LocationAdapter(data: MutableList<PositionItemBean>) :
    BaseQuickAdapter<PositionItemBean, BaseViewHolder>(R.layout.item_location_map, data) {

    override fun convert(helper: BaseViewHolder, item: PositionItemBean) {
        helper.setText(R.id.tv_title_item_location_map, item.poiName)
        helper.setText(R.id.tv_address_item_location_map, item.address)
        helper.getView<android.widget.RadioButton>(R.id.rb_selected_item_location_map).isChecked = item.isSelect
    }
}
