/*
 * Runs the login screen: it binds LoginViewModel to the layout and turns the view model's LiveData
 * events into UI actions. These actions are a loading dialog, closing, navigation after login, a
 * company picker, the SMS countdown and a language switch. Tab changes are written into
 * vm.isPhoneTab and clear vm.password. The 60-second countdown lives in timer and mirrors its
 * state in vm.isTiming, so onDestroy has to cancel it and clear the flag. companyDialog is kept so
 * that a successful login can close the picker before the screen leaves.
 */
package com.ly.tmc.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.ly.tmc.login.R
import com.ly.tmc.login.databinding.ActivityLoginBinding
import com.ly.tmc.login.databinding.ItemCompanyLoginBinding
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp
import com.ly.tmc.login.viewmodel.LoginViewModel
import com.ly.tmc.login.viewmodel.LoginViewModelFactory
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.widgets.LoadingDialog
import app.utils.TmcUtils
import com.blankj.utilcode.util.SPUtils
import core.display.app.ui.ActivityStyle
import java.util.Locale

/**
 * 登录：账号密码登录，或手机号 + 短信验证码（先查询所属企业）登录
 */
@Route(path = "/account/login")
class LoginActivity : BaseActivity() {

    override fun getPageName(): String = "sl_denglu"

    private lateinit var binding: ActivityLoginBinding
    private lateinit var vm: LoginViewModel
    private var timer: CountDownTimer? = null
    private var companyDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStyle.setup(this, false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        // obtainInstance returns a nullable factory, and the !! makes a null factory throw here at
        // startup.
        vm = ViewModelProvider(this, LoginViewModelFactory.obtainInstance(application)!!)
            .get(LoginViewModel::class.java)
        binding.vm = vm

        // 第二个标签是手机号 + 短信验证码登录
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 1 means SMS login and any other position means account + password.
                // Clearing the password keeps a value typed on one tab from being carried to the
                // other.
                vm.isPhoneTab.value = tab.position == 1
                vm.password.value = ""
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // One dialog serves the whole activity. The check it == true treats a null value as not
        // loading.
        val loadingDialog = LoadingDialog(this)
        vm.isLoading.observe(this, Observer {
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        })
        vm.closeCommand.observe(this, Observer { finish() })
        vm.loginOKEvent.observe(this, Observer {
            // The picker is dismissed first so it does not outlive the finishing activity.
            companyDialog?.dismiss()
            // 需要重置密码的账号先去修改密码
            val path = if (it.resetPwd) "/account/modify_pwd" else "/main/main_activity"
            ARouter.getInstance().build(path).navigation()
            // The login screen closes whichever path was taken, so back does not return to it.
            finish()
        })
        // Each new list opens a fresh picker. Each row gets vm, so picking an account calls back
        // into the view model.
        vm.companyList.observe(this, Observer { showCompanies(it) })
        vm.smsOkEvent.observe(this, Observer { startTiming() })
        vm.changeLanguageCommand.observe(this, Observer { switchLanguage() })
    }

    /**
     * 手机号对应多个企业账号时，选择用哪一个登录
     */
    private fun showCompanies(companies: List<QueryComRsp.CredentialListBean>) {
        // Rows are inflated with attachToParent true, so each one is added to list.
        // executePendingBindings fills the row now, before the dialog is shown.
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(this)
        companies.forEach {
            val item = ItemCompanyLoginBinding.inflate(inflater, list, true)
            item.company = it
            item.vm = vm
            item.executePendingBindings()
        }
        // The reference is kept so that loginOKEvent can dismiss this dialog.
        companyDialog = AlertDialog.Builder(this)
            .setTitle(R.string.str_choose_company)
            .setView(list)
            .setNegativeButton(R.string.str_common_cancel, null)
            .show()
    }

    /**
     * 短信发送成功后倒计时，计时中不能再次获取
     */
    private fun startTiming() {
        // isTiming is set before the timer starts, so the layout can block another request at
        // once. Cancelling the earlier timer keeps two countdowns from writing to the same text.
        vm.isTiming.set(true)
        timer?.cancel()
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // The countdown ticks once a second for 60 seconds and shows whole seconds by
                // integer division: for example, 42,300 ms left shows 42.
                binding.otherLoginText.text = getString(R.string.str_sms_timing, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                vm.isTiming.set(false)
                binding.otherLoginText.setText(R.string.str_get_sms_code)
            }
        }.start()
    }

    /**
     * 中英文切换：保存所选语言，更新配置并通知页面重建
     */
    private fun switchLanguage() {
        // This toggles the language: a stored "en" switches to Chinese, and any other value
        // switches to English.
        val loc = if (TmcUtils.getLanguage() == "en") Locale.CHINA else Locale.ENGLISH
        val configuration = resources.configuration
        configuration.setLocale(loc)
        // The change applies to this activity's resources at once. The saved "app_language" value
        // keeps the choice for later.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        SPUtils.getInstance().put("app_language", loc.language)
        RxBus.send(20000)
    }

    /**
     * Cancelling stops the tick callbacks from touching the destroyed binding. isTiming is cleared
     * because the view model survives configuration changes while this activity does not.
     */
    override fun onDestroy() {
        timer?.cancel()
        vm.isTiming.set(false)
        super.onDestroy()
    }
}
