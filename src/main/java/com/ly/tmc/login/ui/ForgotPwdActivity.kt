/*
 * Runs the forgot-password flow. It builds one ForgotViewModel, binds it to the layout, and hands
 * the same instance to the fragments in this package through attachVM, so every step shares one
 * state. The activity then reacts to three view-model commands. closeCommand finishes the page.
 * noResultCommand offers to call the service line. confirmToSendSMS asks the user to confirm the
 * masked phone before the SMS code is requested.
 */
package com.ly.tmc.login.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.utils.TmcUtils
import core.display.app.ui.ActivityStyle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmc.login.R
import com.ly.tmc.login.databinding.ActivityForgotPwdBinding
import com.ly.tmc.login.viewmodel.ForgotViewModel
import com.ly.tmcservices.base.BaseActivity

/**
 * 忘记密码
 */
@Route(path = "/account/validate_account")
class ForgotPwdActivity : BaseActivity() {

    override fun getPageName(): String = "sl_wjzh"
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ForgotViewModel

    /**
     * Hosted fragments call this to share the activity's view model. It is valid only after
     * onCreate has run.
     */
    fun attachVM() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStyle.setup(this,false)
        val binding = DataBindingUtil.setContentView<ActivityForgotPwdBinding>(this,R.layout.activity_forgot_pwd)
        // Constructed directly with the application, so each call to onCreate creates a new
        // instance.
        viewModel = ForgotViewModel(application).apply {
            binding.vm = this
            // Lets LiveData used in the layout expressions refresh the views while this activity
            // is active.
            binding.lifecycleOwner = this@ForgotPwdActivity
            closeCommand.observe(this@ForgotPwdActivity, Observer {
                finish()
            })
            noResultCommand.observe(this@ForgotPwdActivity, Observer {
                // The positive button dials the service number. The negative button only dismisses
                // the dialog.
                val dialog = AlertDialog.Builder(this@ForgotPwdActivity)
                    .setTitle(R.string.str_call_service)
                    .setMessage(R.string.str_service_tel)
                    .setPositiveButton(R.string.str_common_confirm,object :DialogInterface.OnClickListener{
                        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                            TmcUtils.callPhone(this@ForgotPwdActivity,getString(R.string.str_service_telephone))
                        }
                    })
                    .setNegativeButton(R.string.str_common_cancel,null)
                    .create()
                dialog.show()
                // AlertDialog.getButton returns a button only after show(), so the colour is set
                // at this point.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@ForgotPwdActivity,R.color.colorPrimary))
            })
            confirmToSendSMS.observe(this@ForgotPwdActivity, Observer {
                val dialog = AlertDialog.Builder(this@ForgotPwdActivity)
                    .setTitle(R.string.str_confirm_phone_title)
                    .setMessage(getString(R.string.str_confirm_phone_content,viewModel.maskPhone.value))
                    .setPositiveButton(R.string.str_common_confirm,object :DialogInterface.OnClickListener{
                        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                            // The SMS code is requested only after the user confirms the number.
                            viewModel.requestSmsCode()
                        }
                    })
                    .setNegativeButton(R.string.str_common_cancel,null)
                    .create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@ForgotPwdActivity,R.color.colorPrimary))
            })
        }
    }
}
