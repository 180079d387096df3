/*
 * Express-car form built on BaseCarFragment. initView fills the form from the shared search
 * parameters in MemoryCache key 0 and defaults the passenger to the logged-in employee. onClick
 * validates the form, serialises those parameters and opens the car-choice H5 page through
 * URLBridge. Every other click is passed to the base class.
 */
package com.beldarex.mixapp.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

/**
 * 专快车界面
 */

public class ExpressCarFragment extends BaseCarFragment {
    public static final int EXPRESS_CAR = 0;
    String bridgeUrl = "";

    @Override
    protected void initView() {
        // Car type code for this screen; it is written into the search parameters only when the
        // passenger is defaulted below.
        carType = "19";
        rlRightLocation.setVisibility(View.GONE);
        rlRightDestination.setVisibility(View.GONE);
        // This key is filled by CarFragment.initTabs; if it is absent, a fresh entity is used but
        // is not stored back into the map.
        mSearchCarParamsMapEntity = MemoryCache.INSTANCE.map.get(EXPRESS_CAR);
        if (null == mSearchCarParamsMapEntity) {
            mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
        }
        // An empty passenger name marks untouched parameters. The Chinese name is preferred and
        // the English name is used when it is empty. employeeId must parse as a long, or
        // NumberFormatException is thrown.
        if (mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.isEmpty()) {
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = mUserInfoDetailResBody.employeeChineseName.isEmpty() ? mUserInfoDetailResBody.employeeEnglishName : mUserInfoDetailResBody.employeeChineseName;
            mSearchCarParamsMapEntity.mSearchCarParams.passnegerId = Long.parseLong(mUserInfoDetailResBody.employeeId);
            mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        }
        tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);

        tvLocation.setText(mSearchCarParamsMapEntity.mSearchCarParams.startName);
        tvDestination.setText(mSearchCarParamsMapEntity.mSearchCarParams.endName);
        // The location lookup runs only when no start was chosen, so a returning user keeps the
        // earlier start.
        if (mSearchCarParamsMapEntity.mSearchCarParams.startName.isEmpty()) {
            initLocation();
        }
        queryRoad();
        //按乘车人查询是否可匹配航班
        mCarPresenter.getEnableMatchFlightByEmployeeId(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId, token);
    }


    @Override
    public void onClick(View v) {
        // Checks run in the order start, destination, time; the first empty field shows its toast
        // and stops the search.
        if (v.getId() == R.id.btn_use_car) {

            if (tvLocation.getText().toString().isEmpty()){
                ToastUtils.showShort("请选择出发地");
                return;
            }

            if (tvDestination.getText().toString().isEmpty()){
                ToastUtils.showShort("请选择目的地");
                return;
            }

            if (tvUseCarTime.getText().toString().isEmpty()){
                ToastUtils.showShort("请选择用车时间");
                return;
            }

            // The passenger is the base class's selected value, or else the employee id; if both
            // are empty, a dialog is shown instead of searching.
            String passengerId = selectPassengerPhone;
            if (TextUtils.isEmpty(passengerId)) passengerId = mUserInfoDetailResBody.employeeId;
            if (TextUtils.isEmpty(passengerId)) {
                showUseCarDialog();
                return;
            }

            // For immediate use, the departure time becomes the current time string at the moment
            // of the click.
            if (tvUseCarTime.getText().toString().equals("现在用车")) {
                mSearchCarParamsMapEntity.mSearchCarParams.departureTime = TimeUtils.getNowString();
            }

            Gson gson = new Gson();
            String searchCarParams = gson.toJson(mSearchCarParamsMapEntity.mSearchCarParams);
            String trafficInfo = gson.toJson(mSearchCarParamsMapEntity.trafficInfo);
            // Both JSON parts are URL-encoded, while carDriving is appended as it is.
            bridgeUrl = TmcUtils.getBaseH5Url() + "car/carChoose?searchCarParams=" + Uri.encode(searchCarParams) + "&trafficInfo=" + Uri.encode(trafficInfo) + "&carDriving=" + mSearchCarParamsMapEntity.carDriving;
            //添加受控的参数
            if (MemoryCache.INSTANCE.isInForcedControl) {
                // Control parameters are added only under forced control, using the same approval
                // order that CarFragment displays.
                bridgeUrl = bridgeUrl + "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.car_controlItemId;
            }
            URLBridge.withUrl(bridgeUrl).bridge(getContext());
            //打点
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "用车", "^专快车^" + MyDateUtils.useCarTime(mSearchCarParamsMapEntity.mSearchCarParams.departureTime));
        } else super.onClick(v);
    }

}
