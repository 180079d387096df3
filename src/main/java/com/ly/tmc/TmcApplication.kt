/*
 * Starts the app: runs TmcInitializer, asks Sophix to query for and load the newest patch, then
 * logs device, emulator and build details.
 */
package com.ly.tmc

import android.app.Application
import app.util.AppVersion
import app.util.DeviceInfo
import app.util.EmulatorCheck
import com.blankj.utilcode.util.LogUtils
import com.taobao.sophix.SophixManager

class TmcApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        TmcInitializer.init(this)
        //拉取阿里云热修复最新补丁
        SophixManager.getInstance().queryAndLoadNewPatch()
        LogUtils.d(
            "onCreate: ${DeviceInfo.properties()}\n" +
                    " ${DeviceInfo.summaryInfo()} packageName:$packageName 模拟器：${EmulatorCheck.isEmulator()}\n" +
                    " Apk签名：${AppVersion.versionCode()} buildType: release debug:${AppVersion.isDebug()}"
        )
    }
}
