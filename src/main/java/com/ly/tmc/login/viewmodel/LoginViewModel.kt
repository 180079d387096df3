/*
 * Backs the login screens: it holds the account, password and password-change inputs as observable
 * values and turns button actions into repository calls with callbacks. checkLogin picks a path by
 * tab. Password login and SMS login emit loginOKEvent. The company query either emits loginOKEvent
 * or emits companyList. Each success that yields a token first stores it through saveToken, which
 * also marks the user as logged in, and only then notifies observers. isLoading is raised before
 * every repository call and cleared in each callback branch, while closeCommand and
 * changeLanguageCommand pass actions to the observing UI.
 */
package com.ly.tmc.login.viewmodel

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.login.R
import com.ly.tmc.login.persistence.ILoginData
import com.ly.tmc.login.persistence.IModifyData
import app.login.proxy.LoginDataProxy
import com.ly.tmc.login.persistence.remote.req.LoginPwdReq
import com.ly.tmc.login.persistence.remote.req.LoginSmsReq
import com.ly.tmc.login.persistence.remote.req.ModifyPwdReq
import com.ly.tmc.login.persistence.remote.req.QueryCompanyReq
import com.ly.tmc.login.persistence.remote.req.SmsReq
import com.ly.tmc.login.persistence.remote.rsp.LoginRsp
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity
import app.utils.TmcUtils
import com.ly.tmcservices.webapp.WebActivity

import java.util.Objects

/**
 * 登录模块的ViewModel，
 */
