/*
 * Runs the shared part of a car-booking screen. It inflates a common layout, gets a device fix
 * with the AMap location client and reverse-geocodes it into a start address, offers a three-level
 * day/hour/minute time picker, and takes chosen addresses and travelers as EventBus events. All of
 * these write into mSearchCarParamsMapEntity, which must be non-null before any of them run,
 * because this class only replaces it inside the traveler handler after reading it. Once both
 * address fields show text, queryRoad asks CarPresenter for a route, and the reply fills the trip
 * description. onDestroy saves the parameters into MemoryCache in a slot picked by car type.
 */
package com.beldarex.mixapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.entity.obj.LocationObj;
import com.beldarex.mixapp.activity.PersonalInfoActivity;
import com.beldarex.mixapp.activity.SearchAreaMapActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.entity.PickerViewData;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.entity.TimeBean;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.CarAddressEvent;
import com.beldarex.mixapp.eventbusevent.UseCarTravelerEvent;
import com.beldarex.mixapp.minterface.IUseCarView;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.presenter.CarPresenter;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.fragment.BaseFragment;
import com.contrarywind.interfaces.IPickerViewData;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Receives view clicks, CarPresenter results through IUseCarView, and geocoder results; subclasses
 * must supply initView.
 */
public abstract class BaseCarFragment extends BaseFragment implements View.OnClickListener, IUseCarView, GeocodeSearch.OnGeocodeSearchListener {
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_CARTYPE = "key_cartype";
    public static final String KEY_T_LOCATION = "t_location";
    /**
     * These two values match the "0" (start) and "1" (destination) strings that gotoMapActivity
     * puts under KEY_TYPE and that CarAddressEvent carries as its type.
     */
    public static final String START_ADDRESS = "0";
    public static final String END_ADDRESS = "1";
    public static final String KEY_TYPE = "key_type";
    protected View mView;
    protected Context mContext;
    protected CarPresenter mCarPresenter;
    protected RelativeLayout rlSelectLocation;
    protected RelativeLayout rlRightLocation;
    protected RelativeLayout rlRightDestination;
    protected TextView tvRightLocation;
    protected TextView tvRightDestination;
    protected TextView tvUseCarTime;
    protected TextView tvTraveler;
    protected TextView tvExchangeTraveler;
    protected RelativeLayout rlTraveler;
    protected TextView tvLocation;
    protected TextView tvDestination;
    protected Drawable flightDrawable;
    protected Drawable trainDrawable;
    protected TextView tvLocationNote;
    protected Button btnUseCar;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * "19" and "11" are the pair the time picker switches between: "19" when "现在用车" (now) is
     * chosen and "11" for a later time. saveCarparms maps "19" and "11" to cache slot 0, "12" to
     * 1, "13" to 2, "14" to 3 and "15" to 4.
     */
    protected String carType = "19";
    /**
     * The three picker levels run in parallel: index i of each outer list must describe the same
     * day, and index j of options3Items.get(i) the same hour as options2Items.get(i).get(j).
     */
    protected ArrayList<TimeBean> options1Items = new ArrayList<>();
    protected ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    protected GeocodeSearch mGeocodeSearch;
    /**
     * Last start (locationObj1) and destination (locationObj2) set by CarAddressEvent, handed to
     * the map screen so it opens on the previous choice; both stay null until the first such
     * event.
     */
    LocationObj locationObj1;
    LocationObj locationObj2;
    /**
     * Last formatted departure time produced by calculateTime.
     */
    String time = "";
    /**
     * Coordinates of the last successful location fix, copied into flat/flng once reverse
     * geocoding succeeds.
     */
    protected double lng;
    protected double lat;
    protected String token;
    protected MaterialDialog useCarDialog;
    protected MaterialDialog useCarDialogAdd;
    protected UserInfoDetailResBody mUserInfoDetailResBody;
    protected GetCorporationAuthorityV2ResBody.OtherAuthorityDTO mOtherAuthorityDTO;
    protected SearchCarParamsMapEntity mSearchCarParamsMapEntity;
    /**
     * Count of consecutive failed location callbacks; it goes back to 0 on success, or when
     * tracking is abandoned after the sixth failure.
     */
    private int locatedTime = 0;
    OptionsPickerView pvOptions;
    protected RegeocodeQuery mRegeocodeQuery;
    protected TextView tvTripDescribtion;
    protected BusinessTravelApplication mBusinessTravelApplication;
    //日志参数
    String trackValue1_1 = "";
    /**
     * trackValue1_2 receives the chosen day label in the picker callback; nothing in this class
     * writes trackValue1_1.
     */
    String trackValue1_2 = "";

