package com.ly.tmcservices.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row that slides open to the left: the last child is the row's face, the first child the
 * buttons behind it (a delete). Dragging the face left past half the buttons' width opens the row,
 * otherwise it springs back; the delegate hears when a row starts opening, is open and is closed.
 */
class BGASwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface BGASwipeItemLayoutDelegate {
        fun onBGASwipeItemLayoutOpened(swipeItemLayout: BGASwipeItemLayout?)
        fun onBGASwipeItemLayoutClosed(swipeItemLayout: BGASwipeItemLayout?)
        fun onBGASwipeItemLayoutStartOpen(swipeItemLayout: BGASwipeItemLayout?)
    }

    var delegate: BGASwipeItemLayoutDelegate? = null
    var isOpened = false
        private set
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    private val face: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val range: Int get() = if (childCount > 1) getChildAt(0).width else 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - downX) > touchSlop) {
                dragging = true
                if (!isOpened) delegate?.onBGASwipeItemLayoutStartOpen(this)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val face = face ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val start = if (isOpened) -range.toFloat() else 0f
                face.translationX = (start + event.x - downX).coerceIn(-range.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (-face.translationX > range / 2f) openWithAnim() else closeWithAnim()
                dragging = false
            }
        }
        return true
    }

    fun openWithAnim() {
        face?.animate()?.translationX(-range.toFloat())?.start()
        if (!isOpened) {
            isOpened = true
            delegate?.onBGASwipeItemLayoutOpened(this)
        }
    }

    fun closeWithAnim() {
        face?.animate()?.translationX(0f)?.start()
        if (isOpened) {
            isOpened = false
            delegate?.onBGASwipeItemLayoutClosed(this)
        }
    }
}
