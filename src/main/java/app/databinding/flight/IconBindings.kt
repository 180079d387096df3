/*
 * Loads an image into an AppCompatImageView with Glide from data binding. It uses the given URL,
 * or a bundled header icon chosen by type when the URL is null or empty, with one default drawable
 * as both placeholder and error image.
 */
package app.databinding.flight

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ly.tmcservices.R
import com.ly.tmc.home.R as HomeR

object IconBindings {
    /**
     * 绑定图标
     */
    @JvmStatic
    @BindingAdapter("srcIcon", "type", requireAll = true)
    fun loadIcon(iv: AppCompatImageView, url: String?, type: Int) {
        val options = RequestOptions().error(R.drawable.icon_default)
            .placeholder(R.drawable.icon_default)
        if (url.isNullOrEmpty()) {
            // Type 1 picks the hotel icon, 2 the train icon and 3 the car icon. Any other value
            // falls back to the flight icon.
            val res = when (type) {
                2 -> HomeR.drawable.icon_train_header_home
                1 -> HomeR.drawable.icon_hotel_header_home
                3 -> HomeR.drawable.icon_car_header_home
                else -> HomeR.drawable.icon_flight_header_home
            }
            Glide.with(iv.context).load(res).apply(options).into(iv)
        } else {
            Glide.with(iv.context).load(url).apply(options).into(iv)
        }
    }
}
