package com.ly.tmcservices.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.ly.tmcservices.R

/**
 * The view shown in place of a list or page that failed to load or has no data: an image, a
 * description and an optional retry button.
 */
class LoadExceptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class LoadState {
        SERVER_ERROR, NET_ERROR, NO_DATA, NO_DATA_MESSAGE, NO_DATA_TRIP, SUCCESS
    }

    private val statusImage: AppCompatImageView
    private val descText: AppCompatTextView
    private val retryButton: AppCompatButton

    init {
        LayoutInflater.from(context).inflate(R.layout.v_load_exception, this, true)
        statusImage = findViewById<AppCompatImageView>(R.id.iv_status_empty_view)!!
        descText = findViewById<AppCompatTextView>(R.id.tv_desc_empty_view)!!
        retryButton = findViewById<AppCompatButton>(R.id.btn_retry_empty_view)!!
        retryButton.visibility = View.GONE
    }

    fun setErrorDesc(desc: String?) {
        descText.text = desc ?: ""
    }

    fun showBtn() {
        retryButton.visibility = View.VISIBLE
    }

    fun setBtnClick(listener: OnClickListener) {
        retryButton.setOnClickListener(listener)
    }

    companion object {
        /**
         * Shows the text and image of a state; SUCCESS (or none) leaves the layout as it is. Whether
         * it is visible is the caller's binding.
         */
        @JvmStatic
        @BindingAdapter("loadState")
        fun configState(layout: LoadExceptionLayout, state: LoadState?) {
            val desc = when (state) {
                LoadState.SERVER_ERROR -> R.string.str_load_server_error
                LoadState.NET_ERROR -> R.string.str_load_net_error
                LoadState.NO_DATA -> R.string.str_load_no_data
                LoadState.NO_DATA_MESSAGE -> R.string.str_load_no_message
                LoadState.NO_DATA_TRIP -> R.string.str_load_no_trip
                LoadState.SUCCESS, null -> 0
            }
            if (desc == 0) {
                return
            }
            layout.setErrorDesc(layout.context.getString(desc))
            layout.statusImage.setImageResource(
                if (state == LoadState.SERVER_ERROR || state == LoadState.NET_ERROR) R.drawable.ic_load_error else R.drawable.ic_load_empty
            )
        }
    }
}
