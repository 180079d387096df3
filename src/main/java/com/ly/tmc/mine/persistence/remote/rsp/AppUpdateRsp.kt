package com.ly.tmc.mine.persistence.remote.rsp

/**
 * Answer of the upgrade query: the latest version code, whether the upgrade is forced
 * (upgradeType 1), the text to show and where the APK is.
 */
class AppUpdateRsp {
    var latestVersionCode: Int = 0
    var latestVersionNum: String = ""
    var upgradeType: Int = 0
    var upgradeTips: String = ""
    var downloadUrl: String = ""
}
