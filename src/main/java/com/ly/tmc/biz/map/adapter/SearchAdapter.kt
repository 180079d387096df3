/*
 * Lists search tips, showing each tip's name with the first occurrence of the current key word
 * coloured, and its address. It reuses the location row layout. The key word is set separately
 * from the data and is read each time a row is bound.
 */
package com.ly.tmc.biz.map.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.biz.R

/**
 * The places found for the search words: each name with the words marked, and its address.
 */
class SearchAdapter(data: MutableList<Tip>) : BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_location_map, data) {

    private var keyWord: String = ""

    /**
     * Changing the key word affects only rows bound afterwards. This method does not redraw.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }

    override fun convert(helper: BaseViewHolder, item: Tip) {
        val name = item.name ?: ""
        val marked = SpannableString(name)
        // An empty key word marks nothing, and matching is case-sensitive. For example, the name
        // "Central Station" with the key "Station" gives start 8 and a span from 8 to 15.
        val start = if (keyWord.isEmpty()) -1 else name.indexOf(keyWord)
        if (start >= 0) {
            marked.setSpan(ForegroundColorSpan(Color.parseColor("#FF1A6FC9")), start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.tv_title_item_location_map, marked)
        helper.setText(R.id.tv_address_item_location_map, item.address)
        helper.setGone(R.id.rb_selected_item_location_map, false)
    }
}
