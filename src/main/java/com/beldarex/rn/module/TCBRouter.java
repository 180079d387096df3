/*
 * Bridges a React Native screen to native Android pickers, calendars, web routes and device data.
 * Most @ReactMethods first check for a current Activity and send a string through the callback
 * when there is none. Otherwise they store the callback in a field kept for that flow and open a
 * screen, dialog or URL route. Calendar and login screens answer through onActivityResult or a
 * posted Intent, and both paths feed parseIntentData by request code. The other pickers post
 * EventBus events, and the matching onEvent overload turns each payload into a WritableMap,
 * invokes the stored callback and usually clears it. Registration with EventBus and with the
 * activity listener happens in the constructor and is undone in onCatalystInstanceDestroy.
 */
package com.beldarex.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarex.citypicker.activity.PickAirportActivity;
import com.beldarex.citypicker.activity.PickFlightCityActivity;
import com.beldarex.citypicker.activity.PickTrainStationActivity;
import com.beldarex.citypicker.model.FlightCity;
import com.beldarex.entity.obj.LocationObj;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.activity.HotelCalendarActivity;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.SearchAirLineActivity;
import com.beldarex.mixapp.activity.SearchAreaMapActivity;
import com.beldarex.mixapp.activity.TrainCalendarActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightCitySelectEntity;
import com.beldarex.mixapp.entity.FlightCitySelectEvents;
import com.beldarex.mixapp.entity.HotelCircleEvents;
import com.beldarex.mixapp.entity.HotelCitySlectEntity;
import com.beldarex.mixapp.entity.UseCarTravelerEntity;
import com.beldarex.mixapp.eventbusevent.AirportCityEvent;
import com.beldarex.mixapp.eventbusevent.CarAddressEvent;
import com.beldarex.mixapp.eventbusevent.CarFlightEvent;
import com.beldarex.mixapp.eventbusevent.CarTrainStationEvent;
import com.beldarex.mixapp.eventbusevent.FlightListEvent;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.HotelCityEvents;
import com.beldarex.mixapp.eventbusevent.StartStationCityEvent;
import com.beldarex.mixapp.eventbusevent.TrainCityEvents;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.eventbusevent.UseCarTravelerEvent;
import com.beldarex.mixapp.fragment.PlaneTicketFragment;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.RNLocationTools;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.rn.RNDateUtils;
import com.beldarex.service.module.unique.RefUtils;
import com.beldarex.widget.RNTimePicker;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native module that holds one pending callback per flow. A second request of the same kind made
 * before the first completes overwrites the field, so this class no longer invokes the earlier
 * callback.
 */
public class TCBRouter extends ReactContextBaseJavaModule {

    /**
     * Kept so that onCatalystInstanceDestroy can remove the activity listener from the same
     * context it was added to.
     */
    private ReactContext mContext;
    private static final String TAG = "TCBRouter";

    // H5 的基础域名key
    private static final String H5_BASE_URL = "h5BaseURL";
    /**
     * Pending login callback, set in navigateToLogin and completed by parseIntentData under
     * LOGIN_REQUEST_CODE.
     */
    private Callback mLoginCallback;
    /**
     * Picker callbacks from here down are not completed by activity results. Each one waits for
     * the onEvent overload whose event type its screen posts.
     */
    private Callback mPickAirPortCallback;
    private Callback mTrainPickCallback;
    private Callback mCityPickCallback;
    private Callback mAirListCallback;
    private Callback mSearchAirLineCallback;
    private Callback mMapCallback;
    private Callback mStationListCallback;
    /**
     * Shared by two handlers: whichever of ForceControlEvent or TripControlEvent arrives first
     * answers it and clears it.
     */
    private Callback mApproveCallback;
    /**
     * The three calendar callbacks are completed in parseIntentData, each under its own request
     * code below.
     */
    private Callback mFlightCalendarCallback;
    private Callback mHotelCalendarCallback;
    private Callback mTrainCalendarCallback;
    /**
     * These wait for events posted after the web route opened by the matching h5 method.
     */
    private Callback mH5FlightCityCallback;
    private Callback mH5HotelCityCallback;
    private Callback mH5TrainCityCallback;
    private Callback mH5TravelersCallback;
    /**
     * Set by h5ToSelectHotelWithParmas and answered by onEvent(HotelCircleEvents).
     */
    private Callback mHotelKeyWordsCallback;

    /**
     * parseIntentData switches on these request codes and ignores results carrying any other code.
     * Every result of the host activity reaches the listener, so these values must not clash with
     * codes other screens use on it.
     */
    public static final int LOGIN_REQUEST_CODE = 400;
    public static final int FLIGHT_CALENDAR_REQUEST_CODE = 410;
    public static final int HOTEL_CALENDAR_REQUEST_CODE = 420;
    public static final int TRAIN_CALENDAR_REQUEST_CODE = 430;
    /**
     * Extra read by onEvent(Intent) to choose the parseIntentData branch. An Intent without it is
     * treated as a login result.
     */
    public static final String RN_EVENT_FLAG = "rn_request_code";

