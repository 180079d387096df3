/*
 * Runs the car booking screen for pick-up at a train station. initView loads the PICK_TRAIN entry
 * from MemoryCache, sets the signed-in employee as the default passenger, and reads
 * MemoryCache.canSelectTimePickTrain to choose one of two modes: an arrival note with a fixed
 * departure time, or an editable use-car time. The two onEvent handlers switch modes when a start
 * point arrives and write the flag and note back to MemoryCache, where a later initView reads
 * them. The use-car button checks the form and opens an H5 page with the encoded parameters
 * through URLBridge.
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
import com.beldarex.mixapp.eventbusevent.CarTrainStationEvent;
import com.beldarex.mixapp.eventbusevent.StartStationCityEvent;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.StringUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

public class PickTrainFragment extends BaseCarFragment {

    /**
     * Key of this screen's entry in MemoryCache.INSTANCE.map.
     */
    public static final int PICK_TRAIN = 3;
    /**
     * True while the user picks the time; it mirrors MemoryCache.canSelectTimePickTrain and makes
     * the use-car button require a time.
     */
    boolean checkUseCarTime;
    String bridgeUrl = "";

    @Override
    protected void initView() {
        // Copied into the search parameters below, so every request from this screen carries it.
        carType = "14";
        tvLocationNote.setTextColor(getResources().getColor(R.color.orange));
        tvRightLocation.setText(getString(R.string.my_train_str));
        tvRightLocation.setCompoundDrawables(null, trainDrawable, null, null);
        rlRightLocation.setVisibility(View.VISIBLE);
        rlRightDestination.setVisibility(View.GONE);
        tvLocation.setHint(getString(R.string.please_select_arrivestation_str));
        tvDestination.setHint(getString(R.string.please_choose_where_togo_str));
        // When nothing is cached a fresh entity is made; it is not put back into the map here.
        mSearchCarParamsMapEntity = MemoryCache.INSTANCE.map.get(PICK_TRAIN);
        if (mSearchCarParamsMapEntity == null) {
            mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
        }

        // Only an empty name is filled, so an earlier choice survives; the Chinese name wins over
        // the English one, and employeeId must be numeric or Long.parseLong throws
        // NumberFormatException.
        if (mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.isEmpty()) {
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = !mUserInfoDetailResBody.employeeChineseName.isEmpty() ? mUserInfoDetailResBody.employeeChineseName : mUserInfoDetailResBody.employeeEnglishName;
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerId = Long.parseLong(mUserInfoDetailResBody.employeeId);
        }
        checkUseCarTime = MemoryCache.INSTANCE.canSelectTimePickTrain;

        if (checkUseCarTime) {
            tvLocationNote.setText("");
            tvLocationNote.setVisibility(View.GONE);
            tvUseCarTime.setVisibility(View.VISIBLE);
        } else {
            tvLocationNote.setText(MemoryCache.INSTANCE.tvLocationNotePickTrain);
            tvLocationNote.setVisibility(View.VISIBLE);
            tvUseCarTime.setVisibility(View.GONE);
        }
        mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);
        tvLocation.setText(mSearchCarParamsMapEntity.mSearchCarParams.startName);
        tvDestination.setText(mSearchCarParamsMapEntity.mSearchCarParams.endName);
        // Must come after the defaulting above, since it sends that passenger id together with the
        // token.
        mCarPresenter.getEnableMatchFlightByEmployeeId(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId, token);
        queryRoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_location:
                PickTrainStationActivity.actionActivityForResult(getActivity(), 0);
                break;
            case R.id.rl_right_location: {
                AirStationActivity.actionActivityForResult(getActivity(), 1, StringUtils.convertToString(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId), 0);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车接站", "我的站台");
            }
            break;
            case R.id.btn_use_car:
                // The checks run in form order and stop at the first gap with a toast; a time is
                // required only while checkUseCarTime is true.
                if (tvLocation.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择到达的火车站");
                    return;
                }
                if (tvDestination.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择目的地");
                    return;
                }
                if (checkUseCarTime && tvUseCarTime.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择用车时间");
                    return;
                }

                // A non-empty passenger phone replaces the employee id as the value tested below;
                // only when both are empty does the dialog open instead of the page.
                String mPassengerMobileChoosed =
                    selectPassengerPhone;
                String mPassengerId = mUserInfoDetailResBody.employeeId;
                if (!TextUtils.isEmpty(selectPassengerPhone)) {
                    mPassengerId = mPassengerMobileChoosed;
                }

                if (TextUtils.isEmpty(mPassengerId)) {
                    showUseCarDialog();
                    return;
                }

                // When the label equals the string compared here, departureTime becomes the
                // current time from TimeUtils.getNowString(), so the JSON carries a concrete time.
                if (tvUseCarTime.getText().toString().equals("现在用车")) {
                    mSearchCarParamsMapEntity.mSearchCarParams.departureTime = TimeUtils.getNowString();
                }

                // Both JSON strings pass through Uri.encode, so a body starting {"carType":"14" is
                // sent as %7B%22carType%22%3A%2214%22; carDriving is appended as is.
                String searchCarParams = new Gson().toJson(mSearchCarParamsMapEntity.mSearchCarParams);
                String trafficInfo = new Gson().toJson(mSearchCarParamsMapEntity.trafficInfo);
                bridgeUrl = TmcUtils.getBaseH5Url() + "car/carChoose?searchCarParams=" + Uri.encode(searchCarParams) + "&trafficInfo=" + Uri.encode(trafficInfo) + "&carDriving=" + mSearchCarParamsMapEntity.carDriving;
                // The approval order and control item id from MemoryCache are appended only under
                // forced control.
                if (MemoryCache.INSTANCE.isInForcedControl) {
                    bridgeUrl += "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.car_controlItemId;
                }
                URLBridge.withUrl(bridgeUrl).bridge(getContext());
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车", "^接站^" + MyDateUtils.useCarTime(mSearchCarParamsMapEntity.mSearchCarParams.departureTime));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Accepts only requestCode 0, which matches the 0 the station picker is opened with. It fills
     * the start fields from the PoiItem, fixes the departure time to the train's planned end,
     * switches to note mode, and stores the flag and the note in MemoryCache.
     */
    public void onEvent(CarTrainStationEvent event) {
        if (event != null && event.requestCode == 0) {
            PoiItem point = event.point;
            checkUseCarTime = false;
            MemoryCache.INSTANCE.canSelectTimePickTrain = false;
            mSearchCarParamsMapEntity.mSearchCarParams.startName = event.outName;
            mSearchCarParamsMapEntity.mSearchCarParams.startAddress = point.getSnippet();
            mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = point.getCityCode();
            mSearchCarParamsMapEntity.mSearchCarParams.flat = String.valueOf(point.getLatLonPoint().getLatitude());
            mSearchCarParamsMapEntity.mSearchCarParams.flng = String.valueOf(point.getLatLonPoint().getLongitude());
            tvLocation.setText(event.outName);
            mSearchCarParamsMapEntity.mSearchCarParams.departureTime = event.bean.getPlanEndDate();
            tvLocationNote.setVisibility(View.VISIBLE);
            checkUseCarTime = false;
            tvUseCarTime.setVisibility(View.GONE);
            tvUseCarTime.setText("");
            // departureTime needs at least 16 characters or substring throws
            // StringIndexOutOfBoundsException; a yyyy-MM-dd HH:mm:ss value is cut to yyyy-MM-dd
            // HH:mm and joined after the train number.
            MemoryCache.INSTANCE.tvLocationNotePickTrain = event.bean.getTrainNo() + " " + mSearchCarParamsMapEntity.mSearchCarParams.departureTime.substring(0, 16) + "到站";
            mSearchCarParamsMapEntity.mSearchCarParams.type = "1";
            tvLocationNote.setText(MemoryCache.INSTANCE.tvLocationNotePickTrain);
            queryRoad();
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车接站", "^查询^" + event.outName + "^");
        }
    }

    /**
     * Fills the same start fields from the PoiItem, but switches to time-picking mode and stores
     * that flag in MemoryCache.
     */
    public void onEvent(StartStationCityEvent event) {
        if (event != null) {
            PoiItem poiItem = event.poiItem;
            mSearchCarParamsMapEntity.mSearchCarParams.startName = event.outName;
            mSearchCarParamsMapEntity.mSearchCarParams.startAddress = poiItem.getSnippet();
            mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = poiItem.getCityCode();
            mSearchCarParamsMapEntity.mSearchCarParams.flat = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            mSearchCarParamsMapEntity.mSearchCarParams.flng = String.valueOf(poiItem.getLatLonPoint().getLongitude());
            tvLocationNote.setVisibility(View.GONE);
            tvUseCarTime.setVisibility(View.VISIBLE);
            checkUseCarTime = true;
            MemoryCache.INSTANCE.canSelectTimePickTrain = true;
            tvLocation.setText(event.outName);
        }
        // Runs even when event is null, outside the null check.
        queryRoad();
    }
}
