package com.ly.tmc.home

import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.login.persistence.remote.req.LoginPwdReq
import com.ly.tmc.login.persistence.remote.rsp.LoginRsp
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.qualerel.netframe.entity.JsonResponse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * Test helpers: signs in at the stand-in server the way the login screen does (password login,
 * token and login flag stored), waits for answers, and opens a route the way the code does.
 */
object TestSession {

    /** Runs the main looper until the condition holds (answers come back on it). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out waiting for $what; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition())
    }

    fun login(loginName: String = "zhangwei", password: String = "Trip2024") {
        StubServer.start()
        var token: String? = null
        HttpApi.sendRequest(ServerApiConfig.LOGIN_WITH_PWD, LoginPwdReq(loginName, password, "app.example"), object : IHttpCallBack {
            override fun onFailed(error: String) = throw AssertionError(error)
            override fun onSuccess(response: JsonResponse) {
                token = response.getResponseBody(LoginRsp::class.java).token
            }
        })
        waitUntil("login") { token != null }
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity() ?: TokenEntity()
        tokenEntity.token = token!!
        LocalDatabaseHelper.getTokenDao().updateToken(tokenEntity)
        val status = LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus() ?: LoginStatusEntity()
        status.isLogged = true
        LocalDatabaseHelper.getLoginStatusDao().updateLoginStatus(status)
    }

    /** The intent that ARouter starts for the route, with string extras. */
    fun intentOf(path: String, vararg extras: Pair<String, String>): Intent {
        val app = RuntimeEnvironment.getApplication()
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> postcard.withString(k, v) }
        postcard.navigation(app)
        return shadowOf(app).nextStartedActivity
    }
}
