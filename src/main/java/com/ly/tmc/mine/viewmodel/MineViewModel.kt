/*
 * Backs the mine tab, the feedback screen and the share card with one AndroidViewModel. refresh()
 * starts two independent requests. The mileage request sets hasMileageCorp and bindMileageType and
 * fires refreshOK on both outcomes, so a pull-to-refresh can end. The approval request only
 * updates approvalNum. Train permission comes from a database LiveData that is observed from init
 * until onCleared. Entries start activities from the topmost activity or open H5 pages by URL.
 * submitFeedback brackets its request with loadingState.
 */
package com.ly.tmc.mine.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.data.mine.MineDataRepo
import app.utils.TmcUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.mine.persistence.remote.req.FeedbackReq
import com.ly.tmc.mine.persistence.remote.rsp.ApprovalNumRsp
import com.ly.tmc.mine.persistence.remote.rsp.MileageRsp
import com.ly.tmc.mine.ui.FeedbackActivity
import com.ly.tmc.mine.ui.SettingsActivity
import com.ly.tmc.mine.ui.ShareCardActivity
import com.ly.tmc.mine.ui.UserInfoActivity
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.database.user.ProductEntity
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.webapp.WebActivity
import com.qualerel.netframe.entity.JsonResponse

/**
 * The mine tab, the feedback and the share card: the stored user, the mileage card (shown when the
 * company keeps mileage), the approvals waiting, whether the user may book trains, the entries
 * opening user info, share card, settings and feedback, the approval lists (H5), the customer
 * service call, and sending feedback.
 */
class MineViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = MineDataRepo()

    val liveUser: LiveData<DbUserEntity> = LocalDatabaseHelper.getUserDatabase().queryFirstUser()
    val hasMileageCorp = ObservableBoolean(false)
    val bindMileageType = ObservableField<Int>(0)
    /**
     * Held as text for the layout, and "0" until the first answer arrives.
     */
    val approvalNum = ObservableField<String>("0")
    val hasTrainPermission = ObservableBoolean(false)

    val feedMsg = ObservableField<String>("")
    val feedMobile = ObservableField<String>("")
    val backCommand = SingleLiveEvent<Unit>()
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Fired only from the mileage callbacks, so the approval request may still be running when the
     * refresh indicator stops.
     */
    val refreshOK = SingleLiveEvent<Boolean>()

    /** The mileage, the approvals waiting and the train permission. */
    fun refresh() {
        repo.getMileageInfo(object : IHttpCallBack {
            override fun onFailed(error: String) {
                LogUtils.e("getMileageInfo $error")
                // A failure hides the mileage card but leaves bindMileageType at its last value.
                hasMileageCorp.set(false)
                refreshOK.value = true
            }

            override fun onSuccess(response: JsonResponse) {
                val mileage = response.getResponseBody(MileageRsp::class.java)
                // A null body or a null totalMileage hides the card. A totalMileage of 0 still
                // shows it.
                hasMileageCorp.set(mileage?.totalMileage != null)
                bindMileageType.set(mileage?.bindType ?: 0)
                refreshOK.value = true
            }
        })
        repo.getApprovalNumber(object : IHttpCallBack {
            override fun onFailed(error: String) {
                // A failure only logs, and approvalNum keeps its previous value.
                LogUtils.e("getApprovalNumber $error")
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(ApprovalNumRsp::class.java)
                // A missing body shows "0".
                approvalNum.set((rsp?.approvalOrderNum ?: 0).toString())
            }
        })
    }

    /**
     * Trains are allowed if either the public or the private authority has train == 1. A null
     * product or authority gives false.
     */
    private val productObserver = Observer<ProductEntity?> { product ->
        hasTrainPermission.set(product?.publicBookAuthority?.train == 1 || product?.privateBookAuthority?.train == 1)
    }
    /**
     * Property initializers and init blocks run in source order, so both properties must stay
     * above init or observeForever would receive null.
     */
    private val products = LocalDatabaseHelper.getProduceDao().queryAuthority()

    init {
        // observeForever is not bound to any lifecycle, so the removeObserver call in onCleared is
        // what drops this observer.
        products.observeForever(productObserver)
    }

    override fun onCleared() {
        products.removeObserver(productObserver)
    }

    /**
     * Starting from the topmost activity avoids a new-task flag. Nothing happens when there is no
     * top activity.
     */
    private fun open(target: Class<out Activity>) {
        val activity = ActivityUtils.getTopActivity() ?: return
        activity.startActivity(Intent(activity, target))
    }

    fun onSettingItem1Click() = open(UserInfoActivity::class.java)

    fun onSettingItem2Click() = open(ShareCardActivity::class.java)

    fun onSettingItem3Click() = open(SettingsActivity::class.java)

    fun onSettingItem4Click() = open(FeedbackActivity::class.java)

    /** The header's arrow: the user's info. */
    fun toUserInfo() = open(UserInfoActivity::class.java)

    /** The header's mileage card: the mileage page (H5). */
    fun toMileage() {
        WebActivity.openPage(TmcUtils.getBaseH5Url() + "member/mileage")
    }

    fun toFeedback() = open(FeedbackActivity::class.java)

    /** Calls customer service. */
    fun callService() {
        // Nothing happens when there is no top activity or it is not a BaseActivity.
        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        TmcUtils.callPhone(activity, "4000000000")
    }

    fun onPendingApprovalClick() {
        // status=0 opens the pending list, and onApprovedClick uses status=1 for approved ones.
        WebActivity.openPage(TmcUtils.getBaseH5Url() + "approval/list?status=0")
    }

    fun onApprovedClick() {
        WebActivity.openPage(TmcUtils.getBaseH5Url() + "approval/list?status=1")
    }

    /** Sends the feedback; done, the screen closes. */
    fun submitFeedback() {
        // With no stored token, an empty string is sent.
        val token = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        loadingState.value = true
        // Both fields are trimmed, and a null field is sent as an empty string.
        repo.submitFeedback(FeedbackReq(feedMsg.get()?.trim() ?: "", feedMobile.get()?.trim() ?: "", token), object : IHttpCallBack {
            override fun onFailed(error: String) {
                // loadingState is cleared on both paths before the toast or the close, so the
                // dialog does not stay up.
                loadingState.value = false
                ToastUtils.showShort(error)
            }

            override fun onSuccess(response: JsonResponse) {
                loadingState.value = false
                backCommand.call()
            }
        })
    }
}
