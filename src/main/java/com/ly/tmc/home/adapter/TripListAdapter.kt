/*
 * Renders a trip list as a RecyclerView of mixed cards: section headers, dated titles with
 * weather, and flight, hotel, train, car and task cards, each chosen by an integer item type. Each
 * item's obj payload is cast in convert to what its type expects, and the matching data-binding
 * holder is filled from it. Title cards start an asynchronous weather request whose callback later
 * writes into the same holder. Task cards show voice and image attachments and run a
 * confirm-then-delete flow: the dialog calls the trip API, and on success the listener set through
 * setDeleteTaskCallback is notified.
 */
package com.ly.tmc.home.adapter

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.api.TripApiClient

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import app.home.trip.TripCarViewHolder
import app.home.trip.TripFlightCardViewHolder
import app.home.trip.TripFlightViewHolder
import app.home.trip.TripHotelCardViewHolder
import app.home.trip.TripHotelViewHolder
import app.home.trip.TripTaskViewHolder
import app.home.trip.TripTrainViewHolder

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.CardTripContentCarBinding
import com.ly.tmc.home.databinding.CardTripContentFlightBinding
import com.ly.tmc.home.databinding.CardTripContentHotelBinding
import com.ly.tmc.home.databinding.CardTripContentTaskBinding
import com.ly.tmc.home.databinding.CardTripContentTrainBinding
import com.ly.tmc.home.model.ItemTitleBean
import com.ly.tmc.home.model.TripItemCard
import com.ly.tmc.home.persistence.req.DeleteTaskReq
import com.ly.tmc.home.persistence.req.WeatherReq
import com.ly.tmc.home.persistence.rsp.TripListRsp
import com.ly.tmc.home.persistence.rsp.WeatherRsp
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.qualerel.netframe.entity.JsonResponse

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Because of the multi-item base adapter, each TripItemCard supplies its own item type, which
 * selects both the layout and the branch of convert; the list is handed straight to the base
 * adapter.
 */
