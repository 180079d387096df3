/*
 * Runs a car-booking screen whose destination is an airport terminal, on top of BaseCarFragment's
 * views and helpers. initView restores or creates the search parameters cached in MemoryCache
 * under GIVE_FLIGHT, prefills the passenger from the logged-in employee and fills the fields. A
 * chosen terminal arrives as AirportCityEvent or CarFlightEvent, and both go through setParames,
 * which writes it into the shared parameters and calls queryRoad. The use-car button checks the
 * fields, then serialises the parameters into an H5 URL and opens it.
 */
package com.beldarex.mixapp.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.activity.PickAirportActivity;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.eventbusevent.AirportCityEvent;
import com.beldarex.mixapp.eventbusevent.CarFlightEvent;
import com.beldarex.mixapp.network.res.AirStationRes;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.StringUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

/**
 * 这是叫车服务的送机叫车界面
 */

public class GiveFlightFragment extends BaseCarFragment {

    /**
     * Key for this screen's entry in MemoryCache.INSTANCE.map; the train drop-off screen uses 4,
     * so each keeps its own parameters.
     */
    public static final int GIVE_FLIGHT = 2; // 送机
    String bridgeurl = "";

    @Override
    protected void initView() {
        // Car type code; initView copies it into the search parameters, so it travels in the
        // searchCarParams JSON.
        carType = "13";

        rlRightLocation.setVisibility(View.GONE);
        rlRightDestination.setVisibility(View.VISIBLE);
        tvRightDestination.setText(getString(R.string.my_flight_str));
        tvRightDestination.setCompoundDrawables(null, flightDrawable, null, null);

        tvLocation.setHint(getString(R.string.please_where_you_are_str));
        tvDestination.setHint(getString(R.string.please_select_flightbuilding_str));
        tvLocationNote.setVisibility(View.GONE);

        // Restores earlier choices for this screen; a new entity is built only when nothing is
        // cached.
        mSearchCarParamsMapEntity = MemoryCache.INSTANCE.map.get(GIVE_FLIGHT);
        if (mSearchCarParamsMapEntity == null) {
            mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
        }
        // Prefills only when no passenger name is stored, so an earlier choice is kept; the
        // Chinese name is used unless empty, then the English one.
        if (mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.isEmpty()) {
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = !mUserInfoDetailResBody.employeeChineseName.isEmpty()
                    ? mUserInfoDetailResBody.employeeChineseName : mUserInfoDetailResBody.employeeEnglishName;
            // employeeId must hold a decimal number, or Long.parseLong throws
            // NumberFormatException.
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerId = Long.parseLong(mUserInfoDetailResBody.employeeId);
        }
        mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);
        tvLocation.setText(mSearchCarParamsMapEntity.mSearchCarParams.startName);
        tvDestination.setText(mSearchCarParamsMapEntity.mSearchCarParams.endName);
        // Runs after the prefill so the presenter gets the passenger id this screen books for.
        mCarPresenter.getEnableMatchFlightByEmployeeId(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId, token);
        // initLocation is called only when no start name came back from the cache.
        if (mSearchCarParamsMapEntity.mSearchCarParams.startName.isEmpty()) {
            initLocation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_use_car:
                // Checks run in order start, terminal, time, contact; only the first failure is
                // shown, and the URL is built only when all pass.
                if (tvLocation.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择出发地");
                } else if (tvDestination.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择航站楼");
                } else if (tvUseCarTime.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择用车时间");
                } else if (TextUtils.isEmpty(TextUtils.isEmpty(selectPassengerPhone) ? mUserInfoDetailResBody.employeeId : selectPassengerPhone)) {
                    showUseCarDialog();
                } else {
                    // Only the immediate-ride label resets departureTime to now; for any other
                    // label the stored departureTime is sent.
                    if (tvUseCarTime.getText().toString().equals("现在用车")) {
                        mSearchCarParamsMapEntity.mSearchCarParams.departureTime = TimeUtils.getNowString();
                    }
                    final String searchCarParamsStr = new Gson().toJson(mSearchCarParamsMapEntity.mSearchCarParams);
                    final String trafficInfoStr = new Gson().toJson(mSearchCarParamsMapEntity.trafficInfo);
                    // Both JSON values go through Uri.encode so braces and quotes survive as query
                    // values, e.g. {"carType":"13"} becomes %7B%22carType%22%3A%2213%22%7D;
                    // carDriving is appended as is.
                    String url = TmcUtils.getBaseH5Url() + "car/carChoose?searchCarParams=" + Uri.encode(searchCarParamsStr) + "&trafficInfo=" + Uri.encode(trafficInfoStr) + "&carDriving=" + mSearchCarParamsMapEntity.carDriving;
                    //对于强管控的场景新增管控流水号、管控ID等参数
                    if (MemoryCache.INSTANCE.isInForcedControl) {
                        url += "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.car_controlItemId;
                    }
                    URLBridge.withUrl(url).bridge(getContext());
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车", "^送机^" + MyDateUtils.useCarTime(mSearchCarParamsMapEntity.mSearchCarParams.departureTime));
                }
                break;
            case R.id.tv_destination: // 目的地
                // When airportTransferMatchFlight is "0" the airport picker opens; any other value
                // opens the passenger's flight list with type 0. Both use request code 1.
                if (MemoryCache.INSTANCE.mOtherAuthorityDTO.airportTransferMatchFlight.equals("0")) {
                    PickAirportActivity.actionActivityForResult(getActivity(), 1);
                } else {
                    AirStationActivity.actionActivityForResult(getActivity(), 0, StringUtils.convertToString(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 1);
                }
                break;
            case R.id.rl_right_destination:
                AirStationActivity.actionActivityForResult(getActivity(), 0, StringUtils.convertToString
                        (mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 1);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车送机", "我的航班");
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    /**
     * 机场城市切换事件
     *
     * @param componentEvent
     */
    public void onEvent(AirportCityEvent componentEvent) {
        // Null events are ignored; otherwise the point, airport code and display name go to
        // setParames.
        if (null != componentEvent) {
            setParames(componentEvent.poiItem, componentEvent.bean.getAirportCode(), componentEvent.outName);
        }
    }


    /**
     * Copies the point's city code, snippet and coordinates into the end fields (tlnt takes
     * longitude, tlat latitude) and stores the airport code both in trafficRequestDTO and in
     * trafficInfo.portCode, which is serialised separately into the URL.
     */
    public void setParames(PoiItem point, String airCode, String outName) {
        mSearchCarParamsMapEntity.mSearchCarParams.endCityCode = point.getCityCode();
        mSearchCarParamsMapEntity.mSearchCarParams.endAddress = point.getSnippet();
        mSearchCarParamsMapEntity.mSearchCarParams.endName = outName;
        mSearchCarParamsMapEntity.mSearchCarParams.tlnt = String.valueOf(point.getLatLonPoint().getLongitude());
        mSearchCarParamsMapEntity.mSearchCarParams.tlat = String.valueOf(point.getLatLonPoint().getLatitude());
        mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.airCode = airCode;
        mSearchCarParamsMapEntity.trafficInfo.portCode = airCode;
        // endName is set above even when the title is null; only the visible text is skipped then.
        if (point.getTitle() != null) {
            tvDestination.setText(outName);
        }
        queryRoad();
    }

    public void onEvent(CarFlightEvent componentEvent) {
        // Request code 1 matches the one passed to AirStationActivity in onClick; other codes are
        // ignored. The flight's start port code becomes the airport code, as the ride ends at the
        // departure airport.
        if (componentEvent != null && componentEvent.requestCode == 1) {
            AirStationRes.FlightItineraryItemsBean bean = componentEvent.bean;
            setParames(componentEvent.point, bean.getStartPortCode(), componentEvent.outName);
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车送机", "^查询^" + componentEvent.outName + "^");
        }
    }
}
