package com.ly.tmc.home.ui.message.frgament

import com.google.android.material.tabs.TabLayout
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.viewmodel.MsgCenterViewModel

class TabSelectedListener(val model: MsgCenterViewModel?) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        //是否选中待办tab
        model?.isTodoTab?.set(tab != null && tab.position == MsgCenterActivity.UI_TYPE_TODO)
    }
}
