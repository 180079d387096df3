package start

import android.os.Looper
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.ly.tmc.login.persistence.remote.req.LoginPwdReq
import com.ly.tmc.login.persistence.remote.rsp.LoginRsp
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.qualerel.netframe.entity.JsonResponse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs a user in at the stand-in server the way the login screen does (password login, then the
 * token and the login flag stored), for starts and tests of the screens behind the login.
 */
object SignIn {
    fun signIn(loginName: String, password: String) {
        var token: String? = null
        var error: String? = null
        HttpApi.sendRequest(ServerApiConfig.LOGIN_WITH_PWD, LoginPwdReq(loginName, password, "app.example"), object : IHttpCallBack {
            override fun onFailed(e: String) {
                error = e
            }
            override fun onSuccess(response: JsonResponse) {
                token = response.getResponseBody(LoginRsp::class.java).token
            }
        })
        idleUntil { token != null || error != null }
        check(token != null) { "sign-in of $loginName failed: $error" }
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity() ?: TokenEntity()
        tokenEntity.token = token!!
        LocalDatabaseHelper.getTokenDao().updateToken(tokenEntity)
        val status = LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus() ?: LoginStatusEntity()
        status.isLogged = true
        LocalDatabaseHelper.getLoginStatusDao().updateLoginStatus(status)
    }

    /** The older generation's sign-in: its login screen's password login, which stores the token and the user. */
    fun olderSignIn(loginName: String, password: String) {
        val controller = Robolectric.buildActivity(com.beldarex.mixapp.activity.LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<EditText>(com.beldarex.R.id.et_account_login).setText(loginName)
        login.findViewById<EditText>(com.beldarex.R.id.et_pwd_login).setText(password)
        login.findViewById<android.view.View>(com.beldarex.R.id.tv_sign_in_login).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // signed in when the login opens the main screen (the system's permission requests name no screen)
        idleUntil { app.nextStartedActivity?.component != null }
        check(SPUtils.getInstance("tmcSP").getString("app_token").isNotEmpty()) { "sign-in of $loginName failed" }
        controller.pause().stop().destroy()
    }

    /** Runs the main looper until done, for ten seconds at most (the caller checks what it waited for). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}
