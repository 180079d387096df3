/*
 * Hosts the message center screen. The toolbar layout becomes the content view, then onCreate has
 * ARouter inject tabPosition and sets the centred title. Fragments read tabPosition to pick the
 * starting tab, and they call popUp to choose what the toolbar's navigation button does.
 */
package com.ly.tmc.home.ui.message

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.ActivityMsgCenterBinding
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

@Route(path = "/home/msg_activity")
class MsgCenterActivity : BaseToolbarActivity() {

    companion object {
        const val UI_TAB_TYPE = "tab_type"
        const val UI_TYPE_TODO = 0
        const val UI_TYPE_MSG = 1
        const val FLAG_UNREAD_MSG = "unread_msg"
    }

    private lateinit var binding: ActivityMsgCenterBinding

    @JvmField
    @Autowired(name = UI_TAB_TYPE)
    var tabPosition = UI_TYPE_TODO

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // Setting the content view here is what initialises the lateinit binding, so reading
        // binding before this runs throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_center)
        return binding.layoutToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so anything that reads tabPosition earlier still
        // sees UI_TYPE_TODO.
        ARouter.getInstance().inject(this)
        setCenterTitle(getString(R.string.str_msg_center))
    }

    /**
     * With close true, the navigation button finishes the activity; with false, it pops the
     * fragment back stack. Each call replaces the previous listener.
     */
    internal fun popUp(close: Boolean = false) {
        mToolbar.setNavigationOnClickListener {
            if (close) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun getPageName(): String {
        return "sl_xxzx"
    }
}
