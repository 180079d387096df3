/*
 * Shows the reset-password step of the forgot-password flow, using the ForgotViewModel owned by
 * ForgotPwdActivity. onCreateView inflates the binding before onActivityCreated runs, so the
 * binding is ready when the view model is attached. The "extra" argument is then copied into the
 * view model, and isLoading drives a loading dialog and the submit button.
 */
package com.ly.tmc.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ly.tmc.login.databinding.FragmentResetPwdBinding
import com.ly.tmc.login.ui.ForgotPwdActivity
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.widgets.LoadingDialog

class ResetPwdFragment : BaseFragment() {

    override fun getPageName(): String = "sl_wjcz"

    private lateinit var binding: FragmentResetPwdBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be ForgotPwdActivity, or this cast throws ClassCastException.
        val vm = (activity as ForgotPwdActivity).attachVM()
        binding.vm = vm

        // This is null when the fragment was given no arguments.
        val extra = arguments?.getString("extra", "")
        vm.extra.set(extra)
        val loadingDialog = LoadingDialog(activity as ForgotPwdActivity)
        vm.isLoading.observe(this, Observer {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
            // Blocks repeated submits while a request is loading.
            binding.submitButton.isClickable = !it
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPwdBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
