/*
 * Backs a user profile and settings screen. It exposes the first locally stored user as LiveData,
 * edits that row in place for birthday and QQ or WeChat unbinding, and sends profile, language,
 * logout and upgrade-check requests through the mine data repository. Each request reports back
 * through an IHttpCallBack object. The callbacks that raised the shared isLoading flag clear it
 * again on both success and failure, and one-shot SingleLiveEvents such as updateInfoOk and
 * loginOutCommand tell the view what to do next. Upgrading needs checkUpdate to have filled
 * updateRsp before upgrade is called, and dialogs take their context from a View argument or the
 * top activity.
 */
package com.ly.tmc.mine.viewmodel

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.show
import com.afollestad.materialdialogs.title
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.just.agentweb.AgentWebConfig
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.ly.tmc.mine.R
import app.data.mine.MineDataRepo as MineRepository
import com.ly.tmc.mine.persistence.remote.req.UpdateUserInfoReq
import com.ly.tmc.mine.persistence.remote.req.UpdateUserLanguageReq
import com.ly.tmc.mine.persistence.remote.rsp.AppUpdateRsp
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.user.DbUserDao
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.downloader.DownloadManager
import com.ly.tmcservices.downloader.FileDownloadListener
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.AppUpgradeReq
import com.ly.tmcservices.network.req.TokenReq
import app.utils.DateFormats
import app.utils.TmcUtils
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.widget.picker.DatePickerDialog
import com.qualerel.netframe.entity.JsonResponse
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds only Application-scoped state. Actions that need an Activity context get it from a View
 * argument or ActivityUtils instead of storing one.
 */
class UserInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val mDataRepo = MineRepository()

    private val userDao: DbUserDao = LocalDatabaseHelper.getUserDatabase()
    /**
     * The methods that edit the user read userEntity.value, so they depend on the first user row
     * having already been delivered to this LiveData.
     */
    var userEntity: LiveData<DbUserEntity> = userDao.queryFirstUser()

    //绑定的qq三方是否删除
    var isDeletedQQ: ObservableBoolean = ObservableBoolean()

    //绑定的微信三方是否删除
    var isDeletedWeChat: ObservableBoolean = ObservableBoolean()

    /**
     * Starts as "v" plus the installed version name. checkUpdate replaces it with the new-version
     * text only when a higher version code arrives.
     */
    val versionStr: ObservableField<String> = ObservableField()
    /**
     * Last successful upgrade-check response. upgrade reads it through .value when clicked instead
     * of observing it.
     */
    val updateRsp = SingleLiveEvent<AppUpdateRsp>()

    //缓存大小
    val cacheSize = SingleLiveEvent<String>()
    /**
     * Fired only after the server accepts the profile update.
     */
    val updateInfoOk = SingleLiveEvent<Unit>()
    /**
     * Fired only when the server logout succeeds, before the local login status is written.
     */
    val loginOutCommand = SingleLiveEvent<Unit>()

    //消息推送检查的状态
    val isChecked = ObservableBoolean()

    //loadingView标志
    val isLoading = SingleLiveEvent<Boolean>()
    /**
     * Download percentage in the range 0 to 100, reset to 0 each time a download starts.
     */
    val downloadProgress = SingleLiveEvent<Float>()

    //修改信息loading标志
    var isEditing = SingleLiveEvent<Boolean>()

    /**
     * Init blocks run in declaration order. This one turns the push switch on by default without
     * reading any stored setting.
     */
    init {
        isChecked.set(true)
    }

    init {
        // Measures only the internal app cache path, once at creation. clearCache measures the
        // same path again after cleaning.
        cacheSize.value = FileUtils.getSize(PathUtils.getInternalAppCachePath())
        versionStr.set("v${AppUtils.getAppVersionName()}")
    }

    //联系客服
    fun connectUs() {
        // Requires the top activity to be a BaseActivity, because the cast is unchecked and the
        // listener below needs that type.
        val act = ActivityUtils.getTopActivity() as BaseActivity
        val dialog = AlertDialog.Builder(act)
            .setTitle(R.string.str_call_service)
            .setMessage(R.string.str_service_tel_mine)
            .setPositiveButton(R.string.str_commit_feedback, CallServiceListener(act))
            .setNegativeButton(R.string.str_common_cancel, null)
            .create()
        dialog.show()
        // AlertDialog creates its buttons during show(), so the colour calls must come after it or
        // getButton would not find them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(act, R.color.colorPrimaryDark))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(act, R.color.colorSubTitleBlack))
    }

    /**
     * Positive action of the contact dialog. It places a call to the fixed number through
     * TmcUtils.callPhone with the activity it was built for.
     */
    class CallServiceListener(private val activity: BaseActivity) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            TmcUtils.callPhone(activity, "4000000000")
        }
    }

    /**
     * Marks QQ as unbound for the view, blanks backQq on the cached row and writes it back
     * locally. The server sees this only when updateUserInfo later sends configReq, which copies
     * backQq.
     */
    fun deleteQQ() {
        isDeletedQQ.set(true)
        val cur = userEntity.value
        cur?.backQq = ""
        userDao.updateUserData(cur!!)
    }

    /**
     * Same local-only pattern as deleteQQ. The blank weChat value reaches the server through the
     * werChat field of configReq.
     */
    fun deleteWeChat() {
        isDeletedWeChat.set(true)
        val cur = userEntity.value
        cur?.weChat = ""
        userDao.updateUserData(cur!!)
    }

    //跳转到修改密码
    fun goModifyPwd() {
        ARouter.getInstance().build("/account/modify_pwd").navigation()
    }

    //跳转到协议界面
    fun goProtocol() {
        val url = TmcUtils.getBaseH5Url() + "staticpage/policy.html"
        WebActivity.openPage(url, true)
    }

    //消息推送开关
    fun msgSwitch() {
        // Only flips the local flag. No request or storage write follows.
        isChecked.set(!isChecked.get())
    }

    //退出登录
    private fun loginOut() {
        // Raises loading first, and every branch below clears it again.
        isLoading.value = true
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        var token = ""
        if (tokenEntity != null) {
            token = tokenEntity.token ?: ""
        }
        val loginStatusDao = LocalDatabaseHelper.getLoginStatusDao()
        val loginStatusEntity = loginStatusDao.queryLoginStatus() ?: LoginStatusEntity()
        // The server logout runs only when the stored status says logged in and a non-empty token
        // exists. Otherwise only loading is cleared and loginOutCommand is not fired.
        if (loginStatusEntity.isLogged && token.isNotEmpty()) {
            val tokenReq = TokenReq(token)
            mDataRepo.logOut(
                tokenReq,
                object : IHttpCallBack {
                    override fun onFailed(error: String) {
                        ToastUtils.showShort(error)
                        isLoading.value = false
                    }

                    override fun onSuccess(response: JsonResponse) {
                        loginOutCommand.call()
                        loginStatusEntity.isLogged = false
                        // Writes the same entity back with isLogged false, so a later loginOut
                        // skips the server call.
                        loginStatusDao.insertLoginStatus(loginStatusEntity)
                        isLoading.value = false
                    }
                })
        } else {
            isLoading.value = false
        }
    }

    //修改用户信息
    fun updateUserInfo() {
        isLoading.value = true
        // Sends the whole current row, not just changed fields, so local edits from deleteQQ,
        // deleteWeChat and selectDate all go out together.
        val cur = userEntity.value!!
        val updateUserInfoReq = configReq(cur)
        mDataRepo.updateUserInfo(updateUserInfoReq, object : IHttpCallBack {
            override fun onFailed(error: String) {
                ToastUtils.showShort(error)
                isLoading.value = false
            }

            override fun onSuccess(response: JsonResponse) {
                updateInfoOk.call()
                isLoading.value = false
            }
        })
    }

    /**
     *  弹出日期选择框
     */
    fun selectDate(view: View) {
        // Formats the picked date as yyyy-MM-dd, so 5 March 1990 becomes "1990-03-05". It is
        // stored only in the local row until updateUserInfo sends it.
        val timeListener = OnTimeSelectListener { date, _ ->
            val sFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeStr = TimeUtils.date2String(date, sFormatter)
            val cur = userEntity.value
            cur?.birthday = timeStr
            userDao.updateUserData(cur!!)
        }
        val pickerDialog = DatePickerDialog(view.context, timeListener)
        pickerDialog.show()
    }

    //切换不同的语言
    fun changeLanguage(view: View) {
        // Index 0 picks Chinese and index 1 picks English. Choosing the language already in use
        // returns early with no request, and any other index is handled like Chinese.
        MaterialDialog(view.context).show {
            title(R.string.str_title_language)
            listItems(items = listOf("简体中文", "English")) { _, index, _ ->
                when (index) {
                    0 -> {
                        if (DateFormats.isChinese(view.context)) return@listItems
                        updateUserLanguage(view.context, DateFormats.chineseLocale())
                    }
                    1 -> {
                        if (DateFormats.isEnglish(view.context)) return@listItems
                        updateUserLanguage(view.context, DateFormats.englishLocale())
                    }
                    else -> {
                        if (DateFormats.isChinese(view.context)) return@listItems
                        updateUserLanguage(view.context, DateFormats.chineseLocale())
                    }
                }
            }
        }
    }

    // 更新用户配置上传入参
    private fun updateLanguageConfigReq(language: Int, token: String): UpdateUserLanguageReq {
        return UpdateUserLanguageReq(language, token)
    }

    /**
     * 更新用户语言
     * @param locale 语言标识:zh, en
     */
    fun updateUserLanguage(context: Context?, locale: String, callback: IHttpCallBack? = null) {
        // With no stored token nothing is sent, loading is never raised, and the callback is never
        // invoked; only a long toast appears.
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        var token = ""
        if (tokenEntity != null) {
            token = tokenEntity.token ?: ""
        }
        // Any locale other than "en" maps to 0, so "zh" gives 0 and "en" gives 1.
        val language = if (locale == "en") 1 else 0
        if (token.isNotEmpty()) {
            isLoading.value = true
            val updateConfigReq = updateLanguageConfigReq(language, token)
            mDataRepo.updateUserLanguage(updateConfigReq, object : IHttpCallBack {
                override fun onSuccess(response: JsonResponse) {
                    isLoading.value = false
                    // The language is applied locally only after the server accepts it. With a
                    // null context the server is updated but nothing is applied here, and the
                    // caller's callback runs after this handling.
                    context?.let {
                        DateFormats.applyLanguage(context)
                    }
                    callback?.onSuccess(response)
                }

                override fun onFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false
                    callback?.onFailed(error)
                }
            })
        } else {
            ToastUtils.showLong(R.string.str_title_token_dialog)
        }
    }


    /**
     *  退出当前登录
     */
    fun signOut(view: View) {
        // Logout starts only from the positive button; the negative button just dismisses.
        val dialog = AlertDialog.Builder(view.context)
            .setMessage(R.string.str_sign_out_ask)
            .setNegativeButton(R.string.str_common_cancel, null)
            .setPositiveButton(R.string.str_common_confirm, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    loginOut()
                }
            })
            .create()

        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimaryDark))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(view.context, R.color.colorSubTitleBlack))
    }

    //清理缓存
    fun clearCache() {
        // Cleans the internal, external and web view disk caches, but cacheSize is re-measured
        // from the internal cache path alone.
        CleanUtils.cleanInternalCache()
        CleanUtils.cleanExternalCache()
        AgentWebConfig.clearDiskCache(Utils.getApp())
        cacheSize.value = FileUtils.getSize(PathUtils.getInternalAppCachePath())
    }

    //构建修改用户请求实体
    private fun configReq(user: DbUserEntity): UpdateUserInfoReq {
        // Copies the user fields one to one into the request. The token is read from the token
        // table at call time and is empty when there is no row or no token.
        val birthDay = user.birthday
        val usuallyEmail = user.usuallyEmail
        val usuallyMobile = user.usuallyMobile
        val employeeChiName = user.employeeChineseName
        val backQq = user.backQq
        val gender = user.sex
        val usuallyTel = user.usuallyTelephone
        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()
        var token = ""
        if (tokenEntity != null) {
            token = tokenEntity.token ?: ""
        }
        val weichat = user.weChat
        return UpdateUserInfoReq(
            birthday = birthDay,
            email = usuallyEmail,
            mobile = usuallyMobile,
            realNameZh = employeeChiName,
            qq = backQq,
            sex = gender,
            tel = usuallyTel,
            token = token,
            werChat = weichat
        )
    }

    fun upgrade(view: View) {
        val upgradeRspValue = updateRsp.value
        val context = view.context
        if (upgradeRspValue != null) {
            // Version codes compare as numbers. A response code of 25 against an installed 24
            // offers the dialog, while 24 or lower shows the latest-version toast, as does a
            // missing response.
            if (upgradeRspValue.latestVersionCode > AppUtils.getAppVersionCode()) {

                // With upgradeType 1 the dialog ignores the back key and outside touches. The
                // "next time" button still dismisses it.
                val cancelble = upgradeRspValue.upgradeType != 1
                val dlg = AlertDialog.Builder(context)
                    .setTitle(R.string.str_upgrade)
                    .setMessage(upgradeRspValue.upgradeTips)
                    .setNegativeButton(R.string.str_next_time, null)
                    .setCancelable(cancelble)
                    .setPositiveButton(R.string.str_update_now, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            downloadApk(upgradeRspValue.downloadUrl)
                        }
                    }).create()

                dlg.setCanceledOnTouchOutside(cancelble)
                dlg.show()

                dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorSubTitleBlack))
            } else {
                ToastUtils.showShort(context.getString(R.string.str_is_latest_version))
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.str_is_latest_version))
        }
    }

    //检查更新
    public fun checkUpdate() {
        val upgradeReq = AppUpgradeReq()
        // On failure only an error is logged and updateRsp keeps its previous value, so upgrade
        // then works from that earlier response or from null.
        mDataRepo.checkAppUpgrade(
            upgradeReq,
            object : IHttpCallBack {
                override fun onSuccess(response: JsonResponse) {
                    val responseBody = response.getResponseBody(AppUpdateRsp::class.java)
                    updateRsp.value = responseBody
                    // Only a strictly higher version code changes the label. Otherwise it keeps
                    // the v-prefixed installed name.
                    if (responseBody.latestVersionCode > AppUtils.getAppVersionCode()) {
                        versionStr.set("发现新版: v${responseBody.latestVersionNum}")
                    }
                }

                override fun onFailed(error: String) {
                    LogUtils.e(error)
                }
            })
    }

    private fun downloadApk(url: String) {
        // Reset before starting so observers begin from zero rather than a previous download's
        // percentage.
        downloadProgress.value = 0f
        val downloadManager = DownloadManager
        downloadManager.download(url)
        // The listener, which the download manager keeps, holds the LiveData and not this view model.
        val progress = downloadProgress
        downloadManager.setDownloadListener(object : FileDownloadListener {

            // Set by onStarted from the breakpoint info and used as the divisor in onProgress.
            var totalLength = 0f

            override fun onProgress(task: DownloadTask, cur: Long, taskSpeed: SpeedCalculator) {
                // cur is divided as a float, so 5,242,880 bytes of a 10,485,760-byte file gives
                // 50.
                progress.value = (cur / totalLength) * 100
            }

            override fun onStarted(info: BreakpointInfo) {
                totalLength = info.totalLength.toFloat()
            }

            // Installs only when the end cause is COMPLETED. Any other cause ends without a
            // message, and progress keeps its last value.
            override fun onCompleted(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedCalculator) {
                // 下载完成后安装
                if (cause == EndCause.COMPLETED) {
                    AppUtils.installApp(task.file)
                }
            }
        })
    }
}