class TripListAdapter(var list: List<TripItemCard>?) :
    BaseMultiItemQuickAdapter<TripItemCard, BaseViewHolder>(list) {

    companion object {}

    /**
     * Types 3 and 4 share the flight layout and 5 and 6 share the hotel layout; within each pair
     * only the holder class and the isInter flag set in convert differ.
     */
    init {
        addItemType(1, R.layout.section_header_card_trip)
        addItemType(2, R.layout.card_trip_title)
        addItemType(3, R.layout.card_trip_content_flight)
        addItemType(4, R.layout.card_trip_content_flight)
        addItemType(5, R.layout.card_trip_content_hotel)
        addItemType(6, R.layout.card_trip_content_hotel)
        addItemType(7, R.layout.card_trip_content_train)
        addItemType(8, R.layout.card_trip_content_car)
        addItemType(9, R.layout.card_trip_content_task)
    }

    /**
     * Layouts without a data-binding root make DataBindingUtil.inflate return null, so the method
     * falls back to plain inflation; otherwise the binding is stored as a tag on the root view so
     * it can be fetched from the view later.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            mLayoutInflater,
            layoutResId,
            parent,
            false
        )
        if (binding != null) {
            val view = binding.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            return view
        }
        return super.getItemView(layoutResId, parent)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
        val inflater = LayoutInflater.from(parent?.context)
        // Types 1 and 2 get a plain BaseViewHolder, types 3 to 9 get a typed holder wrapping its
        // generated binding, and any other type yields null.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(
                    R.layout.section_header_card_trip,
                    parent,
                    false
                )
                BaseViewHolder(view)
            }
            2 -> {
                val view = inflater
                    .inflate(R.layout.card_trip_title, parent, false)
                BaseViewHolder(view)
            }
            // These bindings are inflated without a parent, so the root view gets no layout params
            // from the RecyclerView at creation time.
            3 ->
                TripFlightViewHolder(
                    CardTripContentFlightBinding.inflate(inflater)
                )
            4 ->
                TripFlightCardViewHolder(
                    CardTripContentFlightBinding.inflate(inflater)
                )
            5 ->
                TripHotelViewHolder(
                    CardTripContentHotelBinding.inflate(inflater)
                )
            6 ->
                TripHotelCardViewHolder(
                    CardTripContentHotelBinding.inflate(inflater)
                )
            7 ->
                TripTrainViewHolder(
                    CardTripContentTrainBinding.inflate(inflater)
                )
            8 ->
                TripCarViewHolder(
                    CardTripContentCarBinding.inflate(inflater)
                )
            9 ->
                TripTaskViewHolder(
                    CardTripContentTaskBinding.inflate(inflater)
                )
            else -> null
        }
    }

    /**
     * Each branch first checks both the holder class and the payload type and returns without
     * binding on a mismatch, so a reused view keeps the values from its previous item.
     */
    override fun convert(holder: BaseViewHolder, item: TripItemCard?) {
        val data = item?.obj

        when (holder.itemViewType) {
            1 -> { // 卡片section
                // A payload that is not a String becomes null text through the safe cast.
                holder.setText(
                    R.id.tv_header_section_tips,
                    data as? String
                )
            }

            2 -> { // 卡片标题
                if (data !is ItemTitleBean) {
                    return
                }
                holder.setText(
                    R.id.tv_date_card_title,
                    dateTitle(data.time)
                )
                // The callback captures this holder and sets the temperature text only when the
                // weather request completes, after convert has already returned.
                val iWeatherCallback = object : IWeatherCallback {
                    override fun onWeather(str: String?) {
                        holder.setText(R.id.tv_temperature_card_title, str)
                    }
                }
                // When cityId or time is null, queryWeather returns without calling back, and the
                // temperature view keeps whatever text it already had.
                queryWeather(data.cityId, data.time, iWeatherCallback)
            }
            3 -> {  // 机票卡片的binding
                if (holder !is TripFlightViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                // Type 3 binds with isInter false and type 4 with true; the remaining fields are
                // filled identically.
                holder.binding.isInter = false
                holder.binding.flight = data.flightOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                // Only the first recommendation is shown; a null or empty list binds null.
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            4 -> {  // 机票卡片的binding
                if (holder !is TripFlightCardViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                holder.binding.isInter = true
                holder.binding.flight = data.flightOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            5 -> {  // 酒店卡片的binding
                if (holder !is TripHotelViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                holder.binding.isInter = false
                holder.binding.hotel = data.hotelOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            6 -> {  // 酒店卡片的binding
                if (holder !is TripHotelCardViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                holder.binding.isInter = true
                holder.binding.hotel = data.hotelOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            7 -> {  // 火车卡片的binding
                if (holder !is TripTrainViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                // Train and car cards have no isInter field, so only the order, passenger and
                // first recommendation are bound.
                holder.binding.train = data.trainOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            8 -> {  // 用车卡片的binding
                if (holder !is TripCarViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }
                holder.binding.car = data.carOrderResponseDTO
                holder.binding.passenger = data.passengerEmployeeName
                holder.binding.dto =
                    if (data.recommendResponseDTOList.isNullOrEmpty()) {
                        null
                    } else {
                        data.recommendResponseDTOList[0]
                    }
            }
            9 -> { // 任务卡片的binding
                if (holder !is TripTaskViewHolder) {
                    return
                }

                if (data !is TripListRsp.GroupResponseDTO.Item.WaitDTO) {
                    return
                }

                // The nested task DTO may be null; inflateVoiceCard still binds it and simply
                // skips the attachment loop.
                val binding = holder.binding
                val card = data.itemResponseDTO
                inflateVoiceCard(binding, card)
            }
        }
    }

    /**
     * Stays null until setDeleteTaskCallback is called; deletions still reach the server, but no
     * one is told when they succeed.
     */
    private var taskDeleteListener: ITaskDelete? = null;

    /**
     * Must be set before the user can confirm a delete for onDeleteOK to reach the caller, because
     * the adapter does not remove the deleted item itself.
     */
    fun setDeleteTaskCallback(listener: ITaskDelete) {
        this.taskDeleteListener = listener
    }

    /**
     * Attachments with fileType 1 count as audio and every other type as an image. Each audio item
     * overwrites the voice fields, so the last one wins. For example, [audio 5s, image a, audio
     * 8s] gives voiceLength of five spaces plus "8" and images [a].
     */
    private fun inflateVoiceCard(
        binding: CardTripContentTaskBinding,
        task: TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO?
    ) {
        binding.task = task
        val files = ArrayList<String>()
        // 处理附件
        task?.itemFileDTOList?.let { items ->
            items.forEach { item ->
                if (item.fileType == 1) { // 音频
                    binding.voiceLength = "     " + item.voiceSecond
                    binding.voiceDes = item.voiceDesc
                    binding.voiceUrl = item.fileUrl
                } else { // 图片
                    // A null fileUrl is added as the text "null", because toString is called on a
                    // nullable value.
                    files.add(item.fileUrl.toString())
                }
            }
        }
        // The image container is hidden when no image attachments are found, but the photo layout
        // still gets the empty list.
        binding.llContainer.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        binding.snplContent.data = files
        // Only tapping a photo does anything; delete, add and reorder callbacks are empty, so the
        // grid is display-only.
        binding.snplContent.delegate = object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // The same list is passed as both previewed and selected photos, and the preview
                // starts at the tapped index with a limit of three.
                val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(view?.context)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(3) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build()
                ContextCompat.startActivity(
                    view?.context!!,
                    photoPickerPreviewIntent,
                    null
                )
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
            }

            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: ArrayList<String>?
            ) {
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>?
            ) {
            }
        }
        // The layout invokes this callback with the bound task; the dialog is built on the current
        // top activity, and only the positive button goes on to deleteTask.
        binding.callback = object: IDeleteTaskCallback {

            override fun onDeleteTask(task: TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO?) {
                val act = ActivityUtils.getTopActivity()
                val alertDialog = AlertDialog.Builder(act)
                    .setMessage(act.resources.getString(R.string.str_trip_remark_delete))
                    .setPositiveButton(act.resources.getString(R.string.str_delete_button)) { dialog: DialogInterface, which: Int ->
                        deleteTask(task)
                    }
                    .setNegativeButton(act.resources.getString(R.string.dk_cancel), null)
                    .create()
                // The dialog must be shown first because AlertDialog creates its buttons only on
                // show; before that, getButton has no button to recolour.
                alertDialog.show()
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(act, R.color.colorPrimaryDark))
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(act, R.color.colorSubTitleBlack))
            }
        }
    }

    /**
     * No request is sent when the task or its itineraryItemId is null. The token comes from the
     * local token table, and an empty string is sent when none is stored.
     */
    private fun deleteTask(task: TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO?) {

        val itineraryItemId = task?.itineraryItemId ?: return

        val tokenEntity = LocalDatabaseHelper.getTokenDao().queryTokenEntity()

        val req = DeleteTaskReq(
            tokenEntity?.token ?: "", itineraryItemId
        )
        TripApiClient.deleteTaskCard(req, object : IHttpCallBack {
            override fun onSuccess(response: JsonResponse) {

                // Success only notifies the listener; any list refresh or removal is left to it.
                taskDeleteListener?.onDeleteOK();
            }

            override fun onFailed(error: String) {
                // The server's error text is shown as a short toast, and the listener is not
                // called.
                ToastUtils.showShort(error)
            }
        })
    }

    /**
     * Lets the async weather result be delivered to the view that asked for it.
     */
    interface IWeatherCallback {
        fun onWeather(str: String?)
    }

    /**
     * The date must hold at least ten characters in the "yyyy/MM/dd" form. The first ten are kept
     * and their slashes turned into dashes, so "yyyy/MM/dd HH:mm:ss" becomes "yyyy-MM-dd". A
     * shorter string makes slice throw.
     */
    private fun queryWeather(cityId: String?, date: String?, callback: IWeatherCallback) {

        if (null == cityId || null == date) {
            return
        }
        val day = date.slice(IntRange(0, 9)).replace('/', '-');
        val req = WeatherReq(cityId, day)
        TripApiClient.getWeather(req, object : IHttpCallBack {
            override fun onSuccess(response: JsonResponse) {
                // The text is mainInfo and temperature joined by a space, with missing parts left
                // empty. For example, "Sunny" and "25℃" give "Sunny 25℃", and a null forecasts
                // gives a single space.
                val rsp = response.getResponseBody(WeatherRsp::class.java)
                var weather = "${
                    rsp.forecasts?.mainInfo ?: ""
                } ${
                    rsp.forecasts?.temperature ?: ""
                }"
                callback.onWeather(weather)
            }

            override fun onFailed(error: String) {
                // A failure only reaches LogUtils.e; the title keeps its current temperature text.
                LogUtils.e(error)
            }
        })
    }

    /**
     * 日期和星期显示
     */
    private fun dateTitle(date: String?): String {
        // A null date yields an empty title. Otherwise the date is parsed with the pattern
        // "yyyy/MM/dd HH:mm:ss" in the default locale, reformatted as "yyyy-MM-dd", and followed
        // by a weekday name.
        if (null == date) return ""

        val d = TimeUtils.string2Millis(date, SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()))

        val dateFormat = SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault())

        // The stored "app_language" value picks the helper: "en" uses TimeUtils.getUSWeek and
        // every other value uses TimeUtils.getChineseWeek.
        var weekName: String = when(SPUtils.getInstance().getString("app_language")) {
            "en" -> TimeUtils.getUSWeek(d)
            else -> TimeUtils.getChineseWeek(d)
        }
        // The result joins the reformatted date and the weekday name with one space.
        weekName = "${TimeUtils.millis2String(d, dateFormat)} $weekName"
        return weekName
    }
}
