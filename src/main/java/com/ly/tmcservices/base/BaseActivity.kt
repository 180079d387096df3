/*
 * Base screen behaviour for subclasses. onCreate locks portrait, sets up edge swipe-back through a
 * helper that calls back into this class, then builds a non-cancelable login-expired dialog and
 * subscribes to bus codes. Code 10000 shows that dialog and 20000 recreates the screen. Every
 * subscription goes into one CompositeDisposable, which onDestroy disposes along with the dialog.
 * onResume reports getPageName to page tracking.
 */
package com.ly.tmcservices.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import app.track.TrackManager
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.ly.tmcservices.R
import com.ly.tmcservices.bus.RxBus
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Base Activity
 */
abstract class BaseActivity : AppCompatActivity(), BGASwipeBackHelper.Delegate {

    private var dialog: AlertDialog? = null
    private lateinit var mSwipeBackHelper: BGASwipeBackHelper
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Simple class names for which the login-expired dialog is never shown, compared against
     * javaClass.simpleName in showTokenTips.
     */
    private val noLoginActivities = arrayOf("LoginActivity", "SplashActivity", "ForgotPwdActivity")

    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The swipe helper is created and configured before super.onCreate runs.
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        initData()
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Must run in onCreate before any permission method is used, because rxPermissions is lateinit
     * and only assigned here.
     */
    private fun initData() {
        dialog = AlertDialog.Builder(this).setTitle(R.string.str_title_token_dialog)
            .setMessage(R.string.str_message_token_dialog).setCancelable(false)
            .setPositiveButton(
                R.string.str_button_token_dialog
            ) { dialog, _ ->
                ARouter.getInstance().build("/account/login")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                // After navigating to login with the task cleared, the dialog is dismissed and
                // this screen finished.
                dialog.dismiss()
                finish()
            }
            .create()
        dialog?.setCanceledOnTouchOutside(false)
        // observeOn the main thread so showing the dialog or recreating happens on the UI thread;
        // codes other than 10000 and 20000 are ignored.
        val disposable = RxBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == 10000) {
                    // error code 10000, show dialog.
                    showTokenTips()
                } else if (it == 20000) {
                    // locale recreate code 20000.
                    recreate()
                }
            }
        disposables.add(disposable)

        rxPermissions = RxPermissions(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // Dismisses a still-showing dialog before the reference is dropped.
        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // Track Data
        TrackManager.getInstance(this@BaseActivity).trackPage(getPageName())
    }

    /**
     * Initialize the SwipeBackLayout
     */
    private fun initSwipeBackFinish() {
        mSwipeBackHelper = BGASwipeBackHelper(this, this)
        // swipe back on/off
        mSwipeBackHelper.setSwipeBackEnable(true)
        // Only enable swipe back from the left edge
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true)
        // Wechat style
        mSwipeBackHelper.setIsWeChatStyle(true)
        // The shadow
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow)
        // Show the shadow
        mSwipeBackHelper.setIsNeedShowShadow(true)
        // Gradient alpha on the shadow
        mSwipeBackHelper.setIsShadowAlphaGradient(true)
        // 0.0f-1.0f threshold of the swipe that triggers going back
        mSwipeBackHelper.setSwipeBackThreshold(0.3f)
        // Navigation bar does not overlap the content
        mSwipeBackHelper.setIsNavigationBarOverlap(false)
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {
    }

    override fun onSwipeBackLayoutCancel() {}

    /**
     * A completed swipe is handed back to the helper to perform the backward exit.
     */
    override fun onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward()
    }

    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    fun checkRxPermission(permission: String): Boolean {
        return rxPermissions.isGranted(permission)
    }

    fun requestRxPermissionSingle(permission: String, consumer: Consumer<Boolean>) {
        // Adding the request to disposables stops the consumer from being called after onDestroy.
        disposables.add(rxPermissions.request(permission).subscribe(consumer))
    }

    /**
     * Shows the dialog only when this screen is RESUMED, its class is not in noLoginActivities,
     * and the dialog exists and is not already visible. For example, a LoginActivity receiving
     * 10000 does nothing, and so does a paused screen behind the front one, so only the visible
     * screen shows it.
     */
    private fun showTokenTips() {
        val activityClass = javaClass
        val simpleName = activityClass.simpleName
        val hasActivity = noLoginActivities.contains(simpleName)
        val lifecycle = lifecycle
        val currentState = lifecycle.currentState
        if (currentState == Lifecycle.State.RESUMED) {
            if (!hasActivity) {
                if (!(dialog == null ||
                            dialog?.isShowing == true)
                ) {
                    dialog?.show()
                }
            }
        }
    }

    open fun getPageName(): String {
        // Anonymous classes have no simple name, which gives an empty string; subclasses can
        // override this to change the tracked page name.
        return this::class.simpleName ?: ""
    }
}
