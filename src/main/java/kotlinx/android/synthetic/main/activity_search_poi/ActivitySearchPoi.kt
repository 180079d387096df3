@file:JvmName("ActivitySearchPoiKt")

package kotlinx.android.synthetic.main.activity_search_poi

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.biz.R

/*
 * The views of activity_search_poi by id, as the Kotlin Android extensions generate them for an
 * activity that shows that layout.
 */

val Activity.et_search_poi: EditText get() = findViewById(R.id.et_search_poi)

val Activity.iv_back_search_poi: ImageView get() = findViewById(R.id.iv_back_search_poi)

val Activity.iv_clear_search_poi: ImageView get() = findViewById(R.id.iv_clear_search_poi)

val Activity.rv_search_poi: RecyclerView get() = findViewById(R.id.rv_search_poi)
