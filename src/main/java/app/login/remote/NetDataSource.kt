/*
 * Connects the login, forgot-password and modify-password data interfaces to HTTP. Each override
 * sends its request body to one ServerApiConfig endpoint through HttpApi and wraps the caller's
 * callback in an anonymous IHttpCallBack. Transport failures pass the error string through
 * unchanged. On success, most methods parse the JsonResponse into a typed response class; some
 * forward the parsed value directly, others turn a null parse result into a failure with a fixed
 * message. The object holds no mutable state, so its calls need no particular order.
 */
package app.login.remote

import com.ly.tmc.login.persistence.IForgotData
import com.ly.tmc.login.persistence.ILoginData
import com.ly.tmc.login.persistence.IModifyData
import com.ly.tmc.login.persistence.remote.req.LoginPwdReq
import com.ly.tmc.login.persistence.remote.req.LoginSmsReq
import com.ly.tmc.login.persistence.remote.req.ModifyPwdReq
import com.ly.tmc.login.persistence.remote.req.QueryCompanyReq
import com.ly.tmc.login.persistence.remote.req.QueryPhoneEmailReq
import com.ly.tmc.login.persistence.remote.req.ResetPwdReq
import com.ly.tmc.login.persistence.remote.req.ResetSmsReq
import com.ly.tmc.login.persistence.remote.req.SmsReq
import com.ly.tmc.login.persistence.remote.req.TmcCodeReq
import com.ly.tmc.login.persistence.remote.req.VerifyAccountReq
import com.ly.tmc.login.persistence.remote.req.VerifySmsReq
import com.ly.tmc.login.persistence.remote.rsp.LoginRsp
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp
import com.ly.tmc.login.persistence.remote.rsp.QueryPhoneEmailRsp
import com.ly.tmc.login.persistence.remote.rsp.StatusRsp
import com.ly.tmc.login.persistence.remote.rsp.TmcCodeRsp
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.qualerel.netframe.entity.JsonResponse

/**
 * A single shared instance serves all three interfaces, so every screen that uses it goes through
 * the same HttpApi reference.
 */
object NetDataSource: ILoginData, IForgotData, IModifyData {

    /**
     * Every endpoint is sent through this one field, whose value is the HttpApi object itself.
     */
    private val api: HttpApi = HttpApi