    /**
     * Forwards every activity result of the React host to parseIntentData. resultCode is never
     * consulted, so a cancelled screen that still returns data is handled like a completed one.
     */
    private ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            parseIntentData(requestCode, data);
        }
    };

    /**
     * Registering here means the module receives events from creation until
     * onCatalystInstanceDestroy. Greenrobot EventBus 2 finds the public onEvent methods by name
     * and calls them on the posting thread.
     */
    public TCBRouter(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        EventBus.getDefault().register(this);
        mContext.addActivityEventListener(mActivityEventListener);
    }

    /**
     * Converts a returned Intent into the JS result for the flow named by requestCode, invokes
     * that flow's callback and clears it. A null Intent returns early and leaves the callback
     * pending, so a later result for the same code can still answer it.
     */
    private void parseIntentData(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (mLoginCallback != null)
                    mLoginCallback.invoke("To RN resultCode: ");
                // Cleared after one use because a React Native callback may be invoked only once.
                mLoginCallback = null;
                break;
            case FLIGHT_CALENDAR_REQUEST_CODE:
                // Keys must match the extras written by the flight calendar screen.
                DateYearMonthDayEntity fromDateDateEntity = (DateYearMonthDayEntity) data.getSerializableExtra("daparture_date");
                DateYearMonthDayEntity toDateDateEntity = (DateYearMonthDayEntity) data.getSerializableExtra("return_date");
                WritableMap params = Arguments.createMap();
                // Each date is optional. A missing one leaves its key out of the map rather than
                // setting it to null.
                if (fromDateDateEntity != null) {
                    String fromDate = MyDateUtils.getDateStrFromInt(fromDateDateEntity);
                    params.putString("fromDate", fromDate);
                }

                if (toDateDateEntity != null) {
                    String toDate = MyDateUtils.getDateStrFromInt(toDateDateEntity);
                    params.putString("toDate", toDate);
                }
                if (mFlightCalendarCallback != null) {
                    mFlightCalendarCallback.invoke(params);
                }
                mFlightCalendarCallback = null;
                break;
            case HOTEL_CALENDAR_REQUEST_CODE:
                DateYearMonthDayEntity checkInDateDateEntity = (DateYearMonthDayEntity) data.getSerializableExtra("check_in_date");
                DateYearMonthDayEntity checkOutDateEntity = (DateYearMonthDayEntity) data.getSerializableExtra("check_out_date");
                // Unlike the flight branch, both hotel dates are converted without a null check,
                // so the hotel calendar is expected to return both extras.
                String checkInDate = MyDateUtils.getDateStrFromInt(checkInDateDateEntity);
                String checkOutDate = MyDateUtils.getDateStrFromInt(checkOutDateEntity);

                WritableMap paramsTwo = Arguments.createMap();
                paramsTwo.putString("fromDate", checkInDate);
                paramsTwo.putString("toDate", checkOutDate);
                if (mHotelCalendarCallback != null) {
                    mHotelCalendarCallback.invoke(paramsTwo);
                }
                mHotelCalendarCallback = null;
                break;
            case TRAIN_CALENDAR_REQUEST_CODE:
                DateYearMonthDayEntity trainDateDateEntity = (DateYearMonthDayEntity) data.getSerializableExtra("train_date");
                String trainDate = MyDateUtils.getDateStrFromInt(trainDateDateEntity);

                WritableMap paramsThree = Arguments.createMap();
                // A train trip has one date, so it is sent as both fromDate and toDate, giving the
                // same shape as the other calendar results.
                paramsThree.putString("fromDate", trainDate);
                paramsThree.putString("toDate", trainDate);
                if (mTrainCalendarCallback != null) {
                    mTrainCalendarCallback.invoke(paramsThree);
                }
                mTrainCalendarCallback = null;
                break;
        }
    }

    /**
     * React Native exports these values as a snapshot, so JS sees the H5 base URL as it was when
     * the constants were read.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put(H5_BASE_URL, TmcUtils.getBaseH5Url());
        return constants;
    }

    /**
     * JS reaches this module under the TAG string, so renaming TAG renames the module for every
     * caller.
     */
    @Override
    public String getName() {
        return TAG;
    }


    /**
     * Starts the login screen for a result, which comes back through onActivityResult under
     * LOGIN_REQUEST_CODE. The callback is stored before startActivityForResult so the result
     * always finds it.
     */
    @ReactMethod
    public void navigateToLogin(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        // A missing Activity is reported as a plain string in the first callback argument, the
        // slot that results also use.
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mLoginCallback = callback;
        //注册或登录判断跳转
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        Log.i(TAG, "callback " + callback.toString());

    }

    /**
     * Closes the current host Activity and with it the React screen it shows. With no Activity it
     * does nothing and reports nothing.
     */
    @ReactMethod
    public void back() {
        final Activity mActivity = getCurrentActivity();
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * Opens the hotel keyword web page through a URL route, appending checkCityType, checkCityId
     * and cityId as given to an already percent-encoded route. The selection returns as
     * HotelCircleEvents. Unlike most methods here, a missing Activity returns without invoking the
     * callback.
     */
    @ReactMethod
    public void h5ToSelectHotelWithParmas(ReadableMap params,Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mHotelKeyWordsCallback = callback;
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html%23%2Fhotelkeywords%3FcheckCityType%3D" + params.getString("checkCityType") + "%26checkCityId%3D" + params.getString("checkCityId")+ "%26cityId%3D" + params.getString("cityId")).bridge(mActivity);
    }

    /**
     * The airport picker is started without a result. The chosen terminal and its map point come
     * back as AirportCityEvent.
     */
    @ReactMethod
    public void navigateToSelectAirport(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mPickAirPortCallback = callback;
        Intent intent = new Intent(mActivity, PickAirportActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Same pattern as the airport picker; the chosen station is answered by StartStationCityEvent.
     */
    @ReactMethod
    public void navigateToSelectTrainStation(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mTrainPickCallback = callback;
        Intent intent = new Intent(mActivity, PickTrainStationActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Answered by an EventBus post of FlightCity.CityListBean itself, not a wrapper event.
     */
    @ReactMethod
    public void navigateToSelectCity(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mCityPickCallback = callback;
        Intent intent = new Intent(mActivity, PickFlightCityActivity.class);// 选择飞机城市
        mActivity.startActivity(intent);
    }

    /**
     * Opens the shared station list in mode 0, answered by CarFlightEvent. The last argument is 1
     * for one-way and 0 for a round trip, so roundTrip=false gives 1.
     */
    @ReactMethod
    public void navigateToMyFlightList(boolean roundTrip, String cityName, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mAirListCallback = callback;
        AirStationActivity.actionActivityForResult(mActivity, 0, cityName, !roundTrip ? 1 : 0);
    }

    /**
     * Same screen in mode 1, with the same round-trip mapping, answered by CarTrainStationEvent.
     */
    @ReactMethod
    public void navigateToMyTrainList(boolean roundTrip, String cityName, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mStationListCallback = callback;
        AirStationActivity.actionActivityForResult(mActivity, 1, cityName, !roundTrip ? 1 : 0);
    }

    /**
     * Opens the airline search screen; the picked flight returns as FlightListEvent.
     */
    @ReactMethod
    public void navigateToSearchFlight(boolean roundTrip, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mSearchAirLineCallback = callback;
        Intent intent = new Intent(mActivity, SearchAirLineActivity.class);// 查询机票航线
        mActivity.startActivity(intent);
    }

    /**
     * Opens the map search screen, optionally seeded with a place sent from JS, and waits for
     * CarAddressEvent.
     */
    @ReactMethod
    public void navigateToMapWithAMapPoi(ReadableMap rnIntent, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mMapCallback = callback;
        Intent intent = new Intent(mActivity, SearchAreaMapActivity.class);
        // A map is converted only when it has at least one key. It is then expected to carry a
        // nested location map with string latitude and longitude, plus the string keys read below.
        if (rnIntent != null && rnIntent.keySetIterator().hasNextKey()) {
            // 判断是否传地图传参数
            LocationObj locationObj = new LocationObj();
            ReadableMap pointMap = rnIntent.getMap("location");
            locationObj.lat = pointMap.getString("latitude");
            locationObj.lng = pointMap.getString("longitude");
            locationObj.name = rnIntent.getString("name");
            locationObj.subTitle = rnIntent.getString("address");
            // address fills both subTitle and address of the LocationObj.
            locationObj.address = rnIntent.getString("address");
            locationObj.city = rnIntent.getString("city");
            locationObj.cityCode = rnIntent.getString("cityCode");
            intent.putExtra("key_location", locationObj);
        }
        mActivity.startActivity(intent);
    }

    /**
     * Shows the approval sheet dialog; its outcome arrives as ForceControlEvent or
     * TripControlEvent, and either one answers mApproveCallback.
     */
    @ReactMethod
    public void navigateToApprovalOrderList(String actionLineId, String approvalType, final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mApproveCallback = callback;
        new ApprovalSheetDialog(activity, actionLineId, approvalType).show();
    }

    /**
     * Native module methods do not run on the UI thread, so the picker is built inside
     * runOnUiThread. RNTimePicker receives the callback directly, so no field stores it here.
     */
    @ReactMethod
    public void showSelectDatePicker(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RNTimePicker timePicker = new RNTimePicker();
                timePicker.initTimePicker(mActivity, callback);
            }
        });
    }

    /**
     * departDate is epoch milliseconds as a decimal string, and Long.parseLong throws on anything
     * else. It is formatted as yyyy-MM-dd in the device time zone (0 gives 1970-01-01 under UTC).
     * The result is saved as flight_deprature_date in the tmcSP preferences and parsed back into a
     * year/month/day entity for the calendar.
     */
    @ReactMethod
    public void navigateToFlightCalendar(String travelType, String departDate, final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mFlightCalendarCallback = callback;
        DateYearMonthDayEntity departDateObj;
        // flightQueryType is true unless travelType contains 去程, and true is passed to pickDate as
        // 1.
        boolean flightQueryType = !travelType.contains("去程");
        // The fragment instance is only used to call pickDate with FLIGHT_CALENDAR_REQUEST_CODE,
        // so the answer lands in the flight branch of parseIntentData.
        PlaneTicketFragment planeTicketFragment = new PlaneTicketFragment();
        String dateStr = TimeUtils.millis2String(Long.parseLong(departDate), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        SPUtils.getInstance("tmcSP").put("flight_deprature_date", dateStr);
        departDateObj = MyDateUtils.getYearMonthDayFromStr(dateStr);
        planeTicketFragment.pickDate(activity, flightQueryType ? 1 : 0, departDateObj, FLIGHT_CALENDAR_REQUEST_CODE);
    }

    /**
     * Both dates are epoch milliseconds as strings. The calendar gets the range from
     * getHotelDateRange(60), the two current dates and check_type, which is 1 when checkType is
     * false and 0 when true. It is started for HOTEL_CALENDAR_REQUEST_CODE.
     */
    @ReactMethod
    public void navigateToHotelCalendar(boolean checkType, String checkInDate, String checkOutDate, final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mHotelCalendarCallback = callback;
        DateRangeEntity dateRange = MyDateUtils.getHotelDateRange(60);
        DateYearMonthDayEntity checkInDateObj = MyDateUtils.getYearMonthDayFromStr(TimeUtils.millis2String(Long.parseLong(checkInDate)));
        DateYearMonthDayEntity checkOutDateObj = MyDateUtils.getYearMonthDayFromStr(TimeUtils.millis2String(Long.parseLong(checkOutDate)));

        Intent intent = new Intent(activity, HotelCalendarActivity.class);
        intent.putExtra("hotel_date_range", dateRange);
        intent.putExtra("check_in_date", checkInDateObj);
        intent.putExtra("check_out_date", checkOutDateObj);
        intent.putExtra("check_type", !checkType ? 1 : 0);
        activity.startActivityForResult(intent, HOTEL_CALENDAR_REQUEST_CODE);
    }

    /**
     * Converts trainDateMillis the same way and starts the train calendar for
     * TRAIN_CALENDAR_REQUEST_CODE. parseIntentData reads the single train_date extra back.
     */
    @ReactMethod
    public void navigateToTrainCalendar(String trainDateMillis, final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("Activity doesn't exist");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mTrainCalendarCallback = callback;
        DateYearMonthDayEntity departDateObj = MyDateUtils.getYearMonthDayFromStr(TimeUtils.millis2String(Long.parseLong(trainDateMillis)));
        Intent intent = new Intent(activity, TrainCalendarActivity.class);
        intent.putExtra("train_date", departDateObj);
        activity.startActivityForResult(intent, TRAIN_CALENDAR_REQUEST_CODE);
    }

    /**
     * Opens a route built by appending url to the H5 base URL, so url is only the part after that
     * base, as in the index/choosePassenger path of h5ToSelectPassengers. Nothing is reported back
     * to JS.
     */
    @ReactMethod
    public void bridge(String url) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.e(TAG, "mActivity = null");
            return;
        }
        String fromFlouKa = TmcUtils.getBaseH5Url() + url;
        Log.w(TAG, "bridge url : " + fromFlouKa);
        URLBridge.withUrl(fromFlouKa).bridge(activity);
    }

    /**
     * Routes through the Application rather than the Activity; the chosen travellers return as
     * UseCarTravelerEvent.
     */
    @ReactMethod
    public void h5ToSelectPassengers(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mH5TravelersCallback = callback;
        URLBridge.withUrl(TmcUtils.getBaseH5Url() + "index/choosePassenger?type=car").bridge(mActivity.getApplication());
    }

    /**
     * isDomestic maps to cityType 0 when true and 1 when false, and isOfficial maps to 1 when true
     * and 2 when false. Both are Boolean objects unboxed here, so JS must send real booleans.
     * Answered by FlightCitySelectEvents.
     */
    @ReactMethod
    public void h5SelectCityForFlight(Boolean isDomestic, Boolean isOfficial, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mH5FlightCityCallback = callback;
        String officialType = "1";
        if (!isOfficial) {
            officialType = "2";
        }
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html%23%2fflightcity%3fcityType%3d" + (isDomestic ? "0" : "1") + "%26isOfficial%3D" + officialType).bridge(mActivity);
    }

    /**
     * The isOfficial value comes from the tmcSP preferences, not from a parameter, and is appended
     * as stored. Answered by HotelCityEvents.
     */
    @ReactMethod
    public void h5SelectCityForHotel(final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mH5HotelCityCallback = callback;
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html%23%2Fhotelcity%3FisOfficial%3D" + SPUtils.getInstance("tmcSP").getString("isOfficial")).bridge(mActivity);
    }

    /**
     * The mapping differs from the flight picker: cityType is 0 for domestic and 1 otherwise, and
     * isOfficial is 1 or 0. Answered by TrainCityEvents.
     */
    @ReactMethod
    public void h5SelectCityForTrain(Boolean isDomestic, Boolean isOfficial, final Callback callback) {
        final Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        mH5TrainCityCallback = callback;
        int officialType = 1;
        if (!isOfficial) {
            officialType = 0;
        }
        int domesticType = 1;
        if (isDomestic) {
            domesticType = 0;
        }
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html%23%2Ftraincity%3FcityType%3D" + domesticType + "%26isOfficial%3D" + officialType).bridge(mActivity);
    }

    /**
     * Hands the callback to RNLocationTools.loadHotelCityLocation. No field stores it, so this
     * class invokes it only when there is no Activity.
     */
    @ReactMethod
    public void reloadCityLocationForHotel(final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        RNLocationTools.loadHotelCityLocation(activity, callback);
    }

    /**
     * Starts location through RNLocationTools.initLocation. The callback is used here only when
     * there is no Activity.
     */
    @ReactMethod
    public void rnLocation(final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        RNLocationTools.initLocation(activity);
    }

    /**
     * Hands the callback to RNLocationTools.loadCarLocation, the same way as the hotel variant.
     */
    @ReactMethod
    public void reloadCityLocationForUseCar(final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        RNLocationTools.loadCarLocation(activity, callback);
    }

    /**
     * Builds the whole device and app description synchronously and returns it in one invocation.
     * build is the version code turned into a string, and idfa is always empty. deviceInfo and
     * appInfo are comma-joined key=value summaries taken from the blankj DeviceUtils and AppUtils
     * helpers.
     */
    @ReactMethod
    public void asynGetDeviceInfo(final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke("activity null");
            Log.e(TAG, "mActivity = null");
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putString("version", AppUtils.getAppVersionName());
        params.putString("build", AppUtils.getAppVersionCode() + "");
        // refid falls back to a fixed value when RefUtils returns an empty or null id. getRefId is
        // called once for the test and again for the value.
        params.putString("refid", TextUtils.isEmpty(RefUtils.getRefId(activity)) ? "488773217" : RefUtils.getRefId(activity));
        params.putString("idfa", "");
        params.putString("deviceId", DeviceUtils.getAndroidID());
        params.putString("deviceInfo", String.format("android, deviceId=%s, mac=%s, manufacturer=%s, model=%s, sdkVersionCode=%s, sdkVersionName=%s, adbEnabled=%s, rooted=%s",
                DeviceUtils.getAndroidID(), DeviceUtils.getMacAddress(),
                DeviceUtils.getManufacturer(), DeviceUtils.getModel(),
                DeviceUtils.getSDKVersionCode(), DeviceUtils.getSDKVersionName(),
                DeviceUtils.isAdbEnabled(), DeviceUtils.isDeviceRooted()));
        params.putString("platform", "android");
        params.putString("appInfo", String.format("android, isRoot=%s, isDebug=%s, signatureMd5=%s,signatureSHA1=%s,signatureSHA256=%s",
                AppUtils.isAppRoot(), AppUtils.isAppDebug(),
                AppUtils.getAppSignatureMD5(), AppUtils.getAppSignatureSHA1(), AppUtils.getAppSignatureSHA256()));
        callback.invoke(params);
    }

    /**
     * Answers the hotel keyword request with the five keyword fields of the selected entry, then
     * clears the pending callback.
     */
    public void onEvent(HotelCircleEvents events) {
        if (mHotelKeyWordsCallback != null) {
            if (events != null) {
                WritableMap params = Arguments.createMap();
                params.putString("keywordName", events.mHotelCircleEntity.keywordName);
                params.putString("keyword", events.mHotelCircleEntity.keyword);
                params.putString("brandId", events.mHotelCircleEntity.brandId);
                params.putString("sectionId", events.mHotelCircleEntity.sectionId);
                params.putString("bdId", events.mHotelCircleEntity.bdId);

                mHotelKeyWordsCallback.invoke(params);
                mHotelKeyWordsCallback = null;
                Log.i(TAG, "hotel event: " + events.mHotelCircleEntity.keywordName);
            } else {
                mHotelKeyWordsCallback.invoke("hotel key words callback null");
                Log.e(TAG, "hotel event null");
            }
        }
    }

    /**
     * Combines the terminal bean with the POI the picker attached. The numeric id and the
     * coordinates are sent as strings through + "". The field is cleared in both branches.
     */
    public void onEvent(AirportCityEvent event) {
        if (mPickAirPortCallback != null) {
            if (event != null) {
                WritableMap params = Arguments.createMap();
                params.putString("airportTerminalId", event.bean.getAirportTerminalId() + "");
                params.putString("airportTerminalCode", event.bean.getAirportTerminalCode());
                params.putString("airportTerminalName", event.bean.getAirportTerminalName());
                params.putString("prefixLetter", event.bean.getPrefixLetter());
                params.putString("airportCode", event.bean.getAirportCode());
                params.putString("cityName", event.bean.getCityName());
                params.putString("cityCode", event.poiItem.getCityCode());
                params.putString("name", event.poiItem.getTitle());
                params.putString("address", event.poiItem.getSnippet());
                params.putString("latitude", event.poiItem.getLatLonPoint().getLatitude() + "");
                params.putString("longitude", event.poiItem.getLatLonPoint().getLongitude() + "");

                mPickAirPortCallback.invoke(params);
                Log.i(TAG, "机场航站楼 返回 ");
            } else {
                mPickAirPortCallback.invoke("pick airport callback null");
                Log.e(TAG, "机场航站楼 返回 null ");
            }
            mPickAirPortCallback = null;
        }
    }

    /**
     * Same shape as the airport result, with station fields in place of terminal fields and the
     * city name taken from the POI.
     */
    public void onEvent(StartStationCityEvent event) {
        if (mTrainPickCallback != null) {
            if (event != null) {
                WritableMap params = Arguments.createMap();
                params.putString("stationId", event.bean.getStationId() + "");
                params.putString("stationThirdCode", event.bean.getStationThirdCode());
                params.putString("stationName", event.bean.getStationName());
                params.putString("prefixLetter", event.bean.getPrefixLetter());
                params.putString("cityName", event.poiItem.getCityName());
                params.putString("cityCode", event.poiItem.getCityCode());
                params.putString("name", event.poiItem.getTitle());
                params.putString("address", event.poiItem.getSnippet());
                params.putString("latitude", event.poiItem.getLatLonPoint().getLatitude() + "");
                params.putString("longitude", event.poiItem.getLatLonPoint().getLongitude() + "");

                mTrainPickCallback.invoke(params);
                Log.i(TAG, "火车出发站，RN");
            } else {
                mTrainPickCallback.invoke("pick train station callback null");
                Log.e(TAG, "火车出发站，rn选择null");
            }
            mTrainPickCallback = null;
        }
    }

    /**
     * Posts made while no request is pending are ignored, and a null bean leaves the request
     * pending.
     */
    public void onEvent(FlightCity.CityListBean bean) {
        if (mCityPickCallback != null && bean != null) {
            WritableMap params = Arguments.createMap();
            params.putString("firstLetter", bean.getFirstLetter());
            params.putString("cityName", bean.getCityName());
            params.putString("cityCode", bean.getCityCode());
            params.putString("cityPinYin", bean.getFullPY());
            params.putString("provinceName", bean.getProvinceName());
            mCityPickCallback.invoke(params);
            mCityPickCallback = null;
        }
    }

    /**
     * Sends the flight fields from event.bean and the chosen point from event.point in one flat
     * map. The point keys are the same as in the other picker results.
     */
    public void onEvent(CarFlightEvent event) {
        if (mAirListCallback != null && event != null) {
            WritableMap params = Arguments.createMap();
            params.putString("flightNo", event.bean.getFlightNo());
            params.putString("airlineCompany", event.bean.getAirlineCompany());
            params.putString("startPort", event.bean.getStartPort());
            params.putString("startTerminal", event.bean.getStartTerminal());
            params.putString("startCityName", event.bean.getStartCityName());
            params.putString("endPort", event.bean.getEndPort());
            params.putString("endTerminal", event.bean.getEndTerminal());
            params.putString("endCityName", event.bean.getEndCityName());
            params.putString("planBeginDate", event.bean.getPlanBeginDate());
            params.putString("planEndDate", event.bean.getPlanEndDate());
            params.putString("startPortCode", event.bean.getStartPortCode());
            params.putString("endPortCode", event.bean.getEndPortCode());
            params.putString("threeDaysLater", event.bean.getThreeDaysLater());
            params.putString("acrossDays", event.bean.getAcrossDays());

            params.putString("cityName", event.point.getCityName());
            params.putString("cityCode", event.point.getCityCode());
            params.putString("address", event.point.getSnippet());
            params.putString("name", event.point.getTitle());
            params.putString("latitude", event.point.getLatLonPoint().getLatitude() + "");
            params.putString("longitude", event.point.getLatLonPoint().getLongitude() + "");

            mAirListCallback.invoke(params);
            mAirListCallback = null;
        }
    }

    /**
     * Train counterpart of the flight list result: the train fields come from event.bean and the
     * same six point keys come from event.point.
     */
    public void onEvent(CarTrainStationEvent event) {
        if (mStationListCallback != null && event != null) {
            WritableMap params = Arguments.createMap();
            params.putString("fromStation", event.bean.getFromStation());
            params.putString("toStation", event.bean.getToStation());
            params.putString("planBeginDate", event.bean.getPlanBeginDate());
            params.putString("planEndDate", event.bean.getPlanEndDate());
            params.putString("trainNo", event.bean.getTrainNo());
            params.putString("threeDaysLater", event.bean.getThreeDaysLater());
            params.putString("acrossDays", event.bean.getAcrossDays());

            params.putString("cityName", event.point.getCityName());
            params.putString("cityCode", event.point.getCityCode());
            params.putString("address", event.point.getSnippet());
            params.putString("name", event.point.getTitle());
            params.putString("latitude", event.point.getLatLonPoint().getLatitude() + "");
            params.putString("longitude", event.point.getLatLonPoint().getLongitude() + "");

            mStationListCallback.invoke(params);
            mStationListCallback = null;
        }
    }

    /**
     * Flattens the searched flight and the attached point into one map. airCompanyType is
     * stringified, like the coordinates.
     */
    public void onEvent(FlightListEvent event) {
        if (mSearchAirLineCallback != null && event != null) {
            WritableMap params = Arguments.createMap();

            params.putString("airCompanyCode", event.bean.getAirCompanyCode());
            params.putString("airCompanyChineseShortName", event.bean.getAirCompanyChineseShortName());
            params.putString("airCompanyType", event.bean.getAirCompanyType() + "");
            params.putString("startAirportCode", event.bean.getStartAirportCode());
            params.putString("startAirportChineseName", event.bean.getStartAirportChineseName());
            params.putString("startTerminalCode", event.bean.getStartTerminalCode());
            params.putString("endAirportCode", event.bean.getEndAirportCode());
            params.putString("endAirportChineseName", event.bean.getEndAirportChineseName());
            params.putString("endTerminalCode", event.bean.getEndTerminalCode());
            params.putString("flightNo", event.bean.getFlightNo());
            params.putString("depTime", event.bean.getDepTime());
            params.putString("arrTime", event.bean.getArrTime());
            params.putString("depDate", event.bean.getDepDate());
            params.putString("arrDate", event.bean.getArrDate());
            params.putString("planeType", event.bean.getPlaneType());
            params.putString("threeDaysLater", event.bean.getThreeDaysLater());

            params.putString("cityName", event.point.getCityName());
            params.putString("cityCode", event.point.getCityCode());
            params.putString("address", event.point.getSnippet());
            params.putString("name", event.point.getTitle());
            params.putString("latitude", event.point.getLatLonPoint().getLatitude() + "");
            params.putString("longitude", event.point.getLatLonPoint().getLongitude() + "");

            mSearchAirLineCallback.invoke(params);
            mSearchAirLineCallback = null;
        }
    }

    /**
     * Rebuilds the shape navigateToMapWithAMapPoi accepts: a nested location map with string
     * latitude and longitude, plus name, city, cityCode and address. uid is always an empty
     * string.
     */
    public void onEvent(CarAddressEvent event) {
        if (mMapCallback != null && event != null) {
            WritableMap params = Arguments.createMap();
            params.putString("uid", "");
            params.putString("name", event.carAddressEntity.name);
            WritableMap pointMap = Arguments.createMap();
            pointMap.putString("latitude", event.carAddressEntity.lat);
            pointMap.putString("longitude", event.carAddressEntity.lng);
            params.putMap("location", pointMap);
            params.putString("city", event.carAddressEntity.city);
            params.putString("cityCode", event.carAddressEntity.citycode);
            params.putString("address", event.carAddressEntity.address);

            mMapCallback.invoke(params);
            mMapCallback = null;
        }
    }

    /**
     * Sends the selection type and one map per passenger, in list order; passengerId is
     * stringified.
     */
    public void onEvent(UseCarTravelerEvent event) {
        if (mH5TravelersCallback != null && event != null) {
            WritableMap params = Arguments.createMap();
            UseCarTravelerEntity usecar = event.mUseCarTravelerEntity;
            params.putString("type", usecar.type);
            WritableArray passengerInfoArray = Arguments.createArray();
            for (UseCarTravelerEntity.PassengerInfo info : usecar.passengerInfo) {
                // 每个乘客一个新的 map，pushMap 之后 map 不能再复用
                WritableMap passengerInfoMap = Arguments.createMap();
                passengerInfoMap.putString("passengerName", info.passengerName);
                passengerInfoMap.putString("passengerId", info.passengerId + "");
                passengerInfoMap.putString("corporationId", info.corporationId);
                passengerInfoArray.pushMap(passengerInfoMap);
            }
            params.putArray("passengerInfo", passengerInfoArray);
            mH5TravelersCallback.invoke(params);
            Log.i(TAG, "差旅人选择 name: " + usecar.passengerInfo.get(0).passengerName);
            mH5TravelersCallback = null;
        }
    }

    /**
     * IsInter is parsed to an int, so "1" reaches JS as the number 1. A non-numeric value throws
     * NumberFormatException before the callback is invoked.
     */
    public void onEvent(FlightCitySelectEvents events) {
        if (mH5FlightCityCallback != null && events != null) {
            FlightCitySelectEntity flightCity = events.mFlightCitySelectEntity;

            WritableMap params = Arguments.createMap();
            params.putString("code", flightCity.code);
            params.putInt("IsInter", Integer.parseInt(flightCity.IsInter));
            params.putString("isPort", flightCity.isPort);
            params.putString("name", flightCity.name);
            params.putString("type", flightCity.type);

            mH5FlightCityCallback.invoke(params);
            mH5FlightCityCallback = null;
        }
    }

    /**
     * Nests checkKeyInfo and keyword as separate maps, so both beans must be present on the
     * entity.
     */
    public void onEvent(HotelCityEvents events) {
        if (mH5HotelCityCallback != null && events != null) {
            HotelCitySlectEntity hotelInfo = events.mHotelCitySlectEntity;
            HotelCitySlectEntity.CheckKeyInfoBean checkKeyInfoBean = hotelInfo.checkKeyInfo;
            HotelCitySlectEntity.KeywordBean keywordBean = hotelInfo.keyword;

            WritableMap params = Arguments.createMap();
            WritableMap hotelMap = Arguments.createMap();
            hotelMap.putString("checkCityId", checkKeyInfoBean.checkCityId);
            hotelMap.putString("type", checkKeyInfoBean.type);

            WritableMap keywordMap = Arguments.createMap();
            keywordMap.putString("bdId", keywordBean.bdId);
            keywordMap.putString("brandId", keywordBean.brandId);
            keywordMap.putString("keyword", keywordBean.keyword);
            keywordMap.putString("keywordName", keywordBean.keywordName);
            keywordMap.putString("sectionId", keywordBean.sectionId);

            params.putMap("checkKeyInfo", hotelMap);
            params.putMap("keyword", keywordMap);
            params.putString("cityId", hotelInfo.cityId);
            params.putString("cityName", hotelInfo.cityName);
            params.putString("outName", hotelInfo.outName);
            params.putString("sectionId", hotelInfo.sectionId);
            params.putString("toggle", hotelInfo.toggle);
            params.putString("type", hotelInfo.type);

            mH5HotelCityCallback.invoke(params);
            mH5HotelCityCallback = null;
        }
    }

    /**
     * The train city result carries only the name and type fields of the event.
     */
    public void onEvent(TrainCityEvents events) {
        if (mH5TrainCityCallback != null && events != null) {
            WritableMap params = Arguments.createMap();
            params.putString("name", events.cityName);
            params.putString("type", events.type);

            mH5TrainCityCallback.invoke(params);
            mH5TrainCityCallback = null;
        }
    }

    /**
     * Sends three arguments: an approval order map, the order details, and travelType as "1" for
     * flight, "2" for hotel or "3" for train. Each detail object is serialised with Gson, parsed
     * into a JSONObject and converted by RNDateUtils. If the entity matches none of the three
     * types, orderParams stays empty and travelType stays "1". If parsing fails, orderParams stays
     * empty while travelType already reflects the subtype.
     */
    public void onEvent(ForceControlEvent event) {
        Log.d(TAG, "event:" + event);
        if (event != null && mApproveCallback != null) {
            Gson gson = new Gson();
            WritableMap approvalOrderParams = Arguments.createMap();
            // approvalOrder is filled before the subtype checks, so it is present even when
            // orderParams ends up empty.
            approvalOrderParams.putString("approvalOrder", event.mApprovalEntity.approvalOrder);
            WritableMap orderParams = Arguments.createMap();
            String travelType = "1";
            try {
                if (event.mApprovalEntity instanceof ApprovalFlightEntity) {
                    travelType = "1";
                    String flightObj = gson.toJson(((ApprovalFlightEntity) event.mApprovalEntity).flightObj);
                    Log.i(TAG, "RN flight json: " + flightObj);
                    orderParams = RNDateUtils.convertJsonToMap(new JSONObject(flightObj));
                } else if (event.mApprovalEntity instanceof ApprovalHotelEntity) {
                    travelType = "2";
                    String hotelObj = gson.toJson(((ApprovalHotelEntity) event.mApprovalEntity).hotelObj);
                    Log.i(TAG, "RN hotel json: " + hotelObj);
                    orderParams = RNDateUtils.convertJsonToMap(new JSONObject(hotelObj));
                } else if (event.mApprovalEntity instanceof ApprovalTrainEntity) {
                    travelType = "3";
                    String trainObj = gson.toJson(((ApprovalTrainEntity) event.mApprovalEntity).trainObj);
                    Log.i(TAG, "RN train json: " + trainObj);
                    orderParams = RNDateUtils.convertJsonToMap(new JSONObject(trainObj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mApproveCallback.invoke(approvalOrderParams, orderParams, travelType);
            mApproveCallback = null;

        }
    }

    /**
     * Answers the same approval callback from the cached approval list. The item at
     * event.itemPosition in MemoryCache's approval response is looked up, and travelType is "0".
     * The cache must be loaded and itemPosition must be in range, otherwise the lookup throws
     * before any answer.
     */
    public void onEvent(TripControlEvent event) {
        Log.d(TAG, "event:" + event);
        if (event != null && mApproveCallback != null) {
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean dto = MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.get(event.itemPosition);
            Gson gson = new Gson();
            WritableMap approvalOrderParams = Arguments.createMap();
            WritableMap orderParams = Arguments.createMap();
            // The second argument carries only oaNo.
            orderParams.putString("oaNo", event.approvalId);
            String travelType = "0";
            try {
                String orderJson = gson.toJson(dto);
                // The converted item replaces the map created above, so that empty map only
                // survives when parsing fails.
                approvalOrderParams = RNDateUtils.convertJsonToMap(new JSONObject(orderJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mApproveCallback.invoke(approvalOrderParams, orderParams, travelType);
            mApproveCallback = null;
        }
    }

    /**
     * Lets other code deliver a result by posting an Intent on EventBus. RN_EVENT_FLAG picks the
     * request code and defaults to LOGIN_REQUEST_CODE, so a posted Intent without it answers a
     * pending login.
     */
    public void onEvent(Intent intent) {
        if (intent != null) {
            int requestCode = intent.getIntExtra(RN_EVENT_FLAG, LOGIN_REQUEST_CODE);
            parseIntentData(requestCode, intent);
        }
    }

    /**
     * Undoes both registrations from the constructor. Otherwise the bus would keep a strong
     * reference to the module and keep calling callbacks of a JS context that has been torn down.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        EventBus.getDefault().unregister(this);
        mContext.removeActivityEventListener(mActivityEventListener);
    }

}
