package com.ly.tmcservices.webapp.entity.user

/**
 * @description 登录成功或失败的消息
 */

//自己生成的 固定值
private const val FAILED_CODE = "0"
/**
 * Public while FAILED_CODE stays private, so only this value is usable elsewhere.
 */
const val SUCCESS_CODE = "1"

/**
 * Native answer to user_login, sent through ntvCB.
 */
class H5DataLogin {
    var pluginname: String? = null
    lateinit var tagname: String
    lateinit var param: LoginParam

    inner class LoginParam(val CBData: String)
}
