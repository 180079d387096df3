package com.ly.tmcservices.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.ly.tmcservices.R
import com.ly.tmcservices.databinding.VSettingItemViewBinding

/**
 * One row of a settings list: icon, title, a red count tip and a content text on the right.
 * Icon, title and content come from the layout (settingIcon, settingTitle, settingContent).
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VSettingItemViewBinding =
        VSettingItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val icon = a.getResourceId(R.styleable.SettingItemView_settingIcon, 0)
        if (icon != 0) {
            binding.iconImage.setImageResource(icon)
        } else {
            binding.iconImage.visibility = View.GONE
        }
        binding.titleText.text = a.getString(R.styleable.SettingItemView_settingTitle)
        setContent(a.getString(R.styleable.SettingItemView_settingContent))
        a.recycle()
        setTipsNum(null)
    }

    fun setContent(content: String?) {
        binding.contentText.text = content ?: ""
    }

    /**
     * A count of "0" or none hides the tip.
     */
    fun setTipsNum(num: String?) {
        binding.tipsText.text = num ?: ""
        binding.tipsText.visibility = if (num.isNullOrEmpty() || num == "0") View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        @BindingAdapter("settingContent")
        fun setContentStr(view: SettingItemView, content: String?) {
            view.setContent(content)
        }

        @JvmStatic
        @BindingAdapter("settingTipsNum")
        fun setTipsNumStr(view: SettingItemView, num: String?) {
            view.setTipsNum(num)
        }
    }
}
