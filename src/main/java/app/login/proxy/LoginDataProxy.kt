/*
 * Implements the login, forgot-password and modify-password data interfaces as one stateless
 * object, passing each request body and callback unchanged to NetDataSource. No method returns a
 * value, so callers get results only through the callback they pass, and NetDataSource decides
 * when and how that callback fires.
 */
package app.login.proxy

import app.login.remote.NetDataSource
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

// Forwards every login, forgot-password and modify-password request to the remote data source
object LoginDataProxy : ILoginData, IForgotData, IModifyData {

    @JvmField
    val remote = NetDataSource

    override fun getPhoneEmail(body: QueryPhoneEmailReq, callback: IForgotData.QueryPhoneEmailCallback) {
        remote.getPhoneEmail(body, callback)
    }

    override fun getTmcCode(body: TmcCodeReq, callback: IForgotData.TmcCodeCallback) {
        remote.getTmcCode(body, callback)
    }

    override fun pwdLogin(body: LoginPwdReq, callback: ILoginData.LoginCallback) {
        remote.pwdLogin(body, callback)
    }

    override fun queryCompany(body: QueryCompanyReq, callback: ILoginData.PhoneLoginCallback) {
        remote.queryCompany(body, callback)
    }

    /**
     * Login-flow SMS request; the forgot-password flow uses requestSmsCode with a ResetSmsReq
     * instead.
     */
    override fun requestSms(body: SmsReq,callback: ILoginData.SmsCallback) {
        remote.requestSms(body, callback)
    }

    /**
     * Shares IForgotData.VerifyCallback with resetPwd, sendEmail, verifyAccount and verifySmsCode,
     * so one callback type receives all of these results.
     */
    override fun requestSmsCode(body: ResetSmsReq, callback: IForgotData.VerifyCallback) {
        remote.requestSmsCode(body, callback)
    }

    override fun resetPwd(body: ResetPwdReq, callback: IForgotData.VerifyCallback) {
        remote.resetPwd(body, callback)
    }

    /**
     * Takes the same QueryPhoneEmailReq body type as getPhoneEmail.
     */
    override fun sendEmail(body: QueryPhoneEmailReq, callback: IForgotData.VerifyCallback) {
        remote.sendEmail(body, callback)
    }

    override fun smsLogin(body: LoginSmsReq, callback: ILoginData.LoginCallback) {
        remote.smsLogin(body, callback)
    }

    /**
     * Only the modify-password operation, reported through IModifyData.IModifyCallback.
     */
    override fun updatePwd(body: ModifyPwdReq, callback: IModifyData.IModifyCallback) {
        remote.updatePwd(body, callback)
    }

    override fun verifyAccount(body: VerifyAccountReq, callback: IForgotData.VerifyCallback) {
        remote.verifyAccount(body, callback)
    }

    override fun verifySmsCode(body: VerifySmsReq, callback: IForgotData.VerifyCallback) {
        remote.verifySmsCode(body, callback)
    }


}
