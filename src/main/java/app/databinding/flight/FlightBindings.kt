/*
 * Builds a list of flight segment rows inside a LinearLayoutCompat from data binding, with one
 * inflated row per segment and a divider between neighbouring rows. Each segment's flight number
 * gets the airline code in front when it lacks it. The number then goes to queryFlightStatus,
 * which sends a request through TripApiClient and hands the returned fly state back to that row's
 * binding through IStateCallback. A failed request is only logged, so that row's status is never
 * set.
 */
package app.databinding.flight

import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.LogUtils
import app.api.TripApiClient
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.ContentSectionMultiFlightBinding
import com.ly.tmc.home.persistence.req.FlightStatusReq
import com.ly.tmc.home.persistence.rsp.FlightStatusRsp
import com.ly.tmc.home.persistence.rsp.TripListRsp
import com.ly.tmc.home.tools.IStateCallback
import com.ly.tmcservices.network.IHttpCallBack
import com.qualerel.netframe.entity.JsonResponse

object FlightBindings {
    // called by databinding
    @JvmStatic
    @BindingAdapter(*arrayOf("addSub"), requireAll = false)
    fun addSegments(
        llView: LinearLayoutCompat,
        flightOrder: TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO?
    ) {
        if (flightOrder == null) return
        llView.removeAllViews()
        val list = flightOrder.appSegmentInfoResponseDTOList
        val inflater = LayoutInflater.from(llView.context)
        list?.forEachIndexed { index, seg ->
            val binding = ContentSectionMultiFlightBinding.inflate(inflater, null, false)
            binding.segment = seg
            val flightNo = seg.flightNo
            // For example, flightNo "123" with airline code "MU" becomes "MU123", while "MU123" is
            // kept as it is. A null flightNo stays null, and the status query is then skipped.
            val no = if (
                flightNo != null &&
                !flightNo.contains(seg.airlineCompanyCode.orEmpty())
            ) "${seg.airlineCompanyCode.orEmpty()}${seg.flightNo}" else seg.flightNo
            // 查询该航段航班状态
            queryFlightStatus(seg.depTime, no, seg.depPortCode, seg.arrPortCode, object : IStateCallback {
                override fun onState(state: String) {
                    binding.status = state
                    // The status arrives after the row has already been added, so it is written
                    // straight into the row's binding. light is true for any state outside
                    // statusLabels.
                    binding.light = !statusLabels.contains(state)
                }
            })
            llView.addView(binding.root, LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // Dividers go only between rows, so n segments give n-1 dividers.
            if (index < list.size - 1) {
                val divider = inflater
                    .inflate(R.layout.content_divide_multi_flight, null, false)
                llView.addView(divider)
            }
        }
    }

    val statusLabels = arrayListOf("计划", "起飞", "到达")

    private fun queryFlightStatus(
        date: String?,
        number: String?,
        depCode: String?,
        arrCode: String?,
        callback: IStateCallback?
    ) {
        // Without a flight number no request is sent, and the callback never fires.
        if (number.isNullOrEmpty()) return
        val req = FlightStatusReq(date, number, depCode, arrCode)
        TripApiClient.getFlightDynamic(req, object : IHttpCallBack {
            override fun onFailed(error: String) {
                LogUtils.e("flightStatus $error")
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(FlightStatusRsp::class.java)
                callback?.onState(rsp.flyState)
            }
        })
    }
}
