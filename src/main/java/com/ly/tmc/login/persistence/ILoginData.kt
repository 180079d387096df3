/*
 * Declares the login data contract, where every request reports through its callback and failures
 * arrive as message strings. Password and SMS login both deliver a LoginRsp through LoginCallback,
 * and the company query delivers a QueryComRsp. The SMS-code request only signals success or
 * failure.
 */
package com.ly.tmc.login.persistence

import com.ly.tmc.login.persistence.remote.req.LoginPwdReq
import com.ly.tmc.login.persistence.remote.req.LoginSmsReq
import com.ly.tmc.login.persistence.remote.req.QueryCompanyReq
import com.ly.tmc.login.persistence.remote.req.SmsReq
import com.ly.tmc.login.persistence.remote.rsp.LoginRsp
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp

/**
 * 登录的接口，包含登录过程中的所有请求
 */
interface ILoginData {

    /**
     * 账号密码登录请求
     */
    fun pwdLogin(body: LoginPwdReq, callback: LoginCallback)

    /**
     * 短信登录的请求
     */
    fun smsLogin(body: LoginSmsReq, callback: LoginCallback)

    /**
     * 查询企业信息
     * @body - QueryCompanyReq
     * @callback - PhoneLoginCallback
     */
    fun queryCompany(body: QueryCompanyReq, callback: PhoneLoginCallback)

    /**
     * 获取短信验证码
     */
    fun requestSms(body: SmsReq ,callback: SmsCallback)

    /*****回调*****************************************************/
    /**
     *  处理登录的回调
     *  response：登录成功后返回的response
     *  error：登录出错的提示信息
     */
    interface LoginCallback {
        fun onLoginSuccess(response: LoginRsp)
        fun onLoginFailed(error: String)
    }

    /**
     * 处理获取短信验证码的回调
     */
    interface SmsCallback {
        /**
         * Success carries no data, so only the fact of success reaches the caller.
         */
        fun onSmsSuccess()
        fun onSmsFailed(error: String)
    }

    /**
     * 查询企业信息的回调
     */
    interface PhoneLoginCallback {
        /**
         * Delivers the queryCompany result. onQueryFailed has the same signature as in
         * QueryPhoneEmailCallback, so a class implementing both has one method serving both
         * failures.
         */
        fun onQuerySuccess(response: QueryComRsp)
        fun onQueryFailed(error: String)
    }
}
