/*
 * Hosts the flight search screen at its ARouter path and inflates its layout through data binding.
 * After the base class's onCreate, it reads the isTake flag from the launching intent. Fragments
 * shown in it call popUp to choose whether the toolbar back button closes the screen or pops the
 * fragment stack.
 */
package com.ly.tmc.biz.flight

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmc.biz.R
import com.ly.tmc.biz.databinding.ActivitySearchFlightBinding
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

@Route(path = "/biz/search_airline_activity")
class SearchFlightActivity : BaseToolbarActivity() {
    /**
     * Filled from the "isTake" extra; false stays when the extra is missing.
     */
    @Autowired
    @JvmField
    var isTake: Boolean? = false
    private lateinit var binding: ActivitySearchFlightBinding

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_flight)
        binding.lifecycleOwner = this
        return binding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun getPageName(): String {
        return "sl_searchFlight"
    }

    /**
     * 设置导航返回：close 为 true 时关闭页面，否则回退 Fragment 栈
     */
    internal fun popUp(close: Boolean = false) {
        // Each call replaces the previous navigation listener, so the last caller decides the back
        // behavior.
        mToolbar.setNavigationOnClickListener {
            if (close) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }
}
