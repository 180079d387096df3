/*
 * Shared movement method that maps a down or up touch to a character offset, fires the first
 * ClickableSpan there on up, and swallows taps that land past the end of a line's text.
 */
package app.ui.textlink

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object LinkTouchHandler : LinkMovementMethod() {
    override fun onTouchEvent(textView: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
        val action = event!!.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Moves touch coordinates into layout space; e.g. x 120 with left padding 16 and no
            // scroll becomes 104.
            x -= textView!!.totalPaddingLeft
            y -= textView.totalPaddingTop

            x += textView.scrollX
            y += textView.scrollY

            val layout = textView.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val unit = layout.getPrimaryHorizontal(off).toInt()

            val paddingSize = if (textView.text.isNotEmpty()) textView.paint.measureText(textView.text[0].toString()).toInt() else 0
            // Tolerance is one first-character width: with unit 200 and width 30, any x above 230
            // is consumed without a click.
            if (x > unit + paddingSize) {
                // 很简单的判断是否点击在一个clickable的字体上.修正点击范围
                return true
            }
            val link = spannable!!.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView)
                }
                return true
            }
        }
        return super.onTouchEvent(textView, spannable, event)
    }
}
