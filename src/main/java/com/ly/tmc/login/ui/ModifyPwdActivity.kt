/*
 * Shows the change-password screen. It binds a LoginViewModel backed by LoginDataProxy to the
 * layout. While isLoading is true, it shows a loading dialog and blocks the confirm button. It
 * closes when closeCommand fires.
 */
package com.ly.tmc.login.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.login.proxy.LoginDataProxy
import core.display.app.ui.ActivityStyle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmc.login.R
import com.ly.tmc.login.databinding.ActivityModifyPwdBinding
import com.ly.tmc.login.viewmodel.LoginViewModel
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.widgets.LoadingDialog

@Route(path = "/account/modify_pwd", extras = -100)
class ModifyPwdActivity : BaseActivity() {

    override fun getPageName(): String = "sl_xiugaimima"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStyle.setup(this, false)
        val binding = DataBindingUtil.setContentView<ActivityModifyPwdBinding>(
            this,
            R.layout.activity_modify_pwd
        )
        // Without an owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        val vm = LoginViewModel(application, LoginDataProxy).also {
            binding.vm = it
        }

        // One dialog instance is reused for every loading change, so show and dismiss always act
        // on the same window.
        val loadingDialog = LoadingDialog(this)
        vm.isLoading.observe(this, LoadingObserver(loadingDialog, binding))
        // Closes the page once the password is changed (or the back icon is tapped): updatePwd and closeUI fire closeCommand.
        vm.closeCommand.observe(this, Observer { finish() })
    }
}