    /**
     * Called as the last step of onCreateView, after every shared view has been looked up, so
     * subclasses can use those fields here.
     */
    protected abstract void initView();

    /**
     * Read only when initDialog builds the dialogs, so a subclass that changes it must do so
     * before onActivityCreated.
     */
    protected String dialogOkAdd = "去添加";
    /**
     * Builds two non-cancelable dialogs with the same message. Only the "add" variant has a
     * positive action, and it opens PersonalInfoActivity. It needs the host activity, which is why
     * onActivityCreated calls it.
     */
    private void initDialog() {
        useCarDialogAdd = new MaterialDialog.Builder(getActivity())
                .content("抱歉，差旅人手机号不能为空，请本人在“我的”资料修改完善后继续用车")
                .cancelable(false)
                .positiveText(dialogOkAdd)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //跨到资料修改页
                        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                }).build();

        useCarDialog = new MaterialDialog.Builder(getActivity())
                .content("抱歉，差旅人手机号不能为空，请本人在“我的”资料修改完善后继续用车")
                .cancelable(false)
                .positiveText(dialogOk)
                .build();
    }

    /**
     * Declared after initDialog, but field initializers run during construction, so the label is
     * set long before initDialog reads it.
     */
    protected String dialogOk = "知道了";

    /**
     * Compares the logged-in employee id with the current passenger id, turned into a string by
     * concatenation; the local named carType holds that id and shadows the field. If the passenger
     * is the user, the dialog that leads to profile editing is shown; otherwise only the
     * acknowledgment dialog is shown. Either dialog is skipped while still null, that is, before
     * onActivityCreated.
     */
    protected void showUseCarDialog() {
        String carType = mSearchCarParamsMapEntity.mSearchCarParams.passnegerId + "";
        if (mUserInfoDetailResBody.employeeId.equals(carType)) {
            if (useCarDialogAdd != null)
                useCarDialogAdd.show();
        } else {
            if (useCarDialog != null)
                useCarDialog.show();
        }
    }

    /**
     * Forward geocoding is never requested here; the empty body only satisfies
     * OnGeocodeSearchListener.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dialogs are built here rather than in onCreateView, once the activity has been created.
        initDialog();
    }

    /**
     * Receives the answer to the reverse-geocode query started in the location listener, and turns
     * it into the pickup point.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // On any error code or missing address, it returns without touching the start field, so an
        // earlier value stays.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getFormatAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress(); // 省+市+区+街道+门牌号
        // Keeps the text after the first "区" (district) character. For "A市B区C路5号" the shown name
        // becomes "C路5号". If "区" is absent, indexOf gives -1 and the +1 keeps the whole address.
        String locationName = formatAddress.substring(formatAddress.indexOf("区") + 1);
        tvLocation.setText(locationName);
        tvLocationNote.setVisibility(View.VISIBLE);
        // Fills the start fields from this result; the coordinates come from the lat/lng fields
        // saved by the listener, not from the geocode result.
        mSearchCarParamsMapEntity.mSearchCarParams.startName = locationName;
        mSearchCarParamsMapEntity.mSearchCarParams.startAddress = formatAddress;
        mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = regeocodeAddress.getCityCode();
        mSearchCarParamsMapEntity.mSearchCarParams.flat = String.valueOf(lat);
        mSearchCarParamsMapEntity.mSearchCarParams.flng = String.valueOf(lng);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard keeps a re-created view from registering the same subscriber twice, which
        // greenrobot EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        mCarPresenter = new CarPresenter(this, this);
        // requireNonNull throws if the fragment is no longer attached to an activity.
        mBusinessTravelApplication = (BusinessTravelApplication) Objects.requireNonNull(getActivity()).getApplication();
        mView = inflater.inflate(R.layout.normal_usecar_layout, container, false);

        tvTripDescribtion = (TextView) mView.findViewById(R.id.tv_trip_describtion);
        tvTripDescribtion.setVisibility(View.GONE);
        rlSelectLocation = (RelativeLayout) mView.findViewById(R.id.rl_select_location);
        rlSelectLocation.setOnClickListener(this);
        rlRightLocation = (RelativeLayout) mView.findViewById(R.id.rl_right_location);
        rlRightLocation.setOnClickListener(this);
        rlRightDestination = (RelativeLayout) mView.findViewById(R.id.rl_right_destination);
        rlRightDestination.setOnClickListener(this);
        tvRightLocation = (TextView) mView.findViewById(R.id.tv_right_location);
        tvRightDestination = (TextView) mView.findViewById(R.id.tv_right_destination);
        tvUseCarTime = (TextView) mView.findViewById(R.id.tv_choose_time);
        tvUseCarTime.setOnClickListener(this);
        tvTraveler = (TextView) mView.findViewById(R.id.tv_traveler);
        tvExchangeTraveler = (TextView) mView.findViewById(R.id.tv_exchange_traveler);
        rlTraveler = (RelativeLayout) mView.findViewById(R.id.rl_traveler);
        rlTraveler.setOnClickListener(this);
        tvLocation = (TextView) mView.findViewById(R.id.tv_location);
        tvDestination = (TextView) mView.findViewById(R.id.tv_destination);
        tvDestination.setOnClickListener(this);
        tvLocationNote = (TextView) mView.findViewById(R.id.tv_location_note);
        btnUseCar = (Button) mView.findViewById(R.id.btn_use_car);
        btnUseCar.setOnClickListener(this);
        flightDrawable = getResources().getDrawable(R.mipmap.flightnumber);
        trainDrawable = getResources().getDrawable(R.mipmap.train_station);


        // Bounds are set here so the icons can be passed to setCompoundDrawables, which draws a
        // drawable only at the bounds it already has.
        flightDrawable.setBounds(0, 0, flightDrawable.getMinimumWidth(), flightDrawable.getMinimumHeight());
        trainDrawable.setBounds(0, 0, trainDrawable.getMinimumWidth(), trainDrawable.getMinimumHeight());

        // Reloads the stored user info, replacing any object given earlier through setUserInfo.
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        // The traveler row shows only when bookTypeId is not "1" and productTypeId contains "DC"
        // or "0"; otherwise it is hidden.
        if (!mUserInfoDetailResBody.bookTypeId.equals("1") && (mUserInfoDetailResBody.productTypeId.contains("DC") ||
                mUserInfoDetailResBody.productTypeId.contains("0"))) {
            rlTraveler.setVisibility(View.VISIBLE);
        } else {
            rlTraveler.setVisibility(View.GONE);
        }
        initView();
        return mView;
    }

    /**
     * Stores the data that later presenter calls need; token is passed to the route and
     * flight-match requests. The user info set here is overwritten if onCreateView runs
     * afterwards.
     */
    public void setUserInfo(UserInfoDetailResBody userInfoDetailResBody, String token, GetCorporationAuthorityV2ResBody.OtherAuthorityDTO otherAuthorityDTO) {
        mOtherAuthorityDTO = otherAuthorityDTO;
        mUserInfoDetailResBody = userInfoDetailResBody;
        this.token = token;
    }

    @Override
    public void onClick(View view) {
        // rl_right_location, rl_right_destination and btn_use_car also send clicks here, but no
        // case handles them, so subclasses must override onClick to react to them.
        switch (view.getId()) {
            case R.id.rl_select_location:
                gotoMapActivity("0");
                break;
            case R.id.rl_traveler:
                gotoH5();
                break;
            case R.id.tv_choose_time:
                initTimePicker();
                break;
            case R.id.tv_destination:
                //跳地图选择目的地
                gotoMapActivity("1");
                break;
        }
    }

    /**
     * The location most recently handed to the map screen, picked from locationObj1 or
     * locationObj2.
     */
    LocationObj locationObj;

    /**
     * "0" opens the map for the start point and any other value for the destination. The previous
     * choice goes along as an extra and may be null.
     */
    private void gotoMapActivity(String gpsType) {
        Intent intent = new Intent(getActivity(), SearchAreaMapActivity.class);
        intent.putExtra(KEY_TYPE, gpsType);
        if (gpsType.equals("0")) {
            locationObj = locationObj1;
        } else {
            locationObj = locationObj2;
        }
        intent.putExtra(KEY_LOCATION, locationObj);
        startActivity(intent);
    }

    /**
     * Stores the entity in the MemoryCache slot for its car type. For example, carType "13" goes
     * to slot 2. Any type outside "11" to "15" and "19" is not stored.
     */
    protected void saveCarparms(SearchCarParamsMapEntity searchCarParamsMapEntity) {
        if (searchCarParamsMapEntity.mSearchCarParams.carType.equals("19") || searchCarParamsMapEntity.mSearchCarParams.carType.equals("11")) {
            MemoryCache.INSTANCE.map.put(0, searchCarParamsMapEntity);
        }
        if (searchCarParamsMapEntity.mSearchCarParams.carType.equals("12")) {
            MemoryCache.INSTANCE.map.put(1, searchCarParamsMapEntity);
        }
        if (searchCarParamsMapEntity.mSearchCarParams.carType.equals("13")) {
            MemoryCache.INSTANCE.map.put(2, searchCarParamsMapEntity);
        }
        if (searchCarParamsMapEntity.mSearchCarParams.carType.equals("14")) {
            MemoryCache.INSTANCE.map.put(3, searchCarParamsMapEntity);
        }
        if (searchCarParamsMapEntity.mSearchCarParams.carType.equals("15")) {
            MemoryCache.INSTANCE.map.put(4, searchCarParamsMapEntity);
        }
    }

    /**
     * Fires only when both address text views are non-empty. It checks the visible text, not the
     * coordinates, so the coordinates in the params must already be set by then.
     */
    protected void queryRoad() {
        if (!tvLocation.getText().toString().isEmpty() && !tvDestination.getText().toString().isEmpty()) {
            mCarPresenter.queryCarRoadPlanByLngAndLat(token, mSearchCarParamsMapEntity.mSearchCarParams.flat, mSearchCarParamsMapEntity.mSearchCarParams.flng,
                    mSearchCarParamsMapEntity.mSearchCarParams.tlat, mSearchCarParamsMapEntity.mSearchCarParams.tlnt);

        }
    }

    /**
     * The traveler handler assigns the chosen passenger's name to this field.
     */
    protected String selectPassengerPhone = "";

    /**
     * distance is treated as metres and time as seconds. Times 45→"45秒钟", 600→"10分钟", 3600→"1小时",
     * 3900→"1小时5分钟". Distance 12345 becomes 12345/1000=12 and 12345/100%10=3, giving "12.3公里"; the
     * digit is truncated, not rounded. Non-numeric input is caught, and the description stays as
     * it was.
     */
    @Override
    public void onSuccessQueryCarRoadPlan(String distance, String time) {
        try {
            int distanceInt = Integer.parseInt(distance);
            int timeInt = Integer.parseInt(time);
            String total = "";
            // Under 60 seconds the total is shown in seconds. Whole hours come next, with minutes
            // added only when non-zero; anything else is shown in minutes.
            if (timeInt / 60 == 0) {
                total = timeInt + "秒钟";
            } else if (timeInt / 3600 > 0) {
                if ((timeInt % 3600) / 60 > 0) {
                    total = (timeInt / 3600) + "小时" + (timeInt % 3600) / 60 + "分钟";
                } else {
                    total = (timeInt / 3600) + "小时";
                }
            } else {
                total = ((timeInt % 3600) / 60) + "分钟";
            }

            mSearchCarParamsMapEntity.carDriving = "预计" + total + "," + "行驶" + (distanceInt / 1000 + "." + distanceInt / 100 % 10) + "公里";
            tvTripDescribtion.setText(mSearchCarParamsMapEntity.carDriving);
            tvTripDescribtion.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides any stale route text so it does not describe the old pair of addresses.
     */
    @Override
    public void onFailQueryCarRoadPlan() {
        tvTripDescribtion.setVisibility(View.GONE);
    }

    /**
     * The policy is kept in the MemoryCache singleton rather than in this fragment.
     */
    @Override
    public void onSuccessGetPlolicy(GetCorporationAuthorityV2ResBody.OtherAuthorityDTO otherAuthorityDTO) {
        MemoryCache.INSTANCE.mOtherAuthorityDTO = otherAuthorityDTO;
    }

    @Override
    public void onFailGetPlolicy() {

    }

    /**
     * Opens the H5 choose-passenger page through URLBridge with type=car;
     * onEvent(UseCarTravelerEvent) is where a chosen traveler is applied.
     */
    private void gotoH5() {
        URLBridge.withUrl(TmcUtils.getBaseH5Url() + "index/choosePassenger?type=car").bridge(getContext());
    }

    /**
     * Rebuilds all three levels on every open, so the "today" hours and minutes match the clock at
     * that moment.
     */
    protected void initTimePicker() {
        options1Items.clear();

        options1Items.add(new TimeBean("现在用车"));
        // The condition amounts to "hour is not 23, or minute ≤ 20"; after 23:20 there is no
        // "today" slot, so the day is left out.
        if ((currentHour() == 23 && currentMin() <= 20) || (currentHour() != 23)) {
            options1Items.add(new TimeBean("今天"));
        }

        options1Items.add(new TimeBean("明天"));
        options1Items.add(new TimeBean("后天"));




        // The "now" day gets a single empty hour and a single empty minute, so every level has an
        // item at index 0.
        ArrayList<String> option0 = new ArrayList<>();

        option0.add("");
        ArrayList<String> option1 = getTodayHourData();
        ArrayList<String> option2 = getHourData();
        ArrayList<String> option3 = getHourData();

        options2Items.clear();
        options2Items.add(option0);
        // The same condition must guard each level, or options2Items and options3Items would move
        // out of step with options1Items.
        if ((currentHour() == 23 && currentMin() <= 20) || (currentHour() != 23)) {
            options2Items.add(option1);
        }

        options2Items.add(option2);

        options2Items.add(option3);


        ArrayList<ArrayList<IPickerViewData>> option10 = new ArrayList<>();
        ArrayList<ArrayList<IPickerViewData>> option21 = new ArrayList<>();
        ArrayList<ArrayList<IPickerViewData>> option31 = new ArrayList<>();
        ArrayList<ArrayList<IPickerViewData>> option41 = new ArrayList<>();
        ArrayList<IPickerViewData> option00 = new ArrayList<>();

        option00.add(new PickerViewData(""));
        option10.add(option00);

        option21 = getTodayMinuteData();
        option31 = getHourMinuteData();
        option41 = getHourMinuteData();

        options3Items.clear();
        options3Items.add(option10);
        if (
                (currentHour() == 23 && currentMin() <= 20) || (currentHour() != 23)
                ) {
            options3Items.add(option21);
        }

        options3Items.add(option31);
        options3Items.add(option41);

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                // The shown text joins the three labels, e.g. "明天"+"9时"+"30分"; for "now" the hour
                // and minute parts are empty.
                tvUseCarTime.setText(tx);
                //日志埋点
                trackValue1_2 = options1Items.get(options1).getPickerViewText();

                // Only the pair "19"/"11" is switched by the time choice: now gives "19" with type
                // "0", and anything else gives "11" with type "1" plus a departure time. Other car
                // types keep their carType and only update type.
                if (carType.equals("19") || carType.equals("11")) {
                    if (options1Items.get(options1).getPickerViewText().equals("现在用车")) {
                        carType = "19";
                        tvUseCarTime.setText("现在用车");
                        mSearchCarParamsMapEntity.mSearchCarParams.type = "0";
                    } else {
                        carType = "11";
                        mSearchCarParamsMapEntity.mSearchCarParams.type = "1";
                        calculateTime(options1Items.get(options1).getPickerViewText(), options2Items.get(options1).get(options2), options3Items.get(options1).get(options2).get(options3).getPickerViewText());
                    }
                    mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
                } else {
                    if (options1Items.get(options1).getPickerViewText().equals("现在用车")) {
                        tvUseCarTime.setText("现在用车");
                        mSearchCarParamsMapEntity.mSearchCarParams.type = "0";
                    } else {
                        mSearchCarParamsMapEntity.mSearchCarParams.type = "1";
                        calculateTime(options1Items.get(options1).getPickerViewText(), options2Items.get(options1).get(options2), options3Items.get(options1).get(options2).get(options3).getPickerViewText());
                    }
                }
                // Written again after both branches, so the params always carry the final carType.
                mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
            }
        })

                .setCyclic(false, false, false)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.setTitleText("选择用车时间");
        // Preselects the first entry of each level, which is "now".
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.show();

    }

    /**
     * 将选取的时间转换为字符串
     */
    private void calculateTime(String d, String hour, String minute) {

        // Cuts the unit suffix before parsing, e.g. "9时"→"9" and "30分"→"30". An empty label (the
        // "now" day) has no suffix and would fail here, so this runs only for the other days.
        String h = hour.substring(0, hour.indexOf("时"));
        String m = minute.substring(0, minute.indexOf("分"));

        // Starts from today at the chosen hour and minute, then adds 1 day for "明天" or 2 for "后天".
        // Seconds and milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h));
        calendar.set(Calendar.MINUTE, Integer.parseInt(m));
        if (d.equals("明天")) {
            calendar.add(Calendar.DATE, 1);
        } else if (d.equals("后天")) {
            calendar.add(Calendar.DATE, 2);
        }
        // If formatting throws, the error is printed and departureTime keeps its earlier value.
        try {
            time = MyDateUtils.calendarToString(calendar);
            mSearchCarParamsMapEntity.mSearchCarParams.departureTime = time;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Offers the hours left today, moving to the next hour once the current one is past :20. At
     * 14:25 this gives 15时…23时, and at 14:10 it gives 14时…23时. At hour 23 there is no skip, so 23时
     * is always included.
     */
    private ArrayList<String> getTodayHourData() {
        ArrayList<String> option1 = new ArrayList<>();
        int cuurentHour = currentHour();
        int min = currentMin();
        if (cuurentHour < 23) {
            if (min > 20) {//如果是大于20分钟，从下一个小时开始
                cuurentHour = cuurentHour + 1;
            }
        }


        for (int i = cuurentHour; i < 24; i++) {
            option1.add(i + "时");
        }

        return option1;
    }

    /**
     * Each call reads a new Calendar, so calls made in a row can fall on either side of a minute
     * or hour boundary.
     */
    private int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    private int currentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }


    /**
     * The full day, 0时 to 23时, used for tomorrow and the day after.
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> option = new ArrayList<>();
        for (int i = 0; i < 24; i++) {

            option.add(i + "时");
        }
        return option;
    }

    /**
     * Builds one minute list per remaining hour today. The first hour gets the shortened list from
     * getTodyMinData and the rest get full lists.
     */
    private ArrayList<ArrayList<IPickerViewData>> getTodayMinuteData() {
        ArrayList<ArrayList<IPickerViewData>> allMinute = new ArrayList<>();
        int cuurentHour = currentHour();
        int min = currentMin();
        int startHour = cuurentHour;
        // The cut-off here is past :30, while getTodayHourData uses :20.
        if (min > 30) {
            startHour = cuurentHour + 1;
        } else {
            startHour = cuurentHour;

        }
        // Example: at 14:45 startHour is 15, so hourLimit is 24-15=9 minute lists.
        int hourLimit = 24 - startHour;//一天24个小时，今天拿掉已经过去了的小时，就剩下今天还有多少个小时

        for (int j = 0; j < hourLimit; j++) {
            if (j == 0) {
                allMinute.add(getTodyMinData());
            } else {
                allMinute.add(getMinData());
            }
        }
        return allMinute;

    }

    /**
     * 今天第一个可选小时的分钟列表，从当前时间约半小时后的整十分开始
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        // Maps the current minute to the first ten-minute mark offered: 21–30→0, 31–40→10,
        // 41–50→20, 51–59→30, 1–10→40, 11–20→50, exactly 0→30. The loop then lists marks from
        // startMinute*10 up to 50.
        int min = currentMin();
        ArrayList<IPickerViewData> minute = new ArrayList<>();
        int startMinute = 0;

        if (min > 20 && min <= 30) {
            startMinute = 0;
        } else if (min > 30 && min <= 40) {
            startMinute = 1;
        } else if (min > 40 && min <= 50) {
            startMinute = 2;
        } else if (min > 50) {
            startMinute = 3;
        }else if(min  <= 50){
            if(min > 0 && min<=10){
                startMinute  = 4;
            }else if(min > 10 && min<=20){
                startMinute  = 5;
            }else if(min ==0){
                startMinute = 3;
            }
        }

        for (int j = startMinute; j < 6; j++) {
            minute.add(new PickerViewData(j * 10 + "分"));
        }
        return minute;
    }

    /**
     * The six marks 0分 to 50分; a new list is made on each call.
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> minute = new ArrayList<>();
        for (int j = 0; j < 6; j++) {

            minute.add(new PickerViewData(j * 10 + "分"));
        }
        return minute;
    }

    /**
     * 一天24小时，每小时的分钟数都一样，这里将其加载好
     */
    private ArrayList<ArrayList<IPickerViewData>> getHourMinuteData() {
        // Makes 24 separate full minute lists, one per hour of a whole day.
        ArrayList<ArrayList<IPickerViewData>> allMinute = new ArrayList<>();

        for (int i = 0; i < 24; i++) {

            allMinute.add(getMinData());
        }
        return allMinute;

    }

    /**
     * Subclasses must call this to start tracking. It creates the geocoder and the client, asks
     * for high-accuracy fixes every 1000 ms, stops after the first good fix, and then
     * reverse-geocodes it.
     */
    protected void initLocation() {
        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);


        //初始化client
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Stops at once after success, so only one reverse-geocode query starts
                        // for each run.
                        mlocationClient.stopLocation();
                        locatedTime = 0;
                        lng = aMapLocation.getLongitude();//定位成功回调信息，设置相关消息

                        String locationAddress = aMapLocation.getAddress(); //定位返回的地址：中文
                        lat = aMapLocation.getLatitude();

                        //地址解析
                        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                        // Searches within 200 metres of the fix, using AMap coordinates; the
                        // result arrives in onRegeocodeSearched.
                        mRegeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery);

                    } else {
                        // Each failure, whether an error code or a null location, adds to the
                        // counter; the sixth in a row stops tracking and clears the start field.
                        locatedTime++;
                        if (locatedTime > 5) {//多次尝试不成功，则视为失败
                            mlocationClient.stopLocation();
                            tvLocation.setText("");
                            tvLocationNote.setVisibility(View.GONE);
                            locatedTime = 0;
                        }
                    }
                } else {
                    locatedTime++;
                    if (locatedTime > 5) {//多次尝试不成功，则视为失败
                        mlocationClient.stopLocation();
                        tvLocation.setText("");
                        tvLocationNote.setVisibility(View.GONE);
                        locatedTime = 0;
                    }
                }

            }
        });

        //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mLocationOption.setInterval(1000);
        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.startLocation();
    }

    /**
     * Uses only the first passenger of the event, and ignores an empty list. When the name differs
     * from the current one, it seeds the five cache slots with that passenger and their car types,
     * replaces the current entity with a new one that keeps this screen's carType, and asks the
     * presenter whether flight matching is enabled for that passenger.
     */
    public void onEvent(UseCarTravelerEvent event) {
        if (event != null && event.mUseCarTravelerEntity.passengerInfo.size() > 0) {
            if (!mSearchCarParamsMapEntity.mSearchCarParams.passnegerName.equals(event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName)) {
                SearchCarParamsMapEntity searchCarParamsMapEntity = new SearchCarParamsMapEntity();
                SearchCarParamsMapEntity searchCarParamsMapEntity1 = new SearchCarParamsMapEntity();
                SearchCarParamsMapEntity searchCarParamsMapEntity2 = new SearchCarParamsMapEntity();
                SearchCarParamsMapEntity searchCarParamsMapEntity3 = new SearchCarParamsMapEntity();
                SearchCarParamsMapEntity searchCarParamsMapEntity4 = new SearchCarParamsMapEntity();
                selectPassengerPhone = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;
                searchCarParamsMapEntity.mSearchCarParams.carType = "19";

                searchCarParamsMapEntity1.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity1.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;
                searchCarParamsMapEntity1.mSearchCarParams.carType = "12";

                searchCarParamsMapEntity2.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity2.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;
                searchCarParamsMapEntity2.mSearchCarParams.carType = "13";

                searchCarParamsMapEntity3.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity3.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;
                searchCarParamsMapEntity3.mSearchCarParams.carType = "14";

                searchCarParamsMapEntity4.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                searchCarParamsMapEntity4.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;

                MemoryCache.INSTANCE.map.put(0, searchCarParamsMapEntity);
                MemoryCache.INSTANCE.map.put(1, searchCarParamsMapEntity1);
                MemoryCache.INSTANCE.map.put(2, searchCarParamsMapEntity2);
                MemoryCache.INSTANCE.map.put(3, searchCarParamsMapEntity3);
                MemoryCache.INSTANCE.map.put(4, searchCarParamsMapEntity4);


                // A new entity drops the earlier addresses and time, so the fields cleared below
                // match the params.
                mSearchCarParamsMapEntity = new SearchCarParamsMapEntity();
                mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
                mSearchCarParamsMapEntity.mSearchCarParams.passnegerName = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerName;
                mSearchCarParamsMapEntity.mSearchCarParams.passnegerId = event.mUseCarTravelerEntity.passengerInfo.get(0).passengerId;
                mCarPresenter.getEnableMatchFlightByEmployeeId(mSearchCarParamsMapEntity.mSearchCarParams.passnegerId, token);

            }

            // Runs even when the same traveler is chosen again, clearing the shown time and
            // addresses while the params still hold them.
            tvTraveler.setText(mSearchCarParamsMapEntity.mSearchCarParams.passnegerName);

            tvLocationNote.setVisibility(View.GONE);
            tvUseCarTime.setText("");
            tvDestination.setText("");
            tvLocation.setText("");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the fragment goes away, so later events no longer reach it.
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Saves the current params so a fragment for the same car type can pick them up again from
        // MemoryCache.
        saveCarparms(mSearchCarParamsMapEntity);
    }

    /**
     * For "19"/"11", the event type "0" sets the start and any other value sets the destination.
     * "12" and "14" always set the destination, and any other car type always sets the start. Each
     * branch also saves a LocationObj for reopening the map, and finally the route is requested.
     */
    public void onEvent(CarAddressEvent event) {
        mSearchCarParamsMapEntity.mSearchCarParams.carType = carType;
        if (carType.equals("19") || carType.equals("11")) {
            // Hiding the location note marks the start as picked by hand, not taken from the
            // device fix.
            if (event.carAddressEntity.type.equals("0")) {
                mSearchCarParamsMapEntity.mSearchCarParams.startName = event.carAddressEntity.name;
                mSearchCarParamsMapEntity.mSearchCarParams.startAddress = event.carAddressEntity.address;
                mSearchCarParamsMapEntity.mSearchCarParams.flat = event.carAddressEntity.lat;
                mSearchCarParamsMapEntity.mSearchCarParams.flng = event.carAddressEntity.lng;
                mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = event.carAddressEntity.citycode;
                tvLocation.setText(event.carAddressEntity.name);

                locationObj1 = new LocationObj();
                locationObj1.lat = mSearchCarParamsMapEntity.mSearchCarParams.flat;
                locationObj1.lng = mSearchCarParamsMapEntity.mSearchCarParams.flng;
                locationObj1.name = mSearchCarParamsMapEntity.mSearchCarParams.startName;
                locationObj1.subTitle = mSearchCarParamsMapEntity.mSearchCarParams.startAddress;

                tvLocationNote.setVisibility(View.GONE);
            } else {//1为目的地
                mSearchCarParamsMapEntity.mSearchCarParams.endName = event.carAddressEntity.name;
                mSearchCarParamsMapEntity.mSearchCarParams.endAddress = event.carAddressEntity.address;
                mSearchCarParamsMapEntity.mSearchCarParams.tlat = event.carAddressEntity.lat;
                mSearchCarParamsMapEntity.mSearchCarParams.tlnt = event.carAddressEntity.lng;
                mSearchCarParamsMapEntity.mSearchCarParams.endCityCode = event.carAddressEntity.citycode;

                locationObj2 = new LocationObj();
                locationObj2.lat = mSearchCarParamsMapEntity.mSearchCarParams.tlat;
                locationObj2.lng = mSearchCarParamsMapEntity.mSearchCarParams.tlnt;
                locationObj2.name = mSearchCarParamsMapEntity.mSearchCarParams.endName;
                locationObj2.subTitle = mSearchCarParamsMapEntity.mSearchCarParams.endAddress;
                tvDestination.setText(event.carAddressEntity.name);
            }
        } else if (carType.equals("12") || carType.equals("14")) {
            mSearchCarParamsMapEntity.mSearchCarParams.endName = event.carAddressEntity.name;
            mSearchCarParamsMapEntity.mSearchCarParams.endAddress = event.carAddressEntity.address;
            mSearchCarParamsMapEntity.mSearchCarParams.tlat = event.carAddressEntity.lat;
            mSearchCarParamsMapEntity.mSearchCarParams.tlnt = event.carAddressEntity.lng;
            mSearchCarParamsMapEntity.mSearchCarParams.endCityCode = event.carAddressEntity.citycode;

            locationObj2 = new LocationObj();
            locationObj2.lat = mSearchCarParamsMapEntity.mSearchCarParams.tlat;
            locationObj2.lng = mSearchCarParamsMapEntity.mSearchCarParams.tlnt;
            locationObj2.name = mSearchCarParamsMapEntity.mSearchCarParams.endName;
            locationObj2.subTitle = mSearchCarParamsMapEntity.mSearchCarParams.endAddress;
            tvDestination.setText(event.carAddressEntity.name);
        } else {
            mSearchCarParamsMapEntity.mSearchCarParams.startName = event.carAddressEntity.name;
            mSearchCarParamsMapEntity.mSearchCarParams.startAddress = event.carAddressEntity.address;
            mSearchCarParamsMapEntity.mSearchCarParams.flat = event.carAddressEntity.lat;
            mSearchCarParamsMapEntity.mSearchCarParams.flng = event.carAddressEntity.lng;
            mSearchCarParamsMapEntity.mSearchCarParams.startCityCode = event.carAddressEntity.citycode;

            locationObj1 = new LocationObj();
            locationObj1.lat = mSearchCarParamsMapEntity.mSearchCarParams.flat;
            locationObj1.lng = mSearchCarParamsMapEntity.mSearchCarParams.flng;
            locationObj1.name = mSearchCarParamsMapEntity.mSearchCarParams.startName;
            locationObj1.subTitle = mSearchCarParamsMapEntity.mSearchCarParams.startAddress;
            tvLocation.setText(event.carAddressEntity.name);
            tvLocationNote.setVisibility(View.GONE);
        }

        // Queries only when both address fields now show text; otherwise nothing happens.
        queryRoad();
    }

}
