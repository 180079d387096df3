/*
 * Runs the forgot-password step, bound to the view model obtained from ForgotPwdActivity. The
 * loading state shows a dialog and also blocks the send button. smsOkCommand starts a 60-second
 * resend countdown that is mirrored in vm.isTiming. The binding is created in onCreateView and
 * wired in onActivityCreated, so the observers depend on that order. goSearchCommand and
 * onDestroyView both stop the countdown.
 */
package com.ly.tmc.login.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.ly.tmc.login.R
import com.ly.tmc.login.databinding.FragmentSendCodeBinding
import com.ly.tmc.login.ui.ForgotPwdActivity
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.widgets.LoadingDialog

/**
 * 忘记密码：选择短信或邮件找回，短信验证码校验
 */
class SendCodeFragment : BaseFragment() {

    override fun getPageName(): String = "sl_wjfs"

    private lateinit var binding: FragmentSendCodeBinding
    private var timer: CountDownTimer? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shares ForgotPwdActivity's view model.
        val vm = (activity as ForgotPwdActivity).attachVM()
        // The cast above means any host other than ForgotPwdActivity throws a ClassCastException.
        binding.vm = vm

        // 第一个标签是短信找回，第二个是邮件找回
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                vm.isPhoneTab.set(tab.position == 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val loadingDialog = LoadingDialog(activity as ForgotPwdActivity)
        // These observers are tied to the view's lifecycle and are removed along with the view.
        vm.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
            // The button cannot be clicked while a request runs, so a second send cannot start
            // during it.
            binding.sendButton.isClickable = !it
        })
        // 短信已发送：计时结束前不能重发
        vm.smsOkCommand.observe(viewLifecycleOwner, Observer {
            vm.isTiming.set(true)
            timer?.cancel()
            timer = object : CountDownTimer(60_000, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds by integer division, for example 7,900 ms shows 7.
                    binding.resendText.text = getString(R.string.str_sms_timing, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    vm.isTiming.set(false)
                    binding.resendText.setText(R.string.str_resend_sms_code)
                }
            }.start()
        })
        // 提交验证码后不再计时
        vm.goSearchCommand.observe(viewLifecycleOwner, Observer { stopTiming() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSendCodeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * The label is reset here because cancel() never calls onFinish.
     */
    private fun stopTiming() {
        timer?.cancel()
        timer = null
        // The safe calls cover a binding whose vm has not been set yet.
        binding.vm?.isTiming?.set(false)
        binding.resendText.setText(R.string.str_resend_sms_code)
    }

    override fun onDestroyView() {
        // Only the timer and the flag are reset, since the view is going away. The shared view
        // model outlives this view.
        timer?.cancel()
        binding.vm?.isTiming?.set(false)
        super.onDestroyView()
    }
}
