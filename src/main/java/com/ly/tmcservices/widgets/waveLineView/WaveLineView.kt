/*
 * Draws one sine line across the full width on each frame. While running, onDraw keeps the
 * animation going by requesting the next frame itself. setVolume clamps its value to 0..100, and
 * the new value appears on the next draw. stopAnim resets the volume and draws one last, still
 * frame.
 */
package com.ly.tmcservices.widgets.waveLineView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * The voice recording's wave: a sine line whose height follows the volume (0-100) while animating.
 */
class WaveLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = 0xFF1A6FC9.toInt()
    }
    private var volume = 0
    private var phase = 0f
    var isRunning = false
        private set

    fun startAnim() {
        isRunning = true
        invalidate()
    }

    fun stopAnim() {
        isRunning = false
        volume = 0
        invalidate()
    }

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        // The amplitude ranges from 10% to 100% of half the height. For example, at height 200 and
        // volume 50 it is 100 × (0.1 + 0.45) = 55 px.
        val amplitude = mid * (0.1f + volume / 100f * 0.9f)
        var lastY = mid
        for (x in 1..width) {
            // One wave is about 188 px wide (2π × 30); a growing phase shifts the wave left.
            val y = mid + amplitude * sin(x / 30f + phase)
            canvas.drawLine((x - 1).toFloat(), lastY, x.toFloat(), y, paint)
            lastY = y
        }
        if (isRunning) {
            phase += 0.2f
            postInvalidateOnAnimation()
        }
    }
}
