/*
 * Callback that receives the clicked view together with the link's text content.
 */
package com.ly.tmc.biz.map.adapter

import android.view.View

/**
 * 链接点击事件
 */
interface OnLinkClickListener {
    fun onClick(view: View, content: String)
}
