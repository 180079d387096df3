/*
 * Runs a forgot-password flow across several navigation destinations: checking an account,
 * choosing phone or email, confirming an SMS code and setting a new password. The fields hold
 * two-way screen state and one-shot events that the screens observe. Each request method sets
 * isLoading to true, and its callbacks set it back to false. verifyAccount must run first because
 * it stores mTmcCode, which requestSmsCode, sendEmail and verifySms later send along with
 * loginName. verifySms forwards the server's extra string to the reset destination, and reset
 * sends the extra field together with the new password.
 */
package com.ly.tmc.login.viewmodel

import android.app.Application
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.Navigation
import app.login.proxy.LoginDataProxy
import app.utils.TmcUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.login.R
import com.ly.tmc.login.persistence.IForgotData
import com.ly.tmc.login.persistence.remote.req.QueryPhoneEmailReq
import com.ly.tmc.login.persistence.remote.req.ResetPwdReq
import com.ly.tmc.login.persistence.remote.req.ResetSmsReq
import com.ly.tmc.login.persistence.remote.req.TmcCodeReq
import com.ly.tmc.login.persistence.remote.req.VerifyAccountReq
import com.ly.tmc.login.persistence.remote.req.VerifySmsReq
import com.ly.tmc.login.persistence.remote.rsp.QueryPhoneEmailRsp
import com.ly.tmc.login.persistence.remote.rsp.TmcCodeRsp
import com.ly.tmcservices.base.SingleLiveEvent

class ForgotViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These commands carry no payload; call() fires each one once for whichever screen observes
     * it.
     */
    val closeCommand = SingleLiveEvent<Void>()
    val noResultCommand = SingleLiveEvent<Void>()
    val goSearchCommand = SingleLiveEvent<Void>()
    val smsOkCommand = SingleLiveEvent<Void>()
    val confirmToSendSMS = SingleLiveEvent<Void>()
    /**
     * Set to true at the start of every request method and cleared by a callback or by a failed
     * validation step.
     */
    val isLoading = SingleLiveEvent<Boolean>()

    val loginName = SingleLiveEvent<String>()
    val smsCode = SingleLiveEvent<String>()
    /**
     * Set to true in init, so sendEmailOrCheckSms takes the SMS path until the view switches this
     * off.
     */
    val isPhoneTab = ObservableBoolean()
    /**
     * Set to true only in the success callback of requestSmsCode.
     */
    val isSendSms = ObservableBoolean()
    val maskPhone = SingleLiveEvent<String>()
    val maskEmail = SingleLiveEvent<String>()
    val isTiming = ObservableBoolean()
    val newPassword = SingleLiveEvent<String>()
    val verifyPassword = SingleLiveEvent<String>()
    /**
     * Read only by reset, as the first argument of ResetPwdReq; nothing in this class assigns it.
     */
    var extra = ObservableField<String>()

    /**
     * Replaced by the code returned from getTmcCode in verifyAccount; later SMS, email and verify
     * requests send whatever value it holds at that point.
     */
    private var mTmcCode: String? = ""

    /**
     * These initial values give the string events non-null values before any screen writes to
     * them.
     */
    init {
        loginName.value = ""
        maskPhone.value = ""
        maskEmail.value = ""
        isPhoneTab.set(true)
    }

    fun upToSend(view: View) {
        Navigation.findNavController(view).navigate(R.id.nav_up_send_fg)
    }

    fun close() {
        closeCommand.call()
    }

    /**
     * Sends loginName with the stored code; success fires smsOkCommand and marks isSendSms, while
     * failure shows the server's error text.
     */
    fun requestSmsCode() {
        isLoading.value = true
        if (loginName.value != null && mTmcCode != null) {
            val req = ResetSmsReq(loginName.value!!, mTmcCode!!)
            LoginDataProxy.requestSmsCode(req, object : IForgotData.VerifyCallback {
                override fun onVerifyFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false
                }

                override fun onVerifySuccess(extra: String) {
                    smsOkCommand.call()
                    isSendSms.set(true)
                    isLoading.value = false
                }
            })
        } else {
            LogUtils.e("tmcCode码不能为空")
        }
    }

    fun reset() {
        isLoading.value = true
        // Only a non-null newPassword equal to verifyPassword passes; for example "abc" against
        // "abd" shows the tip and returns before any request.
        if (newPassword.value == null || newPassword.value != verifyPassword.value) {
            ToastUtils.showLong(R.string.str_tips_verify_rest_pwd)
            isLoading.value = false
            return
        }

        // The !! throws if extra is unset. The password check above also rejects an unset new
        // password.
        val req = ResetPwdReq(extra.get()!!, newPassword.value!!)
        LoginDataProxy.resetPwd(req, object : IForgotData.VerifyCallback {
            override fun onVerifyFailed(error: String) {
                ToastUtils.showShort(error)
                isLoading.value = false
            }

            // On success, closeCommand fires before the success toast appears.
            override fun onVerifySuccess(extra: String) {
                closeCommand.call()
                ToastUtils.showLong(R.string.str_tips_rest_pwd_ok)
                isLoading.value = false
            }
        })
    }

    /**
     * Uses the same inputs as requestSmsCode but a QueryPhoneEmailReq; success closes the flow and
     * shows the server's extra text as a toast.
     */
    fun sendEmail() {
        isLoading.value = true;
        if (loginName.value != null && mTmcCode != null) {
            val req = QueryPhoneEmailReq(loginName.value!!, mTmcCode!!)
            LoginDataProxy.sendEmail(req, object : IForgotData.VerifyCallback {
                override fun onVerifyFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false;
                }

                override fun onVerifySuccess(extra: String) {
                    closeCommand.call()
                    ToastUtils.showShort(extra)
                    isLoading.value = false;
                }
            })
        } else {
            LogUtils.e("tmcCode码不能为空")
        }
    }

    fun confirmToSendSMS() {
        confirmToSendSMS.call()
    }

    fun upToVerify(view: View) {
        Navigation.findNavController(view).navigate(R.id.nav_up_verify_fg)
    }

    /**
     * Chains three calls: getTmcCode, then verifyAccount, then getPhoneEmail. Each failure shows
     * its message and clears isLoading, and only the last step can navigate.
     */
    fun verifyAccount(view: View) {
        isLoading.value = true
        // isNullOrEmpty rejects both a null and an empty account name before any network call is
        // made.
        if (loginName.value.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.str_input_checking_account)
            isLoading.value = false
            return
        }
        // The TMC code is requested for the URL that TmcUtils provides, not for the account.
        val req = TmcCodeReq(TmcUtils.getTmcUrl())
        LoginDataProxy.getTmcCode(req, object : IForgotData.TmcCodeCallback {
            override fun onTmcCodeFailed(msg: String) {
                ToastUtils.showShort(msg)
                isLoading.value = false
            }

            override fun onTmcCodeSuccess(codeRsp: TmcCodeRsp) {
                //处理tmcCode codeRsp
                mTmcCode = codeRsp.tmcCode
                //向服务器验证账号
                if (loginName.value != null && mTmcCode != null) {
                    // loginName was checked just above, so the fallback does not apply here.
                    val req = VerifyAccountReq(
                        loginName.value ?: "",
                        codeRsp.tmcCode
                    )
                    LoginDataProxy.verifyAccount(req, object : IForgotData.VerifyCallback {
                        override fun onVerifyFailed(error: String) {
                            ToastUtils.showShort(error)
                            isLoading.value = false
                        }

                        override fun onVerifySuccess(extra: String) {
                            //成功后查询账号对应的邮箱与手机号
                            val qPEReq = QueryPhoneEmailReq(loginName.value!!, mTmcCode!!)
                            LoginDataProxy.getPhoneEmail(
                                qPEReq,
                                object : IForgotData.QueryPhoneEmailCallback {
                                    override fun onQueryFailed(msg: String) {
                                        ToastUtils.showShort(msg)
                                        isLoading.value = false
                                    }

                                    override fun onQuerySuccess(rsp: QueryPhoneEmailRsp) {
                                        // When both masks come back empty, noResultCommand fires
                                        // instead of navigating; one non-empty mask is enough to
                                        // reach the send destination.
                                        if (rsp.maskEmail.isEmpty() && rsp.maskPhone.isEmpty()) {
                                            noResultCommand.call()
                                        } else {
                                            maskPhone.value = rsp.maskPhone
                                            maskEmail.value = rsp.maskEmail
                                            // The view captured by verifyAccount is reused here
                                            // after the three calls complete, to find its
                                            // NavController.
                                            Navigation.findNavController(view)
                                                .navigate(R.id.nav_to_send_fg)
                                        }
                                        isLoading.value = false
                                    }
                                })
                        }
                    })
                }
            }
        })
    }

    /**
     * Returns quietly, with no toast, when no SMS code has been entered.
     */
    fun verifySms(view: View) {
        isLoading.value = true
        if (smsCode.value == null) {
            isLoading.value = false
            return
        }
        if (loginName.value != null && mTmcCode != null) {
            // smsCode was checked above; loginName and mTmcCode are checked here.
            val req = VerifySmsReq(
                loginName.value!!,
                mTmcCode!!,
                smsCode.value!!
            )
            LoginDataProxy.verifySmsCode(req, object : IForgotData.VerifyCallback {
                override fun onVerifyFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false
                }

                // The server's extra string is bundled under the key "extra" for the reset
                // destination.
                override fun onVerifySuccess(extra: String) {
                    Navigation.findNavController(view)
                        .navigate(R.id.nav_to_reset_fg, bundleOf("extra" to extra))
                    isLoading.value = false
                }
            })
        } else {
            LogUtils.e("tmcCode码不能为空")
        }
    }

    /**
     * On the phone tab, verifySms only starts its request, so goSearchCommand fires right away
     * without waiting for the result; otherwise sendEmail runs.
     */
    fun sendEmailOrCheckSms(view: View) {
        if (isPhoneTab.get()) {
            verifySms(view)
            goSearchCommand.call()
        } else {
            sendEmail()
        }
    }
}
