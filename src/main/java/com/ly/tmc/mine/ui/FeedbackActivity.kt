/*
 * Hosts the feedback screen: it inflates the data-bound layout for the base toolbar, binds a
 * MineViewModel and reacts to that view model's LiveData. The first stored user's usual mobile
 * pre-fills the phone field, backCommand closes the page, and loadingState toggles a loading
 * dialog and blocks repeated submits.
 */
package com.ly.tmc.mine.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.mine.R
import com.ly.tmc.mine.databinding.ActivityFeedbackBinding
import com.ly.tmc.mine.viewmodel.MineViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.ly.tmcservices.widgets.LoadingDialog

class FeedbackActivity  : BaseToolbarActivity() {
    lateinit var binding: ActivityFeedbackBinding

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // onCreate reads the lateinit binding after super.onCreate, so this method must have run
        // by then or that access throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        return binding.toolbar
    }

    override fun getPageName(): String {
        return "sl_yijianfankui"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageTitle = getString(R.string.str_feedback) //"意见反馈"
        setCenterTitle(pageTitle)

        //数据绑定
        val vm = ViewModelProviders.of(this).get(MineViewModel::class.java)
        binding.vm = vm

        // 将用户的常用手机号填入
        LocalDatabaseHelper.getUserDatabase().queryFirstUser().observe(this, Observer {
            // display mobile
            vm.feedMobile.set(it.usuallyMobile)

            // The phone field becomes editable only once a user record has been emitted, and the
            // mobile is set again on every later emission.
            binding.telText.isEnabled = true
        })

        //返回到上一页
        vm.backCommand.observe(this, Observer{
            finish()
        })

        // loading dialog
        val loadingDialog = LoadingDialog(this)
        vm.loadingState.observe(this, Observer {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
            // For example, true shows the dialog and sets isClickable to false, so a second submit
            // can't start until loadingState turns false again.
            binding.submitButton.isClickable = !it
        })
    }
}
