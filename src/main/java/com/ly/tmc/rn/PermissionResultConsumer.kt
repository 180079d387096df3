/*
 * Shows a toast when the location permission request it is given to comes back denied.
 */
package com.ly.tmc.rn

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

internal object PermissionResultConsumer : Consumer<Boolean> {

    override fun accept(aBoolean: Boolean) {
        if (!aBoolean) {
            ToastUtils.showShort("请在设置里开启定位权限，否则将影响部分功能使用")
        }
    }
}
