/*
 * Declares the password-recovery data contract: each operation takes a request object, returns
 * nothing and reports its outcome only through the callback passed with it. Five operations share
 * VerifyCallback, which carries just a string on success or failure. The phone/email query and the
 * TmcCode lookup each get a typed response through their own callback. The interface sets no order
 * between the steps.
 */
package com.ly.tmc.login.persistence

import com.ly.tmc.login.persistence.remote.req.QueryPhoneEmailReq
import com.ly.tmc.login.persistence.remote.req.ResetPwdReq
import com.ly.tmc.login.persistence.remote.req.ResetSmsReq
import com.ly.tmc.login.persistence.remote.req.TmcCodeReq
import com.ly.tmc.login.persistence.remote.req.VerifyAccountReq
import com.ly.tmc.login.persistence.remote.req.VerifySmsReq
import com.ly.tmc.login.persistence.remote.rsp.QueryPhoneEmailRsp
import com.ly.tmc.login.persistence.remote.rsp.TmcCodeRsp

/**
 * 找回密码的接口，包含找回密码流程中的所有请求
 */
interface IForgotData {
    /**
     * 邮箱找回密码
     */
    fun sendEmail(body: QueryPhoneEmailReq, callback: VerifyCallback)

    /**
     * Sends a ResetSmsReq and reports through the same VerifyCallback as the other reset steps.
     */
    fun requestSmsCode(body: ResetSmsReq, callback: VerifyCallback)

    /**
     * 验证是否允许找回密码
     */
    fun verifyAccount(body: VerifyAccountReq, callback: VerifyCallback)

    /**
     * 验证短信验证码
     */
    fun verifySmsCode(body: VerifySmsReq, callback: VerifyCallback)

    /**
     * 重置密码接口请求
     */
    fun resetPwd(body: ResetPwdReq, callback: VerifyCallback)

    /**
     * 查询邮箱或手机号
     */
    fun getPhoneEmail(body: QueryPhoneEmailReq, callback: QueryPhoneEmailCallback)

    /**
     * 获取TmcCode
     */
    fun getTmcCode(body: TmcCodeReq, callback: TmcCodeCallback)

    /**
     *  处理重置密码流程的回调
     *  error: 错误信息
     */
    interface VerifyCallback {
        // Success carries only a raw string, and one callback type serves five requests, so a
        // shared instance cannot tell which request finished.
        fun onVerifySuccess(data: String)
        fun onVerifyFailed(error: String)
    }

    /**
     * 处理查询绑定信息的回调
     */
    interface QueryPhoneEmailCallback {
        fun onQuerySuccess(rsp: QueryPhoneEmailRsp)
        fun onQueryFailed(error: String)
    }


    /**
     * 处理获取TmcCode的回调
     */
    interface TmcCodeCallback {
        fun onTmcCodeSuccess(codeRsp: TmcCodeRsp)
        fun onTmcCodeFailed(error: String)
    }
}