    override fun getPhoneEmail(body: QueryPhoneEmailReq, callback: IForgotData.QueryPhoneEmailCallback) {
        // Each anonymous IHttpCallBack captures only the caller's callback. Each branch in it
        // makes exactly one call on that callback, either the failure method or the success
        // method.
        api.sendRequest(ServerApiConfig.LOGIN_GET_PHONE_AND_EMAIL, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
              callback.onQueryFailed(error)
            }

            override fun onSuccess(response: JsonResponse) {
                // A null parse result is not handed to onQuerySuccess; it is reported through
                // onQueryFailed with the fixed text below.
                val rsp = response.getResponseBody(QueryPhoneEmailRsp::class.java)
                if(rsp != null) {
                    callback.onQuerySuccess(rsp)
                } else {
                    callback.onQueryFailed("getPhoneEmail response data null")
                }
            }
        })
    }

    override fun getTmcCode(body: TmcCodeReq, callback: IForgotData.TmcCodeCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_GET_TMC_CODE, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onTmcCodeFailed(error)
            }

            override fun onSuccess(response: JsonResponse) {
                // getTmcCode follows the same rule as getPhoneEmail: a TmcCodeRsp reaches
                // onTmcCodeSuccess only when parsing returned non-null.
                val rsp = response.getResponseBody(TmcCodeRsp::class.java)
                if(rsp != null) {
                    callback.onTmcCodeSuccess(rsp)
                } else {
                    callback.onTmcCodeFailed("getTmcCode response data null")
                }
            }
        })
    }

    override fun pwdLogin(body: LoginPwdReq, callback: ILoginData.LoginCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_WITH_PWD, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onLoginFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                // Unlike the forgot-password calls, the parsed LoginRsp goes to onLoginSuccess
                // with no null check, so the callback receives exactly what getResponseBody
                // returned.
                val rsp = response.getResponseBody(LoginRsp::class.java)
                callback.onLoginSuccess(rsp)
            }
        })
    }

    override fun queryCompany(body: QueryCompanyReq, callback: ILoginData.PhoneLoginCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_QUERY_COMPANY, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onQueryFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                // queryCompany also forwards the parsed QueryComRsp without a null check. Its
                // success and failure go to the PhoneLoginCallback rather than LoginCallback.
                val rsp = response.getResponseBody(QueryComRsp::class.java)
                callback.onQuerySuccess(rsp)
            }
        })
    }

    override fun requestSms(body: SmsReq, callback: ILoginData.SmsCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_GET_SMS_CODE, body, object : IHttpCallBack{
            override fun onFailed(error: String) {
                callback.onSmsFailed(error)
            }

            override fun onSuccess(response: JsonResponse) {
                // The response body is never read here, so success only means the HTTP layer
                // reported onSuccess for the SMS request.
                callback.onSmsSuccess()
            }
        })
    }

    /**
     * requestSmsCode, resetPwd, sendEmail, verifyAccount and verifySmsCode all report through
     * VerifyCallback. The caller tells the outcomes apart only by which call it made.
     */
    override fun requestSmsCode(body: ResetSmsReq, callback: IForgotData.VerifyCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_GET_SMS_FOR_RESET_PWD, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onVerifyFailed(error)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(StatusRsp::class.java)
                if(rsp != null) {
                    // Only the data field of StatusRsp is passed on, not the whole response.
                    callback.onVerifySuccess(rsp.data)
                } else {
                    callback.onVerifyFailed("requestSmsCode response data null")
                }
            }
        })
    }

    override fun resetPwd(body: ResetPwdReq, callback: IForgotData.VerifyCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_RESET_MODIFY_PWD, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onVerifyFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(StatusRsp::class.java)
                if(rsp != null) {
                    callback.onVerifySuccess(rsp.data)
                } else {
                    callback.onVerifyFailed("sendEmail response data null")
                }
            }
        })
    }

    /**
     * sendEmail reuses QueryPhoneEmailReq, the same body type as getPhoneEmail, but posts it to
     * the send-email endpoint.
     */
    override fun sendEmail(body: QueryPhoneEmailReq, callback: IForgotData.VerifyCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_RESET_SEND_EMAIL, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onVerifyFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(StatusRsp::class.java)
                if(rsp != null) {
                    callback.onVerifySuccess(rsp.data)
                } else {
                    callback.onVerifyFailed("sendEmail response data null")
                }
            }
        })
    }

    override fun smsLogin(body: LoginSmsReq, callback: ILoginData.LoginCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_WITH_SMS, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onLoginFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                // smsLogin shares pwdLogin's LoginCallback and forwards the parsed LoginRsp the
                // same way, without a null check.
                val rsp = response.getResponseBody(LoginRsp::class.java)
                callback.onLoginSuccess(rsp)
            }
        })
    }

    override fun updatePwd(body: ModifyPwdReq, callback: IModifyData.IModifyCallback) {
        api.sendRequest(ServerApiConfig.UPDATE_USER_PWD, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
               callback.onModifyFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                // As in requestSms, the response body is ignored. Any onSuccess from the HTTP
                // layer counts as a completed password change.
                callback.onModifySuccess()
            }
        })
    }

    override fun verifyAccount(body: VerifyAccountReq, callback: IForgotData.VerifyCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_VALIDATE_ACCOUNT, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onVerifyFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(StatusRsp::class.java)
                // only a data value of "1" counts as a verified account
                if(rsp != null && rsp.data == "1"){
                    callback.onVerifySuccess(rsp.data)
                } else {
                    callback.onVerifyFailed("verifyAccount response data null")
                }
            }
        })
    }

    override fun verifySmsCode(body: VerifySmsReq, callback: IForgotData.VerifyCallback) {
        api.sendRequest(ServerApiConfig.LOGIN_VERIFY_SMS_CODE, body, object : IHttpCallBack {
            override fun onFailed(error: String) {
                callback.onVerifyFailed(error)
            }
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(StatusRsp::class.java)
                if(rsp != null) {
                    // This method forwards the extra field of StatusRsp instead of data, so its
                    // success value differs from the other VerifyCallback methods.
                    callback.onVerifySuccess(rsp.extra)
                } else {
                    callback.onVerifyFailed("verifySmsCode response data null")
                }
            }
        })
    }
}
