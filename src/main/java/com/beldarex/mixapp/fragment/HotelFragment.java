/*
 * Renders the hotel search form on a home-page pager and turns the user's choices into a web route
 * that opens hotel results. Each field set up here feeds one shared SearchHotelEntity: city,
 * keyword, check-in and check-out dates, hotel type and the booking route. Those values come from
 * stored tmcSP preferences, the calendar activity's results, a device location fix resolved to a
 * city id by a web request, EventBus events, and approval data in MemoryCache. onCreateView picks
 * a full or a placeholder layout from the permission entity, and the event handlers return early
 * when the full layout is absent. Pressing search serialises the entity to JSON, appends query
 * parameters and records the city in a capped, most-recent-first history list kept in preferences.
 */
package com.beldarex.mixapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.resbody.QueryAirPortCityResBody;
import com.beldarex.mixapp.activity.HotelCalendarActivity;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.customview.HistoryTextView;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.HotelCircleEntity;
import com.beldarex.mixapp.entity.HotelCircleEvents;
import com.beldarex.mixapp.entity.HotelCitySlectEntity;
import com.beldarex.mixapp.entity.HotelPermissionEntity;
import com.beldarex.mixapp.entity.SearchHistoryEntity;
import com.beldarex.mixapp.entity.SearchHotelEntity;
import com.beldarex.mixapp.entity.reqbody.QueryAirPortCityReqBody;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.HotelCityEvents;
import com.beldarex.mixapp.eventbusevent.OutForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TravelControlEvent;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.utils.ApprovalSheetUtils;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.trip.sms.SmsImportActivity;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotelFragment extends BaseFragment implements View.OnClickListener {
    View mView;
    private int layoutId;
    private LinearLayout lrHistory;
    private View mIncludeView;

    private Button btnSelectHotel;
    private LinearLayout lrApproval;
    private TextView tvApproval;
    /**
     * True while a location request is running. The my-location click sets it, and it is cleared
     * on a resolved city, on a lookup error or after repeated failed fixes, so taps in between
     * only show a toast.
     */
    boolean isLocation;
    private TextView tvCityName;//城市名字
    private TextView tvDescribition;//描述
    private TextView tvHotelCheckInDate;
    private TextView tvHotelCheckOutDate;
    private TextView tvHotelCheckInDateNote;
    private TextView tvHotelCheckOutDateNote;
    private TextView tvHotelDays;
    /**
     * Parsed forms of checkInDateStr and checkOutDateStr. They are passed to the calendar activity
     * and used for the nights count, so they must be updated together with the strings.
     */
    private DateYearMonthDayEntity checkInDateYearMonthDay;
    private DateYearMonthDayEntity checkOutDateYearMonthDay;

    private RelativeLayout rlHotelCheckInDate;
    private RelativeLayout rlHotelCheckOutDate;
    private SwitchView svHotelType;
    private RadioGroup rgOrderForOwnOrMore;

    private TextView tvMyLocation;
    /**
     * Selectable range for the check-in calendar, built once for 60 days in initHotelDays. Its end
     * date also caps the check-out range in onActivityResult.
     */
    DateRangeEntity mHotelDateRangeEntity;
    /**
     * Selectable range for the check-out calendar. It is rebuilt from the current check-in date
     * each time a date is picked.
     */
    DateRangeEntity checkOutDateRangeEntity;
    private String checkInDateStr;
    private String checkOutDateStr;
    private String todayStr;
    private String tomorrowdayStr;
    /**
     * "1" when the SwitchView is on and "0" when off. It is sent as the hotelType query parameter
     * and written into the tracking string.
     */
    private String hotelType = "0";
    private RelativeLayout rlHistory;
    private RelativeLayout rlDelete, rlLimitHotels;//rlLimitHotels  是否显示限定范围说明
    private TextView tvDeleteAll, tvMessageleadIn, tvAddTask;
    HorizontalScrollView hsv;
    private SearchHistoryEntity mSearchHistoryEntity;
    /**
     * Preference key for the search history. initView sets it to a public or private key from
     * isOfficial, and it must be set before initHistory or any history save runs.
     */
    String historyKey;
    TextView tvApprovalSheetBelow;//审批单数字
    private RelativeLayout rlApproval;
    protected String city;
    protected String address;
    protected String lat;
    protected String lng;
    /**
     * Created in initLocation and started only from the my-location click. Its listener stops it
     * on success or after repeated failures, and onDestroy releases it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    UserInfoDetailResBody mUserInfoDetailResBody;
    /**
     * The search state sent to the web page as JSON. initCityInfoLocal creates it together with
     * its checkKeyInfo and keyword beans, so every later writer assumes those nested objects
     * exist.
     */
    SearchHotelEntity mSearchHotelEntity;
    /**
     * Replaced through setPermissions. It has to be set before onCreateView runs, because its
     * domesticHotel value chooses the layout, and hotelProtocol controls the limited-hotels note
     * and the URL.
     */
    HotelPermissionEntity hotelPermissionEntity = new HotelPermissionEntity("0", "0", "酒店", "0");
    /**
     * Each route ends with "hotelData=" so the search JSON appended in onClick becomes that
     * parameter's value. The isOfficial query value differs between the private and public
     * single-booking routes.
     */
    private final static String businessPrivateUrl = "hotel/hotelRoot/hotelBook1?isOfficial=2&hotelData=";
    private static final String businessPublicSingle_Url = "hotel/hotelRoot/hotelBook1?isOfficial=1&hotelData=";
    private static final String businessPublicMore_Url = "index/choosePassenger?type=hotel&hotelData=";
    private static final String privateUrl_Head = "hotel/hotelRoot/hotelBook1?isOfficial=2&hotelData=";
    /**
     * Route prefix placed between the H5 base URL and the search JSON. initOrderForOwnOrMore picks
     * it from the user type, and the own/more radio listener can switch it later.
     */
    private String webUrl;
    /**
     * Scratch flag for the history update in onClick. It is true only when the loop found an entry
     * with the same city and removed it, and it is reset to false after each save.
     */
    private boolean isTheSameSearch;

    TripViewPager vp;
    int position;
    /**
     * Label for single or multi-person booking, appended to the search tracking event. It follows
     * the same choice as webUrl.
     */
    String trackValue = "单人预订";

    /**
     * Saved for onCreateView, which registers the created view with the pager at this index. It
     * must be called before the view is created.
     */
    public void setPosition(int refreshPosition) {
        this.position = refreshPosition;
    }

    public void setViewPager(TripViewPager easyNextRefreshAdapter) {
        vp = easyNextRefreshAdapter;
    }

    /**
     * Must be called before onCreateView. A domestic hotel value of "0" makes onCreateView inflate
     * the placeholder layout, leaving every search view and mIncludeView null.
     */
    public void setPermissions(HotelPermissionEntity notPersonalOrCompany) {
        hotelPermissionEntity = notPersonalOrCompany;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A domestic hotel permission of "0" inflates a placeholder layout that wires only
        // add-task and SMS import. Every other view field stays null, and the event handlers below
        // skip their view work in that case.
        if (hotelPermissionEntity.domesticHotel.equals("0")) {//都无权限
            layoutId = R.layout.permission_no_result_layout;
            mView = inflater.inflate(layoutId, container, false);
            tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
            tvAddTask.setOnClickListener(this);
            tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
            tvMessageleadIn.setOnClickListener(this);
            mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        } else {//有权限
            layoutId = R.layout.view_hotel_layout;
            mView = inflater.inflate(layoutId, container, false);
            initLocation();
            initView();
            initHistory();
            setControl();
        }
        // The pager is told which view belongs to this position, but only when setViewPager was
        // called before creation.
        if (vp != null) {
            vp.setObjectForPosition(mView, position);
        }

        return mView;
    }

    /**
     * Rebuilds the history row from the list stored under historyKey. With no stored entries the
     * whole history block is hidden. Otherwise the old chips are removed first, so repeated calls
     * after each search do not duplicate them.
     */
    private void initHistory() {
        searchHistoryEntityList = MySpUtils.getList(historyKey);
        if (searchHistoryEntityList == null || searchHistoryEntityList.isEmpty()) {
            rlHistory.setVisibility(View.GONE);
        } else {
            int size = searchHistoryEntityList.size();
            lrHistory.removeAllViews();
            rlHistory.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams historyVLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            historyVLp.gravity = Gravity.CENTER;
            for (int i = 0; i < size; i++) {
                SearchHistoryEntity tripHistoryEntity = searchHistoryEntityList.get(i);
                HistoryTextView historyTextView = new HistoryTextView(getActivity());
                historyTextView.setText(tripHistoryEntity.fromCity);
                historyTextView.setOnClickListener(historyOnclickListener);
                // The list index is stored as the tag so historyOnclickListener can find the
                // matching entry in searchHistoryEntityList. That works only while this list and
                // the chips are built from the same data.
                historyTextView.setTag(i);
                // The first chip keeps the centred params with no margin. Each later chip gets
                // fresh params with a 20 pixel left margin, so the shared params object is never
                // changed after it is added.
                if (i != 0) {
                    historyVLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    historyVLp.gravity = Gravity.CENTER;
                    historyVLp.setMargins(20, 0, 0, 0);
                }
                lrHistory.addView(historyTextView, historyVLp);
            }
            hsv.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Binds the full layout's views and sets history key, approval row and limited-hotels note
     * from the isOfficial preference. It then runs the city, date and booking-type setup, in an
     * order that matters: initCityInfoLocal creates mSearchHotelEntity, which later code and
     * setControl write into, and initHotelDays sets the today and tomorrow dates that setControl
     * compares against.
     */
    private void initView() {

        rlLimitHotels = (RelativeLayout) mView.findViewById(R.id.rl_limit_hotels);
        tvApprovalSheetBelow = (TextView) mView.findViewById(R.id.tv_approval_sheet_below);
        lrApproval = (LinearLayout) mView.findViewById(R.id.lr_approval);
        rlApproval = (RelativeLayout) mView.findViewById(R.id.rl_approval);
        tvApproval = (TextView) mView.findViewById(R.id.tv_approval_sheet);
        // In public mode ("1") the approval row is clickable and may be shown. In any other mode
        // it is hidden and history is kept under the private key. In both branches the
        // limited-hotels note shows unless hotelProtocol is "0".
        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            if (hotelPermissionEntity.hotelProtocol.equals("0")) {
                rlLimitHotels.setVisibility(View.GONE);
            } else {
                rlLimitHotels.setVisibility(View.VISIBLE);
            }
            historyKey = "hotel_public_history";
            rlApproval.setOnClickListener(this);
            if (ApprovalSheetUtils.isShowForceControl()) {
                lrApproval.setVisibility(View.VISIBLE);
                // The label is three characters, then "(", the approval count, then ")", and the
                // span offsets below depend on that layout.
                String content = "审批单" + "(" + MemoryCache.INSTANCE.mGetApprovalResBody.approvalOrderNum + ")";
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_black_33));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_black_99));
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_f63));
                // The spans colour characters 0 to 3 with main_black_33, the open bracket with
                // main_black_99, the digits with color_f63 and the closing bracket with
                // main_black_99. For a count of 12 the length is 7, giving spans [0,3), [3,4),
                // [4,6) and [6,7).
                int length = content.length();
                SpanUtils spanUtils = new SpanUtils();
                SpannableStringBuilder spanUtils1 = spanUtils.create().append(content);

                spanUtils1.setSpan(CharacterStyle.wrap(foregroundColorSpan), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanUtils1.setSpan(CharacterStyle.wrap(foregroundColorSpan2), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanUtils1.setSpan(CharacterStyle.wrap(foregroundColorSpan3), 4, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanUtils1.setSpan(CharacterStyle.wrap(foregroundColorSpan2), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvApproval.setText(spanUtils1);
            } else {
                lrApproval.setVisibility(View.GONE);
            }
        } else {
            lrApproval.setVisibility(View.GONE);
            historyKey = "hotel_private_history";
            if (hotelPermissionEntity.hotelProtocol.equals("0")) {
                rlLimitHotels.setVisibility(View.GONE);
            } else {
                rlLimitHotels.setVisibility(View.VISIBLE);
            }
        }
        rlDelete = (RelativeLayout) mView.findViewById(R.id.rl_delete);
        rlDelete.setOnClickListener(this);
        lrHistory = (LinearLayout) mView.findViewById(R.id.lr_history);
        tvDeleteAll = (TextView) mView.findViewById(R.id.tv_delete_all);
        rlHistory = (RelativeLayout) mView.findViewById(R.id.rl_history);
        tvDeleteAll.setOnClickListener(this);
        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);
        tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
        tvAddTask.setOnClickListener(this);
        tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
        tvMessageleadIn.setOnClickListener(this);
        tvMyLocation = (TextView) mView.findViewById(R.id.tv_mylocation);
        tvMyLocation.setOnClickListener(this);
        tvCityName = (TextView) mView.findViewById(R.id.tv_where_you_are);
        tvDescribition = (TextView) mView.findViewById(R.id.tv_describition);
        rlDescribition = (RelativeLayout) mView.findViewById(R.id.rl_describition);
        tvCityName.setOnClickListener(this);
        rlDescribition.setOnClickListener(this);
        // A missing stored user is replaced by an empty instance so later reads of userType do not
        // hit null. onClick treats an empty userType as logged out.
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        if (mUserInfoDetailResBody == null) {
            mUserInfoDetailResBody = new UserInfoDetailResBody();
        }
        // These three calls must stay in this order. The order-type setup reads
        // mUserInfoDetailResBody above, and the nights and date views it relies on are bound by
        // initHotelDays.
        initCityInfoLocal();
        initHotelDays();
        initOrderForOwnOrMore();
        // When a general forced-control approval is active, the approval number from MemoryCache
        // is shown under the approval row.
        if (MemoryCache.INSTANCE.isInForcedControl) {
            tvApprovalSheetBelow.setText(getResources().getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }
    }

    private String cityName;
    private String cityId;
    private String checkCityId;
    private String cityType;

    /**
     * Starts a fresh search entity from the last city stored in tmcSP. Public mode reads the
     * public_* keys and other modes read the private ones, each falling back to default values
     * when nothing is stored yet.
     */
    private void initCityInfoLocal() {
        // A new entity here drops any keyword or section from a previous view. The nested beans
        // are created at once because the event handlers and onClick write straight into them.
        mSearchHotelEntity = new SearchHotelEntity();
        mSearchHotelEntity.checkKeyInfo = new SearchHotelEntity.CheckKeyInfoBean();
        mSearchHotelEntity.keyword = new SearchHotelEntity.KeywordBean();

        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            cityType = SPUtils.getInstance("tmcSP").getString("public_hotel_city_type", "0");
            cityName = SPUtils.getInstance("tmcSP").getString("public_hotel_city", "北京");
            cityId = SPUtils.getInstance("tmcSP").getString("public_hotel_city_id", "0101");
            checkCityId = SPUtils.getInstance("tmcSP").getString("public_hotel_city_check_id", "0101");

        } else {
            cityType = SPUtils.getInstance("tmcSP").getString("private_hotel_city_type", "0");
            cityName = SPUtils.getInstance("tmcSP").getString("private_hotel_city", "北京");
            cityId = SPUtils.getInstance("tmcSP").getString("priva_tehotel_city_id", "0101");
            checkCityId = SPUtils.getInstance("tmcSP").getString("private_hotel_city_check_id", "0101");
        }

        tvCityName.setText(cityName);

        mSearchHotelEntity.cityName = cityName;
        mSearchHotelEntity.cityId = cityId;

        mSearchHotelEntity.checkKeyInfo.checkCityId = checkCityId;
        mSearchHotelEntity.type = cityType;
        mSearchHotelEntity.checkKeyInfo.type = cityType;
    }

    /**
     * Looks up a city id for a name, as found by a location fix, through the airport-city query.
     * On success it makes that city the current search city and stores it under both the public
     * and private preference keys. The city type keys are left unchanged.
     */
    private void initCityId(String cityName) {
        QueryAirPortCityReqBody reqBody = new QueryAirPortCityReqBody();
        reqBody.airportCityName = cityName;
        WebService webService = new WebService(RequestParam.QUERY_AIRPORT_CITY);
        sendRequest(RequesterFactory.create(webService, reqBody, QueryAirPortCityResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                QueryAirPortCityResBody responseBody = (QueryAirPortCityResBody) jsonResponse.getPreParseResponseBody();
                // A null body leaves the search and the location button as they were, so
                // isLocation stays true and the button keeps its in-progress text.
                if (responseBody != null) {
                    mSearchHotelEntity.cityName = responseBody.cityChineseName;
                    mSearchHotelEntity.cityId = responseBody.id;
                    mSearchHotelEntity.checkKeyInfo.checkCityId = responseBody.id;
                    // The section and type are cleared because the response supplies only a name
                    // and an id.
                    mSearchHotelEntity.sectionId = "";
                    mSearchHotelEntity.type = "";
                    tvCityName.setText(responseBody.cityChineseName);
                    isLocation = false;
                    tvMyLocation.setText("我的位置");
                    // Both the public and private key sets are written, so the located city
                    // becomes the default in either mode when initCityInfoLocal next runs.
                    SPUtils.getInstance("tmcSP").put("public_hotel_city_id", responseBody.id);
                    SPUtils.getInstance("tmcSP").put("public_hotel_city_check_id", responseBody.id);
                    SPUtils.getInstance("tmcSP").put("public_hotel_city", responseBody.cityChineseName);
                    SPUtils.getInstance("tmcSP").put("priva_tehotel_city_id", responseBody.id);
                    SPUtils.getInstance("tmcSP").put("private_hotel_city_check_id", responseBody.id);
                    SPUtils.getInstance("tmcSP").put("private_hotel_city", responseBody.cityChineseName);
                    // The keyword from the previous city no longer applies, so the description,
                    // every keyword field and the delete button are cleared, the same as the
                    // rl_delete click.
                    tvDescribition.setText("");
                    mSearchHotelEntity.keyword.keywordName = "";
                    mSearchHotelEntity.keyword.bdId = "";
                    mSearchHotelEntity.keyword.sectionId = "";
                    mSearchHotelEntity.keyword.brandId = "";
                    mSearchHotelEntity.keyword.keyword = "";
                    rlDelete.setVisibility(View.GONE);
                }

            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                // Both failure callbacks release the location guard and restore the button text so
                // the user can try again, and they show the service's message.
                isLocation = false;
                tvMyLocation.setText("我的位置");
                ToastUtils.showShort(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                isLocation = false;
                tvMyLocation.setText("我的位置");
                ToastUtils.showShort(errorInfo.getDesc());
            }
        });
    }

    /**
     * Bound only when the multi-person option is shown. Own booking routes to the public single
     * URL and more-people booking to the passenger chooser. Each choice also sets the matching
     * tracking label.
     */
    private RadioGroup.OnCheckedChangeListener rgOrderForOwnOrMoreListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Refreshes isOfficial from the tmcSP preference on every change. The switch itself
            // does not read it.
            isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial");
            switch (checkedId) {
                case R.id.rb_order_for_own:
                    webUrl = businessPublicSingle_Url;
                    trackValue = "单人预订";
                    break;
                case R.id.rb_order_for_more:
                    //选择预订人
                    webUrl = businessPublicMore_Url;
                    trackValue = "多人人预订";
                    break;
            }
        }
    };
    private List<SearchHistoryEntity> searchHistoryEntityList;

    /**
     * Chooses the booking route and whether the own/more radio group shows. Company users ("1")
     * default to the public single route and get the private route when not in public mode.
     * Personal users ("0") get the private route. For any other userType, webUrl keeps its
     * previous value. The OutForceControlEvent handler calls this again to restore the group after
     * control ends.
     */
    private void initOrderForOwnOrMore() {
        mIncludeView = mView.findViewById(R.id.include_view);
        // The group starts hidden on each call and is shown only when the product check below
        // matches.
        mIncludeView.setVisibility(View.GONE);
        if (mUserInfoDetailResBody.userType.equals("1")) {//公司
            webUrl = businessPublicSingle_Url;
            if (isOfficial.equals("1")) {
                // When bookTypeId is not "1", productTypeId is read as a comma-separated list. For
                // example "DH,FL" splits into two entries, and the "DH" entry shows the group.
                if (!mUserInfoDetailResBody.bookTypeId.equals("1")) {
                    String[] ss = mUserInfoDetailResBody.productTypeId.split(",");
                    int length = ss.length;
                    for (int i = 0; i < length; i++) {
                        // An entry of "DH" or "0" shows the group. Checking the own-booking button
                        // fires the listener, which sets webUrl to the single route and the
                        // tracking label to single booking.
                        if (ss[i].equals("DH") || ss[i].equals("0")) {
                            mIncludeView.setVisibility(View.VISIBLE);
                            rgOrderForOwnOrMore = (RadioGroup) mIncludeView.findViewById(R.id.rlGroup);
                            rgOrderForOwnOrMore.setOnCheckedChangeListener(rgOrderForOwnOrMoreListener);
                            rgOrderForOwnOrMore.check(R.id.rb_order_for_own);
                        }
                    }
                }
            } else {
                webUrl = businessPrivateUrl;
                trackValue = "单人预订";
            }
        }

        // A separate check, not an else. Personal users always end on the private route whatever
        // the company branch did.
        if (mUserInfoDetailResBody.userType.equals("0")) {//如果是个人
            webUrl = businessPrivateUrl;
            trackValue = "单人预订";
        }

        //公司发起强管控
        if (MemoryCache.INSTANCE.isInForcedControl || MemoryCache.INSTANCE.isInHotelForcedControl) {
            // Runs last so any active control hides the group even after the product check showed
            // it.
            mIncludeView.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed parsed today and tomorrow values from initHotelDays. The control handlers compare
     * approval dates against them and fall back to them.
     */
    private DateYearMonthDayEntity toDayDate;
    private DateYearMonthDayEntity toMorrowDate;

    /*设置入住离店时间*/
    private void initHotelDays() {
        // Offsets 0 and 1 from getTimeStr give the default check-in and check-out strings. Copies
        // are kept as todayStr and tomorrowdayStr for labels and for clamping approval dates.
        checkInDateStr = MyDateUtils.getTimeStr(0);
        checkOutDateStr = MyDateUtils.getTimeStr(1);
        todayStr = checkInDateStr;
        tomorrowdayStr = checkOutDateStr;
        toDayDate = MyDateUtils.getYearMonthDayFromStr(todayStr);
        toMorrowDate = MyDateUtils.getYearMonthDayFromStr(tomorrowdayStr);
        rlHotelCheckInDate = (RelativeLayout) mView.findViewById(R.id.rl_hotel_checkin_date);
        rlHotelCheckOutDate = (RelativeLayout) mView.findViewById(R.id.rl_hotel_checkout_date);
        rlHotelCheckInDate.setOnClickListener(this);
        rlHotelCheckOutDate.setOnClickListener(this);
        tvHotelCheckInDate = (TextView) mView.findViewById(R.id.tv_hotel_checkin_date);
        tvHotelCheckOutDate = (TextView) mView.findViewById(R.id.tv_hotel_checkout_date);
        tvHotelDays = (TextView) mView.findViewById(R.id.tv_hotel_days);
        svHotelType = (SwitchView) mView.findViewById(R.id.sv_hotel_type);
        // The switch reports the requested state and the listener applies it with setOpened, so
        // the view and hotelType change together.
        svHotelType.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                hotelType = "1";
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                hotelType = "0";
            }
        });
        tvHotelCheckInDateNote = (TextView) mView.findViewById(R.id.tv_hotel_checkin_date_note);
        tvHotelCheckOutDateNote = (TextView) mView.findViewById(R.id.tv_hotel_checkout_date_note);
        btnSelectHotel = (Button) mView.findViewById(R.id.btn_select_hotel);
        btnSelectHotel.setOnClickListener(this);
        checkInDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkInDateStr);
        checkOutDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkOutDateStr);
        // The check-in calendar gets a 60-day range. The check-out calendar's range comes from
        // get20DaysAfter on the current check-in date.
        mHotelDateRangeEntity = MyDateUtils.getHotelDateRange(60);
        checkOutDateRangeEntity = MyDateUtils.get20DaysAfter(checkInDateYearMonthDay);
        // The strings are yyyy-MM-dd, so characters 5 to 6 are the month and 8 to 9 the day, shown
        // with the month and day suffixes.
        tvHotelCheckInDate.setText(checkInDateStr.substring(5, 7) + "月" + checkInDateStr.substring(8, 10) + "日");
        tvHotelCheckOutDate.setText(checkOutDateStr.substring(5, 7) + "月" + checkOutDateStr.substring(8, 10) + "日");
        // Fixed at one night because the defaults use offsets 0 and 1. Later changes recompute it
        // with calculateDays.
        tvHotelDays.setText("1晚");
    }


    @Override
    public void onClick(View v) {
        // With an empty userType every click goes to login. The add-task and SMS-import buttons
        // pass request codes 4097 and 4098 so onActivityResult can open the screen the user asked
        // for once login succeeds. Any other view just opens login.
        if (mUserInfoDetailResBody.userType.isEmpty()) {
            if (v.getId() == R.id.tv_add_task) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4097);
            } else if (v.getId() == R.id.tv_message_leadin) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4098);
            } else {
                LoginActivity.gotoLoginActivity(getActivity());
            }
            return;
        }
        switch (v.getId()) {
            case R.id.tv_where_you_are://选择城市
                String isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial");
                String city = "tctmc://web/hy?id=5001&route=index.html%23%2Fhotelcity%3FisOfficial%3D" + isOfficial;
                URLBridge.withUrl(city).bridge(getActivity());
                break;
            case R.id.rl_describition://关键字查询
                // The keyword page gets the current city type, check city id and city id as
                // encoded query values, so the keyword chosen there belongs to the city selected
                // here.
                String keyUrl = "tctmc://web/hy?id=5001&route=index.html%23%2Fhotelkeywords%3FcheckCityType%3D" + mSearchHotelEntity.type + "%26checkCityId%3D" + mSearchHotelEntity.checkKeyInfo.checkCityId + "%26cityId%3D" + mSearchHotelEntity.cityId;
                URLBridge.withUrl(keyUrl).bridge(getActivity());
                break;
            case R.id.rl_delete://删除关键字查询
                // Clears only the keyword part of the search. The city, section id and type are
                // kept.
                tvDescribition.setText("");
                mSearchHotelEntity.keyword.keywordName = "";
                mSearchHotelEntity.keyword.bdId = "";
                mSearchHotelEntity.keyword.sectionId = "";
                mSearchHotelEntity.keyword.brandId = "";
                mSearchHotelEntity.keyword.keyword = "";
                rlDelete.setVisibility(View.GONE);
                break;
            case R.id.rl_hotel_checkin_date://选择入住时间/离店时间
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^入住时间^");
                Intent it = new Intent(getActivity(), HotelCalendarActivity.class);
                it.putExtra("hotel_date_range", mHotelDateRangeEntity);
                it.putExtra("check_in_date", checkInDateYearMonthDay);
                it.putExtra("check_out_date", checkOutDateYearMonthDay);
                // check_type 0 opens the calendar for check-in with the 60-day range. The
                // check-out branch below sends 1 and the narrower range, and both request codes
                // share one result handler.
                it.putExtra("check_type", 0);
                startActivityForResult(it, 0);
                break;
            case R.id.rl_hotel_checkout_date:
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^离店时间^");
                Intent it1 = new Intent(getActivity(), HotelCalendarActivity.class);
                it1.putExtra("hotel_date_range", checkOutDateRangeEntity);
                it1.putExtra("check_in_date", checkInDateYearMonthDay);
                it1.putExtra("check_out_date", checkOutDateYearMonthDay);
                it1.putExtra("check_type", 1);
                startActivityForResult(it1, 1);
                break;
            case R.id.tv_mylocation://我的位置
                // The guard stops a second request while one is running. The first fix arrives
                // later through the listener set in initLocation.
                if (!isLocation) {
                    isLocation = true;
                    tvMyLocation.setText("定位中...");
                    mlocationClient.startLocation();
                } else {
                    ToastUtils.showShort("正在定位中");
                }
                break;
            case R.id.tv_delete_all://清除历史记录
                // An empty list is saved instead of removing the key, so initHistory reads an
                // empty list and hides the block.
                searchHistoryEntityList = new ArrayList<>();
                MySpUtils.putList(historyKey, searchHistoryEntityList);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^清除全部^");
                lrHistory.removeAllViews();
                rlHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_add_task://添加任务
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                Intent it_add = new Intent(getActivity(), QuickRecActivity.class);
                startActivity(it_add);
                break;
            case R.id.tv_message_leadin://短信导入

                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "导入短信");
                Intent it_sms = new Intent(getActivity(), SmsImportActivity.class);
                startActivity(it_sms);
                break;
            case R.id.rl_approval://跳到审批单页面
                // The dialog opens only when the cached approval response has at least one
                // third-party order. Otherwise a toast reports there are none.
                if (MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size() == 0) {
                    ToastUtils.showShort("暂无审批单");
                } else {
                    ApprovalSheetDialog approvalSheetDialog = new ApprovalSheetDialog(getActivity());
                    approvalSheetDialog.show();
                }
                break;
            case R.id.btn_select_hotel://选择酒店
                // The button stays disabled while the URL is built and the route opened, and it is
                // enabled again on both branches below.
                btnSelectHotel.setEnabled(false);
                if (!hotelPermissionEntity.domesticHotel.equals("0")) {
                    String mSearchHotel = new Gson().toJson(mSearchHotelEntity);
                    // The JSON is placed after webUrl, whose last parameter is hotelData=,
                    // followed by type, protocol and the two date strings.
                    String tempUrl = mSearchHotel + "&hotelType=" + hotelType + "&hotelProtocol=" + hotelPermissionEntity.hotelProtocol + "&hotelArriveDate=" + checkInDateStr + "&hotelLeaveDate=" + checkOutDateStr;
                    tempUrl = TmcUtils.getBaseH5Url() + webUrl + tempUrl;
                    // Under either control flag the approval number, control item id and employee
                    // ids from MemoryCache are appended.
                    if (MemoryCache.INSTANCE.isInHotelForcedControl || MemoryCache.INSTANCE.isInForcedControl) {
                        tempUrl = tempUrl + "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.hotel_controlItemId + "&employeeIds=" + MemoryCache.INSTANCE.hotel_employeeIds;
                    }
                    // The trip number and OA number are static values on MainActivity. Each is
                    // appended only when non-empty and cleared after the route opens, so it is
                    // used for one search only.
                    if (MainActivity.tripNo != null && !MainActivity.tripNo.isEmpty()) {
                        tempUrl = tempUrl + "&tripNo=" + MainActivity.tripNo;
                    }
                    if (MainActivity.oaNo != null && !MainActivity.oaNo.isEmpty()) {
                        tempUrl = tempUrl + "&oaNo=" + MainActivity.oaNo;
                    }
                    URLBridge.withUrl(tempUrl).bridge(getActivity());
                    btnSelectHotel.setEnabled(true);
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店",
                            "^查询^" + mSearchHotelEntity.cityName + "^" +
                                    checkInDateStr + "^" + checkOutDateStr + "^" + hotelType + "^" + trackValue + "^");
                    MainActivity.tripNo = "";
                    MainActivity.oaNo = "";
                    /***************添加历史记录******************/
                    mSearchHistoryEntity = new SearchHistoryEntity();
                    // The history entry stores the full URL and the city's name and id, and the
                    // history is keyed by city name.
                    mSearchHistoryEntity.fromCity = mSearchHotelEntity.cityName;
                    mSearchHistoryEntity.fromCityId = mSearchHotelEntity.cityId;
                    mSearchHistoryEntity.searchUrl = tempUrl;
                    // A stored entry with the same city name is removed and the new entry put
                    // first, so the size stays the same. A new city is put first after dropping
                    // the oldest when there are more than five. From six entries that stays at
                    // six, so the list never grows past six.
                    if (searchHistoryEntityList != null && !searchHistoryEntityList.isEmpty()) {
                        int size1 = searchHistoryEntityList.size();
                        for (int i = 0; i < size1; i++) {
                            if (searchHistoryEntityList.get(i).fromCity.equals(mSearchHistoryEntity.fromCity)) {
                                isTheSameSearch = true;
                                searchHistoryEntityList.remove(i);
                                break;
                            } else {
                                isTheSameSearch = false;
                            }
                        }
                        if (isTheSameSearch) {
                            searchHistoryEntityList.add(0, mSearchHistoryEntity);
                        } else {
                            // Example with no match: a list of 6 drops its last entry to 5 and
                            // then adds the new one, back to 6. A list of 5 simply grows to 6.
                            if (size1 > 5) {
                                searchHistoryEntityList.remove(size1 - 1);
                            }
                            searchHistoryEntityList.add(0, mSearchHistoryEntity);
                        }
                    } else {
                        // The first save, or the first after a null read, starts a new list with
                        // this single entry.
                        searchHistoryEntityList = new ArrayList<>();
                        searchHistoryEntityList.add(mSearchHistoryEntity);
                    }
                    // Saved before initHistory runs, because initHistory reloads the list from
                    // preferences and replaces the in-memory one.
                    MySpUtils.putList(historyKey, searchHistoryEntityList);
                    isTheSameSearch = false;
                    initHistory();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.no_domestic_hotel_morepeople_permissions));
                    btnSelectHotel.setEnabled(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Restores a past city by the tag index. Only the city name and id change. checkKeyInfo, type
     * and keyword keep their current values.
     */
    private View.OnClickListener historyOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in initHistory. It matches the current list because
            // initHistory rebuilds both at the same time.
            int position = (int) v.getTag();
            tvCityName.setText(searchHistoryEntityList.get(position).fromCity);
            mSearchHotelEntity.cityName = searchHistoryEntityList.get(position).fromCity;
            mSearchHotelEntity.cityId = searchHistoryEntityList.get(position).fromCityId;
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^历史记录^" + position + "^");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login or calendar changes nothing, so data is only read when the result is
        // not cancelled.
        if (resultCode == getActivity().RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Codes 4097 and 4098 come from onClick's logged-out branch and open the screen the
            // user asked for before logging in.
            case 4097:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                Intent it_add = new Intent(getActivity(), QuickRecActivity.class);
                startActivity(it_add);
                break;
            case 4098://短信导入
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                Intent it_sms = new Intent(getActivity(), SmsImportActivity.class);
                startActivity(it_sms);
                break;
            // Both calendar requests return the two dates. The check-out range is rebuilt from the
            // new check-in before the strings are rebuilt.
            case 0:
            case 1:
                checkInDateYearMonthDay = (DateYearMonthDayEntity) data.getSerializableExtra("check_in_date");
                checkOutDateYearMonthDay = (DateYearMonthDayEntity) data.getSerializableExtra("check_out_date");
                checkOutDateRangeEntity = MyDateUtils.get20DaysAfter(checkInDateYearMonthDay);
                checkInDateStr = MyDateUtils.getDateStrFromInt(checkInDateYearMonthDay);
                checkOutDateStr = MyDateUtils.getDateStrFromInt(checkOutDateYearMonthDay);
                // A check-out equal to today is moved one day forward, so a stay always ends after
                // today.
                if (checkOutDateStr.equals(todayStr)) {
                    checkOutDateYearMonthDay = MyDateUtils.getNextDay(1, checkOutDateYearMonthDay);
                    checkOutDateStr = MyDateUtils.getDateStrFromInt(checkOutDateYearMonthDay);
                }
                // The end of the 60-day check-in range is rebuilt as a date and formatted so
                // compare_date can check it against the check-out string.
                DateYearMonthDayEntity maxDateYearMonthDay = new DateYearMonthDayEntity();
                maxDateYearMonthDay.year = mHotelDateRangeEntity.endYear;
                maxDateYearMonthDay.month = mHotelDateRangeEntity.endMonth;
                maxDateYearMonthDay.day = mHotelDateRangeEntity.endDay;

                String maxDateStr = MyDateUtils.getDateStrFromInt(maxDateYearMonthDay);
                // When compare_date returns false for this pair, the check-out calendar's end is
                // set to the chosen check-out date itself.
                if (!MyDateUtils.compare_date(checkOutDateStr, maxDateStr)) {
                    checkOutDateRangeEntity.endYear = checkOutDateYearMonthDay.year;
                    checkOutDateRangeEntity.endMonth = checkOutDateYearMonthDay.month;
                    checkOutDateRangeEntity.endDay = checkOutDateYearMonthDay.day;
                }
                // The month and day of a yyyy-MM-dd string are shown with the same month and day
                // suffixes used elsewhere.
                tvHotelCheckInDate.setText(checkInDateStr.substring(5, 7) + "月" + checkInDateStr.substring(8, 10) + "日");
                tvHotelCheckOutDate.setText(checkOutDateStr.substring(5, 7) + "月" + checkOutDateStr.substring(8, 10) + "日");
                // The nights count and both day labels are recomputed from the final dates, after
                // any shift of the check-out above.
                tvHotelDays.setText(MyDateUtils.calculateDays(checkInDateYearMonthDay, checkOutDateYearMonthDay) + "晚");
                tvHotelCheckInDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkInDateStr, checkInDateYearMonthDay.weekDay));
                tvHotelCheckOutDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkOutDateStr, checkOutDateYearMonthDay.weekDay));
                break;

            default:
                break;
        }
    }

    /**
     * Applies a city chosen on the city page. The choice is saved to the tmcSP keys for the
     * current mode before the view check, so even the placeholder layout keeps it for the next
     * initCityInfoLocal. The search entity and views change only when the full layout exists.
     */
    public void onEvent(HotelCityEvents hotelCityEvents) {
        HotelCitySlectEntity mHotelCitySlectEntity = hotelCityEvents.mHotelCitySlectEntity;
        TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^城市^");
        // Public mode writes the public_* keys and any other mode the private ones, including the
        // city type, which initCityId does not write.
        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            SPUtils.getInstance("tmcSP").put("public_hotel_city_id", mHotelCitySlectEntity.cityId);
            SPUtils.getInstance("tmcSP").put("public_hotel_city_check_id", mHotelCitySlectEntity.checkKeyInfo.checkCityId);
            SPUtils.getInstance("tmcSP").put("public_hotel_city", mHotelCitySlectEntity.cityName);
            SPUtils.getInstance("tmcSP").put("public_hotel_city_type", mHotelCitySlectEntity.type);
        } else {
            SPUtils.getInstance("tmcSP").put("priva_tehotel_city_id", mHotelCitySlectEntity.cityId);
            SPUtils.getInstance("tmcSP").put("private_hotel_city_check_id", mHotelCitySlectEntity.checkKeyInfo.checkCityId);
            SPUtils.getInstance("tmcSP").put("private_hotel_city", mHotelCitySlectEntity.cityName);
            SPUtils.getInstance("tmcSP").put("private_hotel_city_type", mHotelCitySlectEntity.type);
        }
        // mIncludeView is bound only by the full layout, so its null value marks that the search
        // views are absent.
        if (mIncludeView == null) {
            return;
        }

        // The whole city selection is copied, including section and keyword fields, because the
        // city page can return a keyword together with the city.
        mSearchHotelEntity.type = mHotelCitySlectEntity.type;
        mSearchHotelEntity.checkKeyInfo.checkCityId = mHotelCitySlectEntity.checkKeyInfo.checkCityId;
        mSearchHotelEntity.checkKeyInfo.type = mHotelCitySlectEntity.checkKeyInfo.type;
        mSearchHotelEntity.cityId = mHotelCitySlectEntity.cityId;
        mSearchHotelEntity.cityName = mHotelCitySlectEntity.cityName;

        mSearchHotelEntity.sectionId = mHotelCitySlectEntity.sectionId;
        mSearchHotelEntity.keyword.bdId = mHotelCitySlectEntity.keyword.bdId;
        mSearchHotelEntity.keyword.keywordName = mHotelCitySlectEntity.keyword.keywordName;
        mSearchHotelEntity.keyword.sectionId = mHotelCitySlectEntity.keyword.sectionId;
        mSearchHotelEntity.keyword.keyword = mHotelCitySlectEntity.keyword.keyword;
        mSearchHotelEntity.keyword.brandId = mHotelCitySlectEntity.keyword.brandId;

        tvDescribition.setText(mHotelCitySlectEntity.keyword.keywordName);
        // The delete button shows only when a keyword name is present.
        if (mHotelCitySlectEntity.keyword.keywordName.isEmpty()) {
            rlDelete.setVisibility(View.GONE);
        } else {
            rlDelete.setVisibility(View.VISIBLE);
        }
        tvCityName.setText(mHotelCitySlectEntity.cityName);
    }

    /**
     * Applies a keyword or area picked on the keyword page. The city is unchanged, and the delete
     * button follows whether the name is empty.
     */
    public void onEvent(HotelCircleEvents hotelCircleEvents) {
        // Skipped entirely without the full layout, so a keyword cannot reach mSearchHotelEntity
        // when no search views exist.
        if (mIncludeView == null) {
            return;
        }
        TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^关键字查询^");
        HotelCircleEntity mHotelCircleEntity = hotelCircleEvents.mHotelCircleEntity;
        tvDescribition.setText(mHotelCircleEntity.keywordName);
        if (mHotelCircleEntity.keywordName.isEmpty()) {
            rlDelete.setVisibility(View.GONE);
        } else {
            rlDelete.setVisibility(View.VISIBLE);
        }
        mSearchHotelEntity.keyword.keywordName = mHotelCircleEntity.keywordName;
        mSearchHotelEntity.keyword.bdId = mHotelCircleEntity.bdId;
        mSearchHotelEntity.keyword.sectionId = mHotelCircleEntity.sectionId;
        mSearchHotelEntity.keyword.brandId = mHotelCircleEntity.brandId;
        mSearchHotelEntity.keyword.keyword = mHotelCircleEntity.keyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreateHotel", "onCreateHotel");
        // Registration spans onCreate to onDestroy rather than the view's lifetime, so the
        // handlers below skip their view work while mIncludeView and the other views do not exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client exists only when the full layout was built, so it is released only if
        // initLocation ran.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    private RelativeLayout rlDescribition;

    //初始化我的位置
    private void initLocation() {
        // Creates the location client and its listener without starting it. Starting happens only
        // in the my-location click, with a request every 1000 ms in high-accuracy mode until the
        // listener stops it.
        TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "酒店", "^我的位置^");
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location and a non-success code both count as one failed attempt.
                if (location != null) {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Stopped on the first success so no further fixes arrive while the city
                        // lookup runs. The failure count is reset for the next request.
                        mlocationClient.stopLocation();//停止定位
                        locatedTime = 0;
                        //定位成功 回调信息，设置相关消息
                        lng = String.valueOf(location.getLongitude());//获取经度
                        lat = String.valueOf(location.getLatitude());//获取纬度
                        address = location.getAddress();
                        city = location.getCity();//获取城市
                        // The city name is cut just before the first "市" character. A name without
                        // it is used whole, so indexOf of -1 never reaches substring.
                        int indexOf = city.indexOf("市");
                        // 城市名不含"市"时整体使用
                        String cityInfo = indexOf >= 0 ? city.substring(0, indexOf) : city;
                        // The located coordinates and address are kept in fields, but only the
                        // trimmed city name goes to the lookup. isLocation stays true until that
                        // request finishes.
                        initCityId(cityInfo);
                    } else {
                        // The client stops only after the count passes 5, so the sixth failed fix
                        // ends the request, resets the count and frees the button.
                        locatedTime++;
                        if (locatedTime > 5) {
                            mlocationClient.stopLocation();//停止定位
                            ToastUtils.showShort("定位失败，请重新再试");
                            tvMyLocation.setText("定位失败");
                            locatedTime = 0;
                            isLocation = false;
                            tvMyLocation.setEnabled(true);
                        }
                    }
                } else {
                    locatedTime++;
                    if (locatedTime > 5) {
                        mlocationClient.stopLocation();//停止定位
                        ToastUtils.showShort("定位失败，请重新再试");
                        tvMyLocation.setText("定位失败");
                        locatedTime = 0;
                        isLocation = false;
                        tvMyLocation.setEnabled(true);
                    }
                }
            }
        });
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Counts failed fixes in the current request. It is reset on success and when the limit is
     * reached.
     */
    private int locatedTime = 0;

    /**
     * 酒店强管控
     */
    public void setControl() {
        // Applies hotel forced-control data from MemoryCache when the view is created. It copies
        // the approval's city, approval fields and dates, clamps the dates, then updates the date
        // labels and nights. It relies on initView having created mSearchHotelEntity and on
        // initHotelDays having set the today and tomorrow dates.
        if (MemoryCache.INSTANCE.isInHotelForcedControl) {
            mIncludeView.setVisibility(View.GONE);
            final ApprovalHotelEntity approvalHotelEntity = MemoryCache.INSTANCE.approvalHotelEntity;
            // The approval number is always shown. The city is replaced only when the approval has
            // a non-empty check-in city.
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + approvalHotelEntity.approvalOrder);
            // The approval fields are copied only together with a city, so an approval without a
            // city leaves the earlier approval values in place.
            if (!approvalHotelEntity.checkInCity.isEmpty()) {
                tvCityName.setText(approvalHotelEntity.checkInCity);
                approvalOrder = approvalHotelEntity.approvalOrder;
                controlItemId = approvalHotelEntity.controlItemId;
                employeeIds = approvalHotelEntity.employeeIds;
                mSearchHotelEntity.checkKeyInfo.checkCityId = approvalHotelEntity.checkInCityId;
                mSearchHotelEntity.cityId = approvalHotelEntity.checkInCityId;
                mSearchHotelEntity.cityName = approvalHotelEntity.checkInCity;
            }
            if (!approvalHotelEntity.checkInBeginDate.isEmpty()) {
                checkInDateStr = approvalHotelEntity.checkInBeginDate;
            }
            if (!approvalHotelEntity.checkOutBeginDate.isEmpty()) {
                checkOutDateStr = approvalHotelEntity.checkOutBeginDate;
            }
            // Dates are parsed again after the approval strings may have replaced the defaults. An
            // empty approval date keeps the current string.
            checkInDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkInDateStr);
            checkOutDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkOutDateStr);
            int daysCheckInBeforeToday = MyDateUtils.calculateDays(checkInDateYearMonthDay, toDayDate);//入住时间和今天的差值 大于0取今天
            int daysCheckOutBeforeTomorrow = MyDateUtils.calculateDays(checkOutDateYearMonthDay, toMorrowDate);//出户时间和明天的差值 大于0取明天
            // The two clamps work separately, so each date keeps its approval value unless its own
            // comparison is positive.
            if (daysCheckInBeforeToday > 0) {
                checkInDateYearMonthDay = toDayDate;
                checkInDateStr = todayStr;
            }
            if (daysCheckOutBeforeTomorrow > 0) {
                checkOutDateYearMonthDay = toMorrowDate;
                checkOutDateStr = tomorrowdayStr;
            }
            tvHotelCheckInDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkInDateStr, checkInDateYearMonthDay.weekDay));
            tvHotelCheckOutDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkOutDateStr, checkOutDateYearMonthDay.weekDay));

            tvHotelCheckInDate.setText(checkInDateStr.substring(5, 7) + "月" + checkInDateStr.substring(8, 10) + "日");
            tvHotelCheckOutDate.setText(checkOutDateStr.substring(5, 7) + "月" + checkOutDateStr.substring(8, 10) + "日");
            // Nights are computed from the clamped dates, so a check-in moved to today and an
            // unchanged check-out give a count from today.
            tvHotelDays.setText(MyDateUtils.calculateDays(checkInDateYearMonthDay, checkOutDateYearMonthDay) + "晚");
        }
    }

    /*接收控制审批信息*/
    public void onEvent(ForceControlEvent forceControlEvent) {
        // Handles an approval sent while the fragment is alive. It does the same work as
        // setControl, but only a hotel approval sets the hotel control flag and changes the form.
        // Other approval types just hide the order-type group.
        if (forceControlEvent != null && mIncludeView != null) {
            mIncludeView.setVisibility(View.GONE);
            if (forceControlEvent.mApprovalEntity instanceof ApprovalHotelEntity) {
                // The flag is set before the form changes, so initOrderForOwnOrMore and the search
                // click treat hotel control as active from here on.
                MemoryCache.INSTANCE.isInHotelForcedControl = true;
                ApprovalHotelEntity mApprovalEntity = (ApprovalHotelEntity) forceControlEvent.mApprovalEntity;
                tvApprovalSheetBelow.setText(getResources().getString(R.string.approval_below) + mApprovalEntity.approvalOrder);
                if (!mApprovalEntity.checkInCity.isEmpty()) {
                    tvCityName.setText(mApprovalEntity.checkInCity);
                    approvalOrder = mApprovalEntity.approvalOrder;
                    controlItemId = mApprovalEntity.controlItemId;
                    employeeIds = mApprovalEntity.employeeIds;
                    mSearchHotelEntity.checkKeyInfo.checkCityId = mApprovalEntity.checkInCityId;
                    mSearchHotelEntity.cityId = mApprovalEntity.checkInCityId;
                    mSearchHotelEntity.cityName = mApprovalEntity.checkInCity;
                }
                if (!mApprovalEntity.checkInBeginDate.isEmpty()) {
                    checkInDateStr = mApprovalEntity.checkInBeginDate;
                }
                if (!mApprovalEntity.checkOutBeginDate.isEmpty()) {
                    checkOutDateStr = mApprovalEntity.checkOutBeginDate;
                }
                // The same re-parse and clamp as in setControl, so dates from the event follow the
                // same today and tomorrow rule.
                checkInDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkInDateStr);
                checkOutDateYearMonthDay = MyDateUtils.getYearMonthDayFromStr(checkOutDateStr);
                int daysCheckInBeforeToday = MyDateUtils.calculateDays(checkInDateYearMonthDay, toDayDate);//入住时间和今天的差值 大于0取今天
                int daysCheckOutBeforeTomorrow = MyDateUtils.calculateDays(checkOutDateYearMonthDay, toMorrowDate);//出户时间和明天的差值 大于0取明天
                if (daysCheckInBeforeToday > 0) {
                    checkInDateYearMonthDay = toDayDate;
                    checkInDateStr = todayStr;
                }
                if (daysCheckOutBeforeTomorrow > 0) {
                    checkOutDateYearMonthDay = toMorrowDate;
                    checkOutDateStr = tomorrowdayStr;
                }
                tvHotelCheckInDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkInDateStr, checkInDateYearMonthDay.weekDay));
                tvHotelCheckOutDateNote.setText(MyDateUtils.getDayLabel(todayStr, checkOutDateStr, checkOutDateYearMonthDay.weekDay));

                tvHotelCheckInDate.setText(checkInDateStr.substring(5, 7) + "月" + checkInDateStr.substring(8, 10) + "日");
                tvHotelCheckOutDate.setText(checkOutDateStr.substring(5, 7) + "月" + checkOutDateStr.substring(8, 10) + "日");
                tvHotelDays.setText(MyDateUtils.calculateDays(checkInDateYearMonthDay, checkOutDateYearMonthDay) + "晚");
            }
        }
    }

    /*接收控制审批信息*/
    public void onEvent(TravelControlEvent travelControlEvent) {
        // Marks general control in MemoryCache even without the full layout, so a view created
        // later still starts in controlled mode.
        if (travelControlEvent != null) {
            MemoryCache.INSTANCE.isInForcedControl = true;
            if (mIncludeView == null) {
                return;
            }
            mIncludeView.setVisibility(View.GONE);
            // The approval fields are copied only when the event carries a hotel approval. The
            // form's city and dates are not changed.
            if (travelControlEvent.mApprovalHotelEntity!=null) {
                approvalOrder = travelControlEvent.mApprovalHotelEntity.approvalOrder;
                controlItemId = travelControlEvent.mApprovalHotelEntity.controlItemId;
                employeeIds = travelControlEvent.mApprovalHotelEntity.employeeIds;
            }
        }
    }


    /*接收取消控制审批信息*/
    public void onEvent(OutForceControlEvent outForceControlEvent) {
        // On control ending, the booking choice is restored only for a stored token, a company
        // user and public mode. initOrderForOwnOrMore still hides the group if either control flag
        // in MemoryCache is still set.
        if (mIncludeView == null) {
            return;
        }
        // An empty app_token fails this check, so a logged-out state leaves the group hidden and
        // the prompt text unchanged.
        if (!SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()&& mUserInfoDetailResBody.userType.equals("1") && SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            initOrderForOwnOrMore();
            tvApprovalSheetBelow.setText(getString(R.string.please_choose_oa));
        }
    }

    /*接收行程控制*/
    public void onEvent(TripControlEvent tripControlEvent) {
        // Like the travel-control handler, this sets the general control flag before the view
        // check. The approval text comes from MemoryCache, not from the event.
        if (tripControlEvent != null) {
            MemoryCache.INSTANCE.isInForcedControl = true;
            if (mIncludeView == null) {
                return;
            }
            mIncludeView.setVisibility(View.GONE);
            tvApprovalSheetBelow.setText(getResources().getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }
    }
}
