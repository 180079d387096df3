/*
 * Turns a string into coloured, clickable text on a TextView, either from regex patterns sharing
 * one colour or from literal strings that each carry their own colour. Both paths build a
 * SpannableString and attach ClickableSpan subclasses that paint the colour and underline and pass
 * a string to an OnLinkClickListener. They then install a movement method so that taps reach the
 * spans. Builder gathers the same arguments and hands them to applyLink.
 */
package app.ui.textlink

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ly.tmc.biz.map.adapter.OnLinkClickListener
import java.util.regex.Pattern

object TextLinker {
    /**
     * Chooses between the two span paths; color applies only to the pattern path, while the pair
     * path takes its colours from each pair.
     */
    fun applyLink(
        textView: TextView?,
        content: String,
        links: List<String>?,
        color: Int,
        shouldShowUnderLine: Boolean,
        linkClickListener: OnLinkClickListener?,
        movementMethod: LinkMovementMethod?,
        colorLinks: List<Pair<String, Int>>?
    ) {
        if (textView == null) throw IllegalStateException("the TextView must not null")
        // With both lists null or empty, the content is set as plain text and the movement method
        // is left untouched.
        if ((links == null || links.isEmpty()) && (colorLinks == null || colorLinks.isEmpty())) {
            textView.text = content
        } else if (colorLinks != null && colorLinks.isNotEmpty()) {
            // A non-empty colorLinks wins even if links is also given, so links and color are then
            // ignored.
            applyLinkPairs(
                textView,
                content,
                colorLinks,
                shouldShowUnderLine,
                linkClickListener,
                movementMethod
            )
        } else if (links != null && links.isNotEmpty()) {
            applyLinkStrings(
                textView,
                content,
                links,
                color,
                shouldShowUnderLine,
                linkClickListener,
                movementMethod
            )
        }
    }

    /**
     * Fluent holder of applyLink's arguments; setTextView and setContent must run before build, or
     * the lateinit fields throw UninitializedPropertyAccessException.
     */
    class Builder {
        private lateinit var textView: TextView
        private lateinit var content: String
        private var links: List<String> = ArrayList()
        private var color = Color.BLACK
        /**
         * Assigned directly rather than through a setter; when non-empty it overrides links in
         * build.
         */
        var colorLinks: List<Pair<String, Int>> = ArrayList()
        private var shouldShowUnderLine = false
        private var linkClickListener: OnLinkClickListener? = null
        private var movementMethod: LinkMovementMethod? = null
        fun setTextView(textView: TextView): Builder {
            this.textView = textView
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setLinks(links: Array<String>): Builder {
            setLinks(links.asList())
            return this
        }

        fun setLinks(links: List<String>): Builder {
            this.links = links
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * Applies the spans at once and returns Unit, so it ends the chain.
         */
        fun build() {
            applyLink(
                textView,
                content,
                links,
                color,
                shouldShowUnderLine,
                linkClickListener,
                movementMethod,
                colorLinks
            )
        }
    }

    /**
     * Each entry is a regular expression and every match gets its own span; e.g. pattern \d+ on
     * "Call 123 or 456" spans 5 to 8 and 12 to 15, and an invalid pattern makes Pattern.compile
     * throw PatternSyntaxException.
     */
    private fun applyLinkStrings(
        textView: TextView, content: String, links: List<String>,
        color: Int, shouldShowUnderLine: Boolean, linkClickListener: OnLinkClickListener?,
        movementMethod: LinkMovementMethod?
    ) {
        val builder = SpannableString(content)
        for (link in links) {
            // An empty pattern would match zero-length at every position, so it is skipped.
            if (TextUtils.isEmpty(link)) continue
            val matcher = Pattern.compile(link).matcher(content)
            while (matcher.find()) {
                builder.setSpan(
                    LinkClickSpan(
                        linkClickListener,
                        link,
                        color,
                        shouldShowUnderLine
                    ), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = builder
        // Without a movement method the ClickableSpans never receive taps, so the shared
        // LinkTouchHandler is the fallback.
        if (movementMethod != null) {
            textView.movementMethod = movementMethod
        } else {
            textView.movementMethod = LinkTouchHandler
        }
    }

    /**
     * @param textView               TextView
     * @param content                文本内容
     * @param colorLinks             链接文本及其颜色列表（只标记每个链接的第一次出现）
     * @param shouldShowUnderLine    合法链接是否显示下划线
     * @param linkClickListener      链接点击监听
     * @param movementMethod         移动方法（若为null，则使用默认方法）
     */
    private fun applyLinkPairs(
        textView: TextView, content: String, colorLinks: List<Pair<String, Int>>,
        shouldShowUnderLine: Boolean, linkClickListener: OnLinkClickListener?,
        movementMethod: LinkMovementMethod?
    ) {
        val builder = SpannableString(content)
        for (pair in colorLinks) {
            if (TextUtils.isEmpty(pair.first)) continue
            // Literal, case-sensitive search; e.g. ("here", red) on "Tap here or here" spans 4 to
            // 8, and a string that is not found adds no span.
            val index = content.indexOf(pair.first)
            if (index >= 0) {
                builder.setSpan(
                    PairLinkClickSpan(
                        linkClickListener,
                        pair,
                        shouldShowUnderLine
                    ), index, index + pair.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = builder
        if (movementMethod != null) {
            textView.movementMethod = movementMethod
        } else {
            textView.movementMethod = LinkTouchHandler
        }
    }

    /**
     * Span for the regex path; it reports the pattern string, not the matched text, and with no
     * listener a click does nothing.
     */
    class LinkClickSpan(
        private val linkClickListener: OnLinkClickListener?,
        private val text: String,
        private val color: Int,
        private val shouldShowUnderLine: Boolean
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            if (linkClickListener != null) linkClickListener.onClick(
                widget,
                text
            )
        }

        /**
         * Sets colour and underline without calling super, so ClickableSpan's default link styling
         * is replaced.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = shouldShowUnderLine
        }
    }

    /**
     * Span for the pair path: colour comes from pair.second and the listener receives pair.first.
     */
    class PairLinkClickSpan(
        private val linkClickListener: OnLinkClickListener?,
        private val pair: Pair<String, Int>, private val shouldShowUnderLine: Boolean
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            if (linkClickListener != null) linkClickListener.onClick(widget, pair.first)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = pair.second
            ds.isUnderlineText = shouldShowUnderLine
        }
    }
}
