/*
 * The time-out is armed in show() and disarmed in dismiss(), so setAutoCancel and setTimeOutRange
 * only take effect if called before show(). The time-out Runnable runs on the main looper. It
 * dismisses the dialog and reports to the callback only when the dialog is still showing.
 */
package com.ly.tmcservices.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.ly.tmcservices.databinding.VLoadingDialogBinding

/**
 * A modal loading indicator with an optional tip text. With auto-cancel on, it dismisses itself
 * after the time-out range (seconds) and tells the cancel callback.
 */
class LoadingDialog(context: Context) : AppCompatDialog(context) {

    private val binding: VLoadingDialogBinding = VLoadingDialogBinding.inflate(LayoutInflater.from(context))
    private val handler = Handler(Looper.getMainLooper())
    private var autoCancel = false
    /**
     * This is in seconds: show() multiplies it by 1000, so the default 15 waits 15000 ms.
     */
    private var timeOutRange = 15L
    private var cancelCallback: ILoadingCancelCallback? = null
    private val timeOut = Runnable {
        if (isShowing) {
            dismiss()
            cancelCallback?.onTimeOutCanceled()
        }
    }

    init {
        // Back presses and outside touches don't close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setTips(tips: String) {
        binding.tipsText.text = tips
    }

    fun setAutoCancel(autoCancel: Boolean) {
        this.autoCancel = autoCancel
    }

    fun setTimeOutRange(seconds: Long) {
        timeOutRange = seconds
    }

    fun setCancelCallBack(callback: ILoadingCancelCallback) {
        cancelCallback = callback
    }

    override fun show() {
        super.show()
        // Clearing the old time-out first means a second show() restarts the timer instead of
        // leaving two pending.
        handler.removeCallbacks(timeOut)
        if (autoCancel) {
            handler.postDelayed(timeOut, timeOutRange * 1000)
        }
    }

    override fun dismiss() {
        // Removing the pending time-out stops an earlier showing's timer from closing a later
        // showing early.
        handler.removeCallbacks(timeOut)
        super.dismiss()
    }

    interface ILoadingCancelCallback {
        fun onTimeOutCanceled()
    }
}
