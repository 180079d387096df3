/*
 * Declares an asynchronous password change that reports back through a callback: success, or
 * failure with an error text.
 */
package com.ly.tmc.login.persistence

import com.ly.tmc.login.persistence.remote.req.ModifyPwdReq

/**
 * 修改密码的接口
 */
interface IModifyData {

    /**
     * 修改密码
     */
    fun updatePwd(body: ModifyPwdReq, callback: IModifyCallback)

    /**
     * 处理修改密码的回调
     */
    interface IModifyCallback {
        fun onModifySuccess()
        fun onModifyFailed(error: String)
    }
}
