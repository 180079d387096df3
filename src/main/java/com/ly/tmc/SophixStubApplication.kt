/*
 * Starts the Sophix hot-fix SDK before the real application runs. attachBaseContext calls
 * initSophix, which gives SophixManager the app version and secret metadata and then initializes
 * it. The @SophixEntry stub names TmcApplication as the application that Sophix hands control to.
 */
package com.ly.tmc

import android.content.Context
import androidx.annotation.Keep
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry
import com.taobao.sophix.SophixManager
import com.taobao.sophix.listener.PatchLoadStatusListener

class SophixStubApplication : SophixApplication() {

    private fun initSophix() {
        // If the package lookup throws, a fixed version string is used so that initialization
        // still receives a version.
        val version = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            "3.1.2"
        }
        SophixManager.getInstance().setContext(this)
            .setAppVersion(version)
            .setSecretMetaData(idSecret, appSecret, rsaSecret)
            .setEnableDebug(false)
            .setEnableFullLog()
            .setPatchLoadStatusStub(PatchListener)
            .initialize()
    }

    object PatchListener : PatchLoadStatusListener {
        override fun onLoad(mode: Int, code: Int, info: String?, handlePatchVersion: Int) {
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs after super so that packageManager has a base context. It also runs before any
        // onCreate, so Sophix is set up before TmcApplication starts.
        initSophix()
    }

    @Keep
    @SophixEntry(TmcApplication::class)
    class RealApplicationStub

    companion object {
        const val appSecret = "YOUR_APP_SECRET"
        const val idSecret = "YOUR_APP_ID"
        const val rsaSecret = "YOUR_RSA_SECRET"
    }
}
