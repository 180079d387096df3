package com.ly.tmc.guide.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.beldarex.R
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import app.util.AppVersion
import com.alibaba.android.arouter.launcher.ARouter as RouterClient
import common.tools.app.util.DebugUtils
import common.tools.app.util.StatusBarHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    /**
     * Holds the countdown subscription, which onSubscribe adds, so that onDestroy can cancel it.
     */
    internal val disposables = CompositeDisposable()

    companion object {
        // 此处存放正式apk的签名
        const val releaseKeyMd5 = "10:07:E9:41:21:A8:6A:27:FC:72:EA:15:A5:E3:5F:5D"
    }

    /**
     * Emits 0, 1, 2 and so on every second, starting immediately; it never completes unless the
     * caller bounds it, as onCreate does with take(2).
     */
    private fun getObservable(): Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS)

    private fun getObserver() = object : Observer<Long> {
        override fun onComplete() {
            //倒计时函数结束
            val isLoggedLiveData = LocalDatabaseHelper.getLoginStatusDao().queryIsLogged()
            // Routing waits for the LiveData to deliver a value while the activity is active, not
            // for the countdown alone.
            isLoggedLiveData.observe(
                this@SplashActivity,
                androidx.lifecycle.Observer<Boolean> {
                    // A null or false login flag falls through to the login route.
                    if (it == true) {
                        RouterClient.getInstance().build("/main/main_activity").navigation()
                        LogUtils.i("splash中进入Main")
                    } else {
                        RouterClient.getInstance().build("/account/login").navigation()
                        LogUtils.i("splash中唤起登录~~~~")
                    }
                    // Removing the observers stops later database changes from triggering a second
                    // navigation.
                    isLoggedLiveData.removeObservers(this@SplashActivity)
                    finish()
                })
        }

        // Registering the subscription here lets onDestroy dispose a countdown that is still
        // running.
        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        override fun onNext(t: Long) {
            onTick(t)
        }

        override fun onError(e: Throwable) {
            LogUtils.e("onError ${e.message}")
        }

        private fun onTick(t: Long) {
            //秒计时
        }
    }

    override fun getPageName(): String = "sl_splash"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val signatureMd5 = AppVersion.getSignatureMd5()
        // When the signature MD5 differs from releaseKeyMd5, the user sees a toast and the
        // activity is finished.
        if ("release" == "release" && signatureMd5 != releaseKeyMd5) {
            LogUtils.e("Apk的签名不正确")
            ToastUtils.showLong("App的签名校验有误,请在官方应用市场下载正版App!")
            finish()
        }
        // Finishes when the app is marked debuggable or DebugUtils reports an attached debugger.
        if (("release" == "release" && AppVersion.isDebuggable()) || DebugUtils.isDebugged()) {
            LogUtils.e("release的 Apk的正在被debug")
            finish()
        }

        StatusBarHelper.setLightMode(this, false)
        setContentView(R.layout.activity_splash)
        //闪屏页倒计时
        getObservable().take(2).map(CountdownMapper(1)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(getObserver())

        //版权时间日期

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val tvCopyRight: AppCompatTextView = findViewById(com.ly.tmc.R.id.tv_copy_right_splash)
        tvCopyRight.text = getString(R.string.str_copy_right, year)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending countdown so that onComplete cannot query login state or navigate
        // afterwards.
        disposables.clear()
    }

    override fun isSupportSwipeBack(): Boolean = false
}
