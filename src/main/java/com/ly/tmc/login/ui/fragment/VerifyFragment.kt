/*
 * Shows the account-verification step of the forgot-password flow. onCreateView inflates the
 * binding. Later, onActivityCreated attaches the ForgotViewModel shared by ForgotPwdActivity and
 * ties isLoading to a loading dialog and the next button.
 */
package com.ly.tmc.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ly.tmc.login.databinding.FragmentVerifyAccountBinding
import com.ly.tmc.login.ui.ForgotPwdActivity
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.widgets.LoadingDialog

/**
 * 忘记密码的验证账号页面
 */
class VerifyFragment : BaseFragment() {

    override fun getPageName(): String = "sl_wjyzm"

    private lateinit var binding: FragmentVerifyAccountBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be ForgotPwdActivity, or this cast throws ClassCastException.
        val vm = (activity as ForgotPwdActivity).attachVM()
        binding.vm = vm

        val loadingDialog = LoadingDialog(activity as ForgotPwdActivity)
        // Uses viewLifecycleOwner, so the observer is removed when this fragment's view is
        // destroyed.
        vm.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
            // Blocks repeated taps on next while a request is loading.
            binding.nextButton.isClickable = !it
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerifyAccountBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
