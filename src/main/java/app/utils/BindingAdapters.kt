package app.utils

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ly.tmcservices.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Binding adapters the layouts call: images loaded with Glide (a user's avatar falls back to the
 * head picture of their sex, 0 a woman), load-more switched by whether more pages remain, and a
 * background picked by resource.
 */
object BindingAdapters {

    @JvmStatic
    fun loadImage(iv: ImageView, url: String?, placeholder: Int) {
        var options = RequestOptions()
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder)
        }
        Glide.with(iv.context).load(url).apply(options).into(iv)
    }

    @JvmStatic
    fun setAvatar(iv: ImageView, url: String?, sex: Int) {
        val head = if (sex == 0) R.drawable.icon_head_picture_woman else R.drawable.icon_head_picture_man
        if (url.isNullOrEmpty()) {
            iv.setImageResource(head)
        } else {
            loadImage(iv, url, head)
        }
    }

    @JvmStatic
    fun setAvatarImage(iv: ImageView, url: String?, sex: Int) = setAvatar(iv, url, sex)

    @JvmStatic
    fun loadAvatar(iv: ImageView, url: String?, sex: Int) = setAvatar(iv, url, sex)

    @JvmStatic
    fun loadLogo(iv: ImageView, url: String?, sex: Int) = setAvatar(iv, url, sex)

    @JvmStatic
    fun bindEnabled(refreshLayout: SmartRefreshLayout, hasMorePage: Boolean) {
        refreshLayout.setEnableLoadMore(hasMorePage)
    }

    @JvmStatic
    fun setBackgrd(view: View, resId: Int) {
        if (resId != 0) {
            view.setBackgroundResource(resId)
        }
    }
}
