/*
 * Sets up the car-booking screen for airport pickup, where the start point is the arrival airport
 * of a chosen flight. initView restores or creates the search parameters cached under PICK_FLIGHT
 * and fills default passenger data and the visible fields from them. The two onEvent handlers
 * receive a chosen flight plus a map point and write both into the search parameters and traffic
 * info. onClick validates the form and opens an H5 page with those objects serialized into its
 * query string. All these paths share the inherited mSearchCarParamsMapEntity, so initView must
 * run before either handler or the use-car button touches it.
 */
package com.beldarex.mixapp.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.activity.SearchAirLineActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.eventbusevent.CarFlightEvent;
import com.beldarex.mixapp.eventbusevent.FlightListEvent;
import com.beldarex.mixapp.network.res.AirListRes;
import com.beldarex.mixapp.network.res.AirStationRes;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.StringUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 接机Fragment
 */
public class PickFlightFragment extends BaseCarFragment {

    /**
     * Key of this screen's entry in MemoryCache.INSTANCE.map.
     */
    public static final int PICK_FLIGHT = 1;
    /**
     * Last URL built by the use-car button; it is rebuilt on every press.
     */
    String bridgeUrl = "";

    @Override
    protected void initView() {
        // carType "12" is later copied into the search parameters, overwriting whatever the cached
        // entry held.
        carType = "12";
        rlRightLocation.setVisibility(View.VISIBLE);
        rlRightDestination.setVisibility(View.GONE);
        tvRightLocation.setText(getString(R.string.my_flight_str));
        tvUseCarTime.setVisibility(View.GONE);
        tvUseCarTime.setText("");
        tvRightLocation.setCompoundDrawables(null, flightDrawable, null, null);
        tvLocation.setHint(getString(R.string.please_select_flightnumber_str));
        tvLocationNote.setTextColor(getResources().getColor(R.color.orange));

        // Reuses any entity already cached under PICK_FLIGHT so earlier selections reappear; only
        // a fresh entity gets type "1" here, the same value both event handlers set.
        mSearchCarParamsMapEntity = MemoryCache.INSTANCE.map.get(PICK_FLIGHT);
        if (mSearchCarParamsMapEntity == null) {
            mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
            mSearchCarParamsMapEntity.mSearchCarParams.type = "1";
        }

        // Defaults the passenger to the employee only when no name is set: the Chinese name if
        // non-empty, else the English name. Long.parseLong throws NumberFormatException unless
        // employeeId is a decimal long.
        if (mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.isEmpty()) {
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = !mUserInfoDetailResBody.employeeChineseName
                .isEmpty() ? mUserInfoDetailResBody.employeeChineseName : mUserInfoDetailResBody.employeeEnglishName;
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerId =
                Long.parseLong(mUserInfoDetailResBody.employeeId);
        }

        mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);
        tvLocation.setText(mSearchCarParamsMapEntity.mSearchCarParams.startName);
        // The note is rewritten only when the flight number or arrival time is non-blank; if both
        // are empty the joined text is " ", which trims to "" and leaves the note's previous text.
        if (!((mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flt + " " + mSearchCarParamsMapEntity.trafficInfo.trafficEndTime)
            .trim().isEmpty())) {
            tvLocationNote.setText(mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flt + " "
                + mSearchCarParamsMapEntity.trafficInfo.trafficEndTime + "到达");
        }
        // The note is shown only when the flight field is non-empty, whatever text the note holds.
        if (tvLocation.getText().toString().isEmpty()) {
            tvLocationNote.setVisibility(View.GONE);
        } else {
            tvLocationNote.setVisibility(View.VISIBLE);
        }

