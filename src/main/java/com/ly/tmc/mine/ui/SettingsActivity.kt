/*
 * Hosts the settings screen, bound to a UserInfoViewModel. It starts an update check, then
 * attaches observers. The observers show the cache size and the version status, go to the login
 * page after logout, and mirror download progress in a non-cancelable horizontal dialog. Every
 * observer is tied to this activity's lifecycle, so it stops receiving values when the page is
 * destroyed.
 */
package com.ly.tmc.mine.ui

import android.app.ProgressDialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import app.push.permission.PushPermissionHelper
import com.blankj.utilcode.util.ActivityUtils
import com.ly.tmc.mine.R
import com.ly.tmc.mine.databinding.ActivitySettingsBinding
import com.ly.tmc.mine.viewmodel.UserInfoViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

class SettingsActivity : BaseToolbarActivity() {
    lateinit var binding: ActivitySettingsBinding

    override fun getPageName() = "sl_shezhi"

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        return binding.layoutToolbarBase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageTitle = getString(R.string.str_settings) //"设置"
        setCenterTitle(pageTitle)

        //data binding
        val vm = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        binding.vm = vm
        // Lets LiveData expressions in the layout update on their own while the activity is
        // active.
        binding.lifecycleOwner = this

        // The check starts before bindVM attaches observers, but LiveData hands its latest value
        // to an observer when it is registered, so a quick response is not lost.
        vm.checkUpdate()
        bindVM(vm)
    }

    private fun bindVM(vm: UserInfoViewModel) {
        //监听show cache
        vm.cacheSize.observe(this, Observer {
            binding.itemAbout.setContent(it)
        })

        //更新版本
        //更新检查
        vm.updateRsp.observe(this, Observer {
            // A newer version is reported only when the server code is strictly greater than
            // AppUtils.getAppVersionCode(). An equal code counts as latest.
            if (it.latestVersionCode > AppUtils.getAppVersionCode()){
                // For example, a server code of 12 against an installed 11 shows the new-version
                // text with latestVersionNum appended directly.
                binding.itemVersion.setContent(getString(R.string.str_find_new_version) + it.latestVersionNum)
            }else{
                binding.itemVersion.setContent(getString(R.string.str_is_latest_version))
            }
        })

        //退出登录成功进入登录页面
        vm.loginOutCommand.observe(this, Observer {
            // 跳转登录页
            PushPermissionHelper.registerPush(application)
            ARouter.getInstance().build("/account/login").navigation()
            // Closes every other tracked activity, so Back cannot return to pages from the
            // logged-out session.
            ActivityUtils.finishAllActivitiesExceptNewest(true)
        })

        //下载
        //下载控制
        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setTitle(R.string.str_downloading_apk)
        // A maximum of 100 matches the 0–100 scale that DownloadProgressObserver truncates to Int.
        progressDialog.max = 100
        // The user cannot dismiss the dialog mid-download; only a 0 or 100 from downloadProgress
        // hides it.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        vm.downloadProgress.observe(this, DownloadProgressObserver<Float>(progressDialog))
    }
}