class LoginViewModel(
    application: Application,
    mRepository: LoginDataProxy
) :
    AndroidViewModel(application) {

    /**
     * 数据对象
     *
     */
    private val loginRepository: LoginDataProxy = mRepository

    /**
     * 是否短信登录，默认密码登录，因此为false
     *
     */
    val isPhoneTab = SingleLiveEvent<Boolean>()

    /**
     * 账号，输入框使用
     *
     */
    val account = SingleLiveEvent<String>()

    /**
     * 密码
     *
     */
    val password = SingleLiveEvent<String>()

    /**
     * 是否正在计时
     *
     */
    val isTiming = ObservableBoolean()

    /**
     * 新密码
     *
     */
    val newPwd = SingleLiveEvent<String>()

    /**
     * 旧密码
     *
     */
    val oldPwd = SingleLiveEvent<String>()

    /**
     * 确认密码
     *
     */
    val verifyPwd = SingleLiveEvent<String>()

    /**
     * 登陆状态对象
     *
     */
    private val loginStatusDao = LocalDatabaseHelper.getLoginStatusDao()

    /**
     * 存储令牌对象
     *
     */
    private val tokenDao = LocalDatabaseHelper.getTokenDao()

    /**
     * 登录URL
     *
     */
    var tmcUrl = TmcUtils.getTmcUrl()

    /**
     * 登陆成功事件
     *
     */
    val loginOKEvent = SingleLiveEvent<LoginRsp>()

    /**
     * 关闭命令
     *
     */
    val closeCommand = SingleLiveEvent<Void>()

    /**
     * 公司列表
     *
     */
    val companyList = SingleLiveEvent<List<QueryComRsp.CredentialListBean>>()

    /**
     * 短信事件
     *
     */
    val smsOkEvent = SingleLiveEvent<Void>()

    /**
     * 是否正在加载状态
     *
     */
    val isLoading = SingleLiveEvent<Boolean>()

    /**
     * 语言更改事件
     *
     */
    val changeLanguageCommand = SingleLiveEvent<Context>()

    /**
     * Starting values: the password tab and empty text fields.
     */
    init {
        // These non-null starting values let the requireNonNull reads in pwdLogin, queryCompany
        // and smsLogin pass before the user types anything; the clear methods later reset to the
        // same empty string.
        isPhoneTab.value = false
        account.value = ""
        password.value = ""
        oldPwd.value = ""
        newPwd.value = ""
        verifyPwd.value = ""
    }

    /**
     * 清除确认密码
     *
     */
    fun clearVerifyPwd() {
        verifyPwd.value = ""
    }

    /**
     * 关闭UI
     *
     */
    fun closeUI() {
        // Also called at the end of a successful password change, after the app navigates to the
        // login route.
        closeCommand.call()
    }

    /**
     * 忘记密码，跳转到账号验证页
     *
     */
    fun forgotPassword() {
        ARouter.getInstance().build("/account/validate_account").navigation()
    }

    fun permissionProtocol() {
        // Builds the page address from the base H5 URL, as register and webProtocol do, and opens
        // it in WebActivity with the same true flag.
        val url = TmcUtils.getBaseH5Url() + "staticpage/policy.html"
        WebActivity.openPage(url, true)
    }

    /**
     * 密码登录
     *
     */
    private fun pwdLogin() {
        // 获取账号
        val userName =Objects.requireNonNull(account.value)
        // 获取密码
        val pwd = Objects.requireNonNull(password.value)
        // requireNonNull above throws if either value is null, so this check only turns away empty
        // strings. init starts both as "".
        if (!userName.isNullOrEmpty() && !pwd.isNullOrEmpty()) {
            // tmcUrl holds the value read from TmcUtils when this ViewModel was built, unless it
            // has been reassigned since.
            val reqLogin = LoginPwdReq(userName, pwd, tmcUrl)
            // Raised before the asynchronous call; both callback branches lower it again, so a
            // failure does not leave the loading state on.
            isLoading.value = true
            loginRepository.pwdLogin(reqLogin, object : ILoginData.LoginCallback {
                override fun onLoginSuccess(response: LoginRsp) {
                    // 保存用户的终端token
                    saveToken(response.token)
                    // The token and logged-in flag are stored before loginOKEvent fires, so
                    // observers reacting to the event find them already saved.
                    isLoading.value = false
                    loginOKEvent.value = response
                }

                override fun onLoginFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false
                }
            })
        } else {
            // No request is sent here and isLoading is left unchanged.
            ToastUtils.showLong(R.string.str_account_password_empty)
        }
    }

    /**
     * 查询当前账号所属的公司
     *
     */
    private fun queryCompany() {
        val userName = Objects.requireNonNull(account.value)
        val pwd = Objects.requireNonNull(password.value)
        // Only null is rejected here; empty strings go into the request as they are.
        val reqQueryCompany = QueryCompanyReq(userName, pwd)
        isLoading.value = true
        loginRepository.queryCompany(reqQueryCompany, object : ILoginData.PhoneLoginCallback {
            override fun onQuerySuccess(response: QueryComRsp) {
                val token = response.token
                // A non-empty token means the query itself logged the user in. The LoginRsp built
                // from it carries only the token and resetPwd, and its other fields keep their
                // defaults.
                if (token.isNotEmpty()) {
                    // 保存用户的终端token
                    saveToken(response.token)
                    val rsp = LoginRsp()
                    rsp.token = token
                    rsp.resetPwd = response.isResetPwd
                    loginOKEvent.value = rsp
                } else {
                    // 未返回令牌时，展示可选的公司列表
                    val credentialList = response.credentialList
                    // In this branch nothing is saved and loginOKEvent does not fire; observers
                    // receive the credential list instead.
                    companyList.value = credentialList
                }
                isLoading.value = false
            }

            override fun onQueryFailed(error: String) {
                ToastUtils.showShort(error)
                isLoading.value = false
            }
        })
    }

    /**
     * 注册，弹出网页
     *
     */
    fun register() {
        val url = TmcUtils.getBaseH5Url() + "passport/selfroot/selfRegister"
        WebActivity.openPage(url, true)
    }

    /**
     * 请求短信
     *
     */
    private fun sendSms() {
        isLoading.value = true
        //SMS-短信
        val req = SmsReq(account.value!!)
        loginRepository.requestSms(req, object : ILoginData.SmsCallback {
            override fun onSmsSuccess() {
                smsOkEvent.call()
                isLoading.value = false
            }

            override fun onSmsFailed(error: String) {
                ToastUtils.showShort(error)
               isLoading.value = false
            }
        })
    }

    /**
     * 更新密码
     *
     */
    fun updatePwd() {
        // Emptiness is checked first, then agreement. For example, new "abc" with verify "abd"
        // passes the first check, shows str_check_modify_pwd, and sends no request.
        if (newPwd.value.isNullOrEmpty() ||
            oldPwd.value.isNullOrEmpty() ||
            verifyPwd.value.isNullOrEmpty()
        ) {
            ToastUtils.showLong(R.string.str_tips_modify_pwd)
            return
        }
        if (newPwd.value != verifyPwd.value) {
            ToastUtils.showLong(R.string.str_check_modify_pwd)
            return
        }
        isLoading.value = true
        // With no stored token entity, an empty token is sent in the request.
        val tokenEntity = tokenDao.queryTokenEntity()
        val token = tokenEntity?.token ?: ""
        val req = ModifyPwdReq(token, oldPwd.value ?: "", newPwd.value ?: "")
        loginRepository.updatePwd(req, object : IModifyData.IModifyCallback {
            override fun onModifySuccess() {
                isLoading.value = false
                // 密码修改成功后，退出登录(先清理token)
                var loginStatusEntity = loginStatusDao.queryLoginStatus()
                if (loginStatusEntity == null) {
                    loginStatusEntity = LoginStatusEntity()
                }
                loginStatusEntity.isLogged = false
                loginStatusDao.updateLoginStatus(loginStatusEntity)
                var tokenEntity = tokenDao.queryTokenEntity()
                if (tokenEntity == null) {
                    tokenEntity = TokenEntity()
                }
                tokenEntity.token = ""
                tokenDao.updateToken(tokenEntity)
                //跳转到登录
                ARouter.getInstance()
                    .build("/account/login")
                    .navigation()
                closeUI()
            }

            override fun onModifyFailed(error: String) {
                isLoading.value = false
                ToastUtils.showShort(error)
            }
        })
    }

    fun webProtocol() {
        // Opens the service agreement page the same way permissionProtocol opens the policy page.
        val url = TmcUtils.getBaseH5Url() + "staticpage/service_agreement.html"
        WebActivity.openPage(url, true)
    }

    /**
     * 短信验证码登录
     *
     */
    fun smsLogin(loginName: String) {
        val mobile = Objects.requireNonNull(account.value)
        // On this path the password field holds the SMS code, and loginName comes from the caller
        // rather than from a field.
        val smsCode = Objects.requireNonNull(password.value)
        val reqLogin = LoginSmsReq(loginName, mobile, smsCode)
        isLoading.value = true
        loginRepository.smsLogin(reqLogin, object : ILoginData.LoginCallback {
            override fun onLoginSuccess(response: LoginRsp) {
                // isLoading is lowered before saveToken here, while pwdLogin lowers it after; in
                // both, the token is stored before loginOKEvent fires.
                isLoading.value = false
                // 保存用户的终端token
                saveToken(response.token)
                loginOKEvent.value = response
            }

            override fun onLoginFailed(error: String) {
                ToastUtils.showShort(error)
                isLoading.value = false
            }
        })
    }

    fun getSmsCode(context: Context) {
        // The message includes the current account value. The SMS is requested only from the
        // positive button; the negative button has no listener and just dismisses the dialog.
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.str_confirm_phone_title))
            .setMessage(context.resources.getString(R.string.str_confirm_phone_content, account.value))
            .setNegativeButton(context.resources.getString(R.string.str_common_cancel), null)
            .setPositiveButton(context.resources.getString(R.string.str_common_confirm)) { _, _ ->
                sendSms()
            }
            .create()
        dialog.show()
        // getButton is called after show() because an AlertDialog's buttons exist only once the
        // dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorSubTitleBlack))
    }

    /**
     * 清空账号
     */
    fun clearAccount(v: View) {
        account.value = ""
    }

    /**
     * 清空密码
     */
    fun clearPwd(v: View) {
        password.value = ""
    }

    /**
     * 清空原密码
     */
    fun clearOldPwd() {
        oldPwd?.value = ""
    }

    /**
     * 清除新密码
     */
    fun clearNewPwd() {
        newPwd?.value = ""
    }

    /**
     * 登录提交
     */
    fun checkLogin() {
        // A tab value of true takes the company query path, using the password field as its second
        // credential. false, or a null value, falls through to password login.
        if (isPhoneTab.value == true) {
            queryCompany()
        } else {
            pwdLogin()
        }
    }

    /**
     * 切换App的语言，点击按钮
     *
     */
    fun changeLanguage(view: View) {
        // The clicked view's context becomes the event payload for the observer that applies the
        // language change.
        changeLanguageCommand.setValue(view.context)
    }


    /**
     * Used by every success path that receives a token: pwdLogin, the token branch of
     * queryCompany, and smsLogin. Each entity is read, created if absent, changed and written
     * back, so a first login and a repeat login take the same steps.
     */
    private fun saveToken(token: String) {
        var tokenEntity = tokenDao.queryTokenEntity()
        if (tokenEntity == null) {
            tokenEntity = TokenEntity()
        }
        tokenEntity.token = token
        tokenDao.updateToken(tokenEntity)
        var loginStatusEntity = loginStatusDao.queryLoginStatus()
        if (loginStatusEntity == null) {
            loginStatusEntity = LoginStatusEntity()
        }
        // Setting the token and marking the logged-in state belong together; updatePwd undoes both
        // on a successful password change.
        loginStatusEntity.isLogged = true
        loginStatusDao.updateLoginStatus(loginStatusEntity)
    }
}