        tvDestination.setText(mSearchCarParamsMapEntity.mSearchCarParams.endName);
        // Calls the presenter with the passenger id and token, then queryRoad with the restored
        // start and end points.
        mCarPresenter.getEnableMatchFlightByEmployeeId(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId, token);
        queryRoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right_location:
                // Opens AirStationActivity with request code 0 and the passenger id; the
                // CarFlightEvent handler accepts only requestCode 0.
                AirStationActivity.actionActivityForResult(getActivity(), 0,
                    StringUtils.convertToString(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 0);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车接机", "我的航班");
                break;
            case R.id.rl_select_location:
                // Authority value "0" opens SearchAirLineActivity with this fragment as caller;
                // any other value opens the same picker as the right-hand button. equals is called
                // on the cached field, so that field must be non-null.
                if (MemoryCache.INSTANCE.mOtherAuthorityDTO.airportTransferMatchFlight.equals("0")) {
                    SearchAirLineActivity.actionActivityForResult(this, getActivity(), 0);
                } else {
                    AirStationActivity.actionActivityForResult(getActivity(), 0,
                        StringUtils.convertToString(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 0);
                }
                break;
            case R.id.btn_use_car:
                // Checks run in order: flight first, then destination; the first empty field shows
                // its toast and stops.
                if (tvLocation.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择/输入航班号");
                    return;
                }

                if (tvDestination.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择目的地");
                    return;
                }

                // tempId only tests that some passenger contact exists: the selected passenger's
                // phone if set, else the employee id. If both are empty the dialog is shown and no
                // page opens.
                String tempId;
                String selectPassengerPhone = this.selectPassengerPhone;
                if (TextUtils.isEmpty(selectPassengerPhone)) {
                    tempId = mUserInfoDetailResBody.employeeId;
                } else {
                    tempId = selectPassengerPhone;
                }
                if (TextUtils.isEmpty(tempId)) {
                    showUseCarDialog();
                    return;
                }

                // Each object is turned into JSON and percent-encoded with Uri.encode, so quotes,
                // braces and ampersands inside it cannot split the query string; carDriving is
                // appended without encoding.
                String searchCarParams = Uri.encode(new Gson().toJson(mSearchCarParamsMapEntity.mSearchCarParams));
                String trafficInfo = Uri.encode(new Gson().toJson(mSearchCarParamsMapEntity.trafficInfo));
                bridgeUrl = TmcUtils.getBaseH5Url() + "car/carChoose?" + "searchCarParams=" + searchCarParams
                    + "&trafficInfo=" + trafficInfo + "&carDriving=" + mSearchCarParamsMapEntity.carDriving;
                // In forced-control mode the approval order and the car control item id are
                // appended as two more query parameters.
                if (MemoryCache.INSTANCE.isInForcedControl) {
                    bridgeUrl = bridgeUrl + "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId="
                        + MemoryCache.INSTANCE.car_controlItemId;
                }

                URLBridge.withUrl(bridgeUrl).bridge(getContext());
                // Tracked after navigation, with the departure time passed through
                // MyDateUtils.useCarTime.
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车", "^接机^"
                    + MyDateUtils.useCarTime(mSearchCarParamsMapEntity.mSearchCarParams.departureTime));
                break;
            // Ids not handled here fall through to the base fragment.
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Handles a flight chosen from the search list. The start point comes from the POI and the
     * flight data from bean. Unlike the CarFlightEvent handler there is no requestCode check, and
     * event.point and event.bean must be non-null.
     */
    public void onEvent(FlightListEvent event) {
        if (event != null) {
            AirListRes.CarScheduleFlightsBean bean = event.bean;
            PoiItem poiItem = event.point;
            mSearchCarParamsMapEntity.mSearchCarParams.startName = event.outName;
            mSearchCarParamsMapEntity.mSearchCarParams.startAddress = poiItem.getSnippet();
            mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = poiItem.getCityCode();
            mSearchCarParamsMapEntity.mSearchCarParams.flat = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            mSearchCarParamsMapEntity.mSearchCarParams.flng = String.valueOf(poiItem.getLatLonPoint().getLongitude());
            // airCode and portCode both take the arrival airport code, since the car starts where
            // the flight lands.
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.airCode = bean.getEndAirportCode();
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flt = bean.getFlightNo();
            // Arrival date and time are joined with a space to form flightDate and, below,
            // trafficEndTime.
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flightDate =
                bean.getArrDate() + " " + bean.getArrTime();

            mSearchCarParamsMapEntity.trafficInfo.startName = poiItem.getTitle();
            mSearchCarParamsMapEntity.trafficInfo.portCode = bean.getEndAirportCode();
            mSearchCarParamsMapEntity.trafficInfo.no = bean.getFlightNo();
            mSearchCarParamsMapEntity.trafficInfo.trafficStartTime = bean.getDepDate() + " " + bean.getDepTime();
            mSearchCarParamsMapEntity.trafficInfo.trafficEndTime = bean.getArrDate() + " " + bean.getArrTime();
            mSearchCarParamsMapEntity.mSearchCarParams.type = "1";

            tvLocationNote.setText(bean.getFlightNo() + " " + bean.getArrDate() + " " + bean.getArrTime() + "到达");
            tvLocationNote.setVisibility(View.VISIBLE);

            // Reparses the arrival from "yyyy-MM-dd HH:mm" and rewrites it as "yyyy-MM-dd
            // HH:mm:ss", so an arrival at 09:30 becomes a car departure at 09:30:00.
            mSearchCarParamsMapEntity.mSearchCarParams.departureTime =
                TimeUtils
                    .date2String(TimeUtils.string2Date(bean.getArrDate() + " " + bean.getArrTime(), new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm", Locale.getDefault())),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            tvLocation.setText(event.outName);

            // Calls queryRoad again with the new start point.
            queryRoad();
        }
    }

    /**
     * Handles a flight chosen in AirStationActivity; only requestCode 0, the code onClick opens
     * that picker with, is accepted.
     */
    public void onEvent(CarFlightEvent event) {
        if (event != null && event.requestCode == 0) {
            AirStationRes.FlightItineraryItemsBean bean = event.bean;
            PoiItem poiItem = event.point;
            mSearchCarParamsMapEntity.mSearchCarParams.startName = event.outName;
            mSearchCarParamsMapEntity.mSearchCarParams.startAddress = poiItem.getSnippet();
            mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = poiItem.getCityCode();
            mSearchCarParamsMapEntity.mSearchCarParams.flat = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            mSearchCarParamsMapEntity.mSearchCarParams.flng = String.valueOf(poiItem.getLatLonPoint().getLongitude());
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.airCode = bean.getEndPortCode();
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flt = bean.getFlightNo();
            // Itinerary beans already carry date-time strings, so planEndDate is used unchanged
            // for flightDate, trafficEndTime and departureTime, without the reformatting done in
            // the other handler.
            mSearchCarParamsMapEntity.mSearchCarParams.trafficRequestDTO.flightDate = bean.getPlanEndDate();

            mSearchCarParamsMapEntity.trafficInfo.startName = poiItem.getTitle();
            mSearchCarParamsMapEntity.trafficInfo.portCode = bean.getEndPortCode();
            mSearchCarParamsMapEntity.trafficInfo.no = bean.getFlightNo();
            mSearchCarParamsMapEntity.trafficInfo.trafficStartTime = bean.getPlanBeginDate();
            mSearchCarParamsMapEntity.trafficInfo.trafficEndTime = bean.getPlanEndDate();
            mSearchCarParamsMapEntity.mSearchCarParams.type = "1";

            // Slices planEndDate by position, assuming a "yyyy-MM-dd HH:mm..." layout: chars 0–10
            // hold the date and the following separator, chars 11–15 the hour and minute. A string
            // shorter than 16 characters throws StringIndexOutOfBoundsException.
            tvLocationNote.setText(
                bean.getFlightNo() + " " + bean.getPlanEndDate().substring(0, 11) + " " + bean.getPlanEndDate()
                    .substring(11, 16) + "到达");
            tvLocationNote.setVisibility(View.VISIBLE);

            mSearchCarParamsMapEntity.mSearchCarParams.departureTime = bean.getPlanEndDate();
            tvLocation.setText(event.outName);
            // Unlike the list handler, this path logs a tracking event carrying the chosen station
            // name.
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车接机", "^查询^" + event.outName + "^");

            // Calls queryRoad again with the new start point.
            queryRoad();
        }
    }
}
