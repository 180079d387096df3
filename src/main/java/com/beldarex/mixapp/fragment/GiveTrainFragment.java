/*
 * Runs a car-booking screen whose destination is a train station, built like the airport screen
 * above but keyed by GIVE_TRAIN with car type "15". initView restores or creates the cached search
 * parameters, prefills the passenger from the logged-in employee and fills the fields. Station
 * choices arrive as ArriveStationCityEvent or CarTrainStationEvent; each handler writes the
 * station into the end fields and calls queryRoad. The use-car button checks the fields, then
 * encodes the parameters into an H5 URL and opens it.
 */
package com.beldarex.mixapp.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.activity.PickTrainStationActivity;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.eventbusevent.ArriveStationCityEvent;
import com.beldarex.mixapp.eventbusevent.CarTrainStationEvent;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.StringUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

/**
 * 这是叫车界面的送站界面
 */

public class GiveTrainFragment extends BaseCarFragment {

    /**
     * Key for this screen's entry in MemoryCache.INSTANCE.map, distinct from the airport screen's
     * 2 so the two keep separate parameters.
     */
    public static final int GIVE_TRAIN = 4;// 送站

    @Override
    protected void initView() {
        // Copied into the search parameters in initView and sent in the searchCarParams JSON.
        carType = "15";

        tvRightDestination.setText(getString(R.string.my_train_str));
        tvRightDestination.setCompoundDrawables(null, trainDrawable, null, null);
        rlRightLocation.setVisibility(View.GONE);
        rlRightDestination.setVisibility(View.VISIBLE);

        tvLocation.setHint(getString(R.string.please_where_you_are_str));
        tvDestination.setHint(getString(R.string.please_select_sendstation_str));

        // A new entity is used only when nothing is cached for GIVE_TRAIN, so earlier start and
        // end names reappear.
        mSearchCarParamsMapEntity = MemoryCache.INSTANCE.map.get(GIVE_TRAIN);
        if (mSearchCarParamsMapEntity == null) {
            mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
        }
        // Prefills only when no passenger name is stored: Chinese name if non-empty, else English
        // name; employeeId must parse as a long or NumberFormatException is thrown.
        if (mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.isEmpty()) {
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = !mUserInfoDetailResBody.employeeChineseName.isEmpty()
                    ? mUserInfoDetailResBody.employeeChineseName : mUserInfoDetailResBody.employeeEnglishName;
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerId = Long.parseLong(mUserInfoDetailResBody.employeeId);
        }
        mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);
        tvLocation.setText(mSearchCarParamsMapEntity.mSearchCarParams.startName);
        tvDestination.setText(mSearchCarParamsMapEntity.mSearchCarParams.endName);
        // Runs after the prefill so it receives the passenger id used for booking.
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
                if (tvLocation.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择出发地");
                } else if (tvDestination.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择目的地");
                } else if (tvUseCarTime.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择用车时间");
                } else if (TextUtils.isEmpty(TextUtils.isEmpty(selectPassengerPhone) ? mUserInfoDetailResBody.employeeId : selectPassengerPhone)) {
                    showUseCarDialog();
                } else {
                    // Only the immediate-ride label refreshes departureTime to now; otherwise the
                    // stored departureTime is sent and also feeds the tracking value below.
                    if (tvUseCarTime.getText().toString().equals("现在用车")) {
                        mSearchCarParamsMapEntity.mSearchCarParams.departureTime = TimeUtils.getNowString();
                    }
                    final String searchCarParamsStr = new Gson().toJson(mSearchCarParamsMapEntity.mSearchCarParams);
                    final String trafficInfoStr = new Gson().toJson(mSearchCarParamsMapEntity.trafficInfo);
                    // trafficInfo is serialised as it stands; the station handlers below write
                    // only mSearchCarParams fields, unlike the airport screen, which sets
                    // portCode.
                    String url = TmcUtils.getBaseH5Url() + "car/carChoose?searchCarParams=" + Uri.encode(searchCarParamsStr) + "&trafficInfo=" + Uri.encode(trafficInfoStr) + "&carDriving=" + mSearchCarParamsMapEntity.carDriving;
                    //对于强管控的场景新增管控流水号、管控ID等参数
                    if (MemoryCache.INSTANCE.isInForcedControl) {
                        url += "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.car_controlItemId;
                    }
                    URLBridge.withUrl(url).bridge(getContext());
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车", "^送站^" + MyDateUtils.useCarTime(mSearchCarParamsMapEntity.mSearchCarParams.departureTime));
                }
                break;
            case R.id.tv_destination: // 目的地
                // No authority flag is checked here, unlike the airport screen; the station picker
                // opens directly with request code 1.
                PickTrainStationActivity.actionActivityForResult(getActivity(), 1);
                break;
            case R.id.rl_right_destination: // 我的车站
                // Opens the same list screen as the airport flow but with type 1 instead of 0,
                // passing the passenger id and request code 1.
                AirStationActivity.actionActivityForResult(getActivity(), 1, StringUtils.convertToString
                        (mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 1);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车送站", "我的站台");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 火车站切换事件 降落的火车站
     *
     * @param componentEvent
     */
    public void onEvent(ArriveStationCityEvent componentEvent) {
        // Fills the end fields from the event's point: city code, snippet as address, longitude in
        // tlnt and latitude in tlat. No airport code is set, and the destination text is updated
        // before queryRoad.
        final PoiItem point = componentEvent.poiItem;
        mSearchCarParamsMapEntity.mSearchCarParams.endCityCode = point.getCityCode();
        mSearchCarParamsMapEntity.mSearchCarParams.endAddress = point.getSnippet();
        mSearchCarParamsMapEntity.mSearchCarParams.endName = componentEvent.outName;
        mSearchCarParamsMapEntity.mSearchCarParams.tlnt = String.valueOf(point.getLatLonPoint().getLongitude());
        mSearchCarParamsMapEntity.mSearchCarParams.tlat = String.valueOf(point.getLatLonPoint().getLatitude());

        tvDestination.setText(componentEvent.outName);

        queryRoad();
    }

    public void onEvent(CarTrainStationEvent componentEvent) {
        // Only events carrying request code 1, the code passed in onClick, are handled; the same
        // end fields as above are written, then queryRoad runs before the tracking event.
        if (componentEvent != null && componentEvent.requestCode == 1) {
            PoiItem point = componentEvent.point;
            mSearchCarParamsMapEntity.mSearchCarParams.endName = componentEvent.outName;
            mSearchCarParamsMapEntity.mSearchCarParams.endAddress = point.getSnippet();
            mSearchCarParamsMapEntity.mSearchCarParams.endCityCode = point.getCityCode();
            mSearchCarParamsMapEntity.mSearchCarParams.tlat = String.valueOf(point.getLatLonPoint().getLatitude());
            mSearchCarParamsMapEntity.mSearchCarParams.tlnt = String.valueOf(point.getLatLonPoint().getLongitude());
            tvDestination.setText(componentEvent.outName);
            queryRoad();
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车送站", "^查询^" + componentEvent.outName + "^");
        }
    }
}
