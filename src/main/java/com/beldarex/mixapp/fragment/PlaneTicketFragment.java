/*
 * Drives the flight-search form on a home tab: it shows either a no-permission panel or a booking
 * form with city pickers, departure and return dates, recent routes and a single- or multi-person
 * choice. City changes arrive through the city view's listener and EventBus events, and dates come
 * back from FlightMonthActivity through onActivityResult. The search button checks the user's
 * domestic and international rights, builds an H5 address, opens it with URLBridge, and then saves
 * the route history and dates in preferences. Approval-control state in MemoryCache can hide the
 * single/multi option and pre-fill cities and dates, and the control events change it at runtime.
 */
package com.beldarex.mixapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.FlightMonthActivity;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.customview.CitySelecteView;
import com.beldarex.mixapp.customview.FlightDateView;
import com.beldarex.mixapp.customview.HistoryTextView;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.mixapp.entity.AirPermissionEntity;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightCitySelectEntity;
import com.beldarex.mixapp.entity.FlightCitySelectEvents;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.entity.FlightHistoryEntity;
import com.beldarex.mixapp.entity.SearchPlaneEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.OutForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.utils.ApprovalSheetUtils;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.trip.sms.SmsImportActivity;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlaneTicketFragment extends BaseFragment implements View.OnClickListener {
    FlightCitySelectEntity fromCityEntity;
    FlightCitySelectEntity toCityEntity;
    List<FlightHistoryEntity> flightHistoryEntityList;

    private android.view.View mView;
    private DateYearMonthDayEntity toDayFlightDate, departureFlightDate, returnFlightDate;
    private String departureFlightDateStr, returnFlightDateStr;
    private int layoutId;
    private LinearLayout lrHistory, lrApproval;
    private RelativeLayout rlHistory, rlApproval;
    private Button btnSlectFlight;
    private String cuerrentStr;
    private FlightDateRangeEntity mFlightDateRangeEntity;
    private String webUrl;
    private RadioGroup mRadioGroup, rgOrderForOwnOrMore;
    private RadioButton mRadioButton;

    HorizontalScrollView hsv;
    int position;
    TripViewPager vp;
    /**
     * 城市选择控件
     */
    private CitySelecteView mCitySelecteView;
    /**
     * 日期选择控件
     */
    private FlightDateView mFlightView;
    private TextView tvAddTask, tvMessageleadIn, tvDeleteAll, tvApproval, tvApprovalSheetBelow;
    UserInfoDetailResBody mUserInfoDetailResBody;

    private View mIncludeView;
    /**
     * 城市选择监听
     */
    private CitySelecteView.OnCityChangeListener mOnCityChangeListener = new CitySelecteView.OnCityChangeListener() {
        @Override
        public void selectCityName(String leftCityName, String rightCityNamg) {
            // Swaps the two stored city entities so that the departure and arrival objects stay in
            // step with the names the city view has just swapped; a later search uses these
            // fields, not the label text.
            FlightCitySelectEntity entity = fromCityEntity;
            fromCityEntity = toCityEntity;
            toCityEntity = entity;
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", "^切换出发到达城市^");
        }

        @Override
        public void chooseCity(int cityType) {
            // cityType 0 marks the departure city and any other value the arrival city. The H5
            // route is percent-encoded so that its hash path and query travel as one value of the
            // route parameter, and the official-trip flag from preferences is added so the city
            // page knows the booking mode.
            String name;
            if (cityType == 0) {
                name = "^出发城市^";
            } else {
                name = "^到达城市^";
            }
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", name);
            /**
             * cityType=0，跳出发地,cityType=1，跳到达地
             */
            URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html%23%2fflightcity%3fcityType%3d" + cityType + "%26isOfficial%3D" + SPUtils.getInstance("tmcSP").getString("isOfficial")).bridge(getContext());
        }
    };


    /**
     * Until setPermissions replaces it, this default with "0" flags is what onCreateView tests, so
     * setPermissions has to run before the view is created for the booking form to appear.
     */
    AirPermissionEntity airPermissionEntity = new AirPermissionEntity("0", "0", "机票");

    String historyKey;
    SearchPlaneEntity mSearchPlaneEntity;

    //埋点
    String trackValue = "单人预订";
    //H5页面路径
    private String businessPublicSingle_Domestic_Url, businessPublicSingle_International_Url, businessPublicMore_Domestic_Url, businessPublicMore_International_Url;

    private int isMore;
    /**
     * Taken from the application so strings and colours can be read before the fragment is
     * attached; pickDate falls back to the calling activity if this is null.
     */
    private Resources resources = BusinessTravelApplication.getInstance().getResources();
    /**
     * 国内、国际多人预订权限
     */
    private int permissionDomestic, permissionInternational;

    /**
     * Builds a detached copy of the form by inflating and running the same init steps as
     * onCreateView, so that the dates, the selectable range and any forced-control overrides are
     * current. It then starts the month picker from the given activity, so the result goes to that
     * activity's onActivityResult and not to this fragment's. A non-null departureFlightDate given
     * by the caller replaces the stored date before setControl runs, and setControl may still
     * override it under flight control.
     */
    public void pickDate(Activity activity, int type, DateYearMonthDayEntity departureFlightDate, int RequestCode) {
        if (resources == null) {
            resources = activity.getResources();
        }
        mView = LayoutInflater.from(activity).inflate(R.layout.view_flight_layout, null);
        initView();
        initHistory();
        initPermissions();
        initFlightDateRange();
        if (departureFlightDate != null) {
            this.departureFlightDate = departureFlightDate;
        }
        setControl();

        Intent intent = new Intent(activity, FlightMonthActivity.class);
        intent.putExtra("departure_date", this.departureFlightDate);
        intent.putExtra("return_date", returnFlightDate);
        intent.putExtra("range_date", mFlightDateRangeEntity);
        intent.putExtra("type", type);// 标记是哪段行程去、返程
        activity.startActivityForResult(intent, RequestCode);
    }


    /**
     * 构造函数
     */
    public PlaneTicketFragment() {
        // Both multi-person rights start at 0; initPermissions can only raise them to 1, so once
        // granted they stay granted for the life of this instance. The single-person prefixes end
        // in a slash so that route segments can follow, and the multi-person prefixes end in a
        // query key that takes a JSON document. isMore 0 means single-person booking.
        permissionDomestic = 0;
        permissionInternational = 0;
        mSearchPlaneEntity = new SearchPlaneEntity();
        businessPublicSingle_Domestic_Url = "flight/flightRoot/book1/";
        businessPublicSingle_International_Url = "iflight/iflightRoot/ibook1/";
        businessPublicMore_Domestic_Url = "index/choosePassenger?type=flight&flightParams=";
        businessPublicMore_International_Url = "index/choosePassenger?type=iflight&flightParams=";
        isMore = 0;
    }

    /**
     * The stored position is handed to the TripViewPager in onCreateView so the pager can link
     * this page's view to its slot.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy; between them the onEvent
        // methods receive city, trip-control and forced-control events, and those methods use
        // mIncludeView to tell whether the booking layout exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView means events can still arrive while
        // no view exists, which is why the handlers check mIncludeView first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Chooses the layout from the air permissions: when both domestic and international are "0"
     * only the add-task and SMS-import links are wired, otherwise the full form is built. Both
     * branches leave mUserInfoDetailResBody set, which onClick needs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 选择添加相应的布局
         * 1.没有国内和国际机票权限的时候，显示暂无权限
         * 2.如果有权限则显示预订框
         */
        if (airPermissionEntity.domesticAirport.equals("0") && airPermissionEntity.internationalAirport.equals("0")) {
            layoutId = R.layout.permission_no_result_layout;
            mView = inflater.inflate(layoutId, container, false);
            tvNoAuthority = (TextView) mView.findViewById(R.id.tv_no_authority);
            tvNoAuthority.setText("贵公司未开通机票权限，如需使用请联系差旅负责人！");
            tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
            tvAddTask.setOnClickListener(this);
            tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
            tvMessageleadIn.setOnClickListener(this);
            // Loaded here as well because onClick reads userType for every click, including the
            // two links on this panel.
            mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        } else {
            layoutId = R.layout.view_flight_layout;
            mView = inflater.inflate(layoutId, container, false);
            // The order matters: initView finds the views and sets historyKey, initHistory needs
            // both, initPermissions reads the include view, and initFlightDateRange sets today's
            // date before setControl compares the approval date with it.
            initView();
            initHistory();
            initPermissions();
            initFlightDateRange();
            setControl();
        }
        // Only set when a pager was handed in from outside; the pager gets the newly inflated root
        // for this page's position.
        if (vp != null) {
            vp.setObjectForPosition(mView, position);
        }
        return mView;
    }

    /**
     * Reads saved routes under historyKey, which is the business or private key chosen by
     * initView. When routes exist, one chip is drawn per route, tagged with its list index, and
     * the form takes the first, most recent route. Otherwise the form keeps its current cities, or
     * falls back to a Shanghai to Beijing default, and hides the history row.
     */
    private void initHistory() {
        flightHistoryEntityList = MySpUtils.getList(historyKey);

        if (flightHistoryEntityList != null && !flightHistoryEntityList.isEmpty()) {
            int size = flightHistoryEntityList.size();
            // Clearing first lets this method run again after each search without duplicating
            // chips.
            lrHistory.removeAllViews();
            rlHistory.setVisibility(android.view.View.VISIBLE);
            LinearLayout.LayoutParams lrParas = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lrParas.gravity = Gravity.CENTER;
            for (int i = 0; i < size; i++) {
                FlightHistoryEntity historyEntity = flightHistoryEntityList.get(i);
                HistoryTextView hTv = new HistoryTextView(mView.getContext());
                hTv.setText(historyEntity.fromFlightCitySelectEntity.name + "-" + historyEntity.toFlightCitySelectEntity.name);
                hTv.setOnClickListener(historyOnclickListener);
                hTv.setTag(i);
                // The first chip keeps the centred params with no margin; each later chip gets new
                // params with a 20-pixel left gap, so the gap sits only between chips.
                if (i != 0) {
                    lrParas = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    lrParas.gravity = Gravity.CENTER;
                    lrParas.setMargins(20, 0, 0, 0);
                }
                lrHistory.addView(hTv, lrParas);
            }
            // Scrolls the row back to its start so the newest route, which is at index 0, is
            // visible.
            hsv.fullScroll(View.FOCUS_UP);
            // The newest saved route becomes the current search; this also runs after each search,
            // so the form keeps the route just searched.
            fromCityEntity = flightHistoryEntityList.get(0).fromFlightCitySelectEntity;
            toCityEntity = flightHistoryEntityList.get(0).toFlightCitySelectEntity;
        } else {
            // A null check is used so that cities already chosen, for example by an event, survive
            // when there is no history.
            if (fromCityEntity == null) {
                fromCityEntity = new FlightCitySelectEntity();
                fromCityEntity.IsInter = "0";
                fromCityEntity.code = "SHA";
                fromCityEntity.name = "上海";
                fromCityEntity.isPort = "N";
            }
            if (toCityEntity == null) {
                toCityEntity = new FlightCitySelectEntity();
                toCityEntity.IsInter = "0";
                toCityEntity.code = "PEK";
                toCityEntity.name = "北京";
                toCityEntity.isPort = "N";
            }
            rlHistory.setVisibility(android.view.View.GONE);
        }
        // The labels are refreshed from the entities, so both entities must be non-null here; both
        // branches above make sure of that.
        mCitySelecteView.getmTvLeft().setText(fromCityEntity.name);
        mCitySelecteView.getmTvRigth().setText(toCityEntity.name);
    }

    /**
     * Decides whether the single/multi radio block is shown and records the multi-person rights
     * used by the search button. This method only ever hides the block and never makes it visible
     * again. It also reloads user info, replacing a missing record with a new empty one.
     */
    private void initPermissions() {
        mIncludeView = mView.findViewById(R.id.includeview);
        // This group is found inside the include view, while initView finds a group with the same
        // id from the root; both get the same listener, so either one updates isMore.
        rgOrderForOwnOrMore = (RadioGroup) mIncludeView.findViewById(R.id.rlGroup);
        rgOrderForOwnOrMore.setOnCheckedChangeListener(rgOrderForOwnOrMoreListener);

        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        if (mUserInfoDetailResBody == null) {
            mUserInfoDetailResBody = new UserInfoDetailResBody();
        }

        if (mUserInfoDetailResBody.userType.equals("1")) {//判断用户类型
            if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1"))
            {
                if (mUserInfoDetailResBody.bookTypeId.equals("1"))//预订类别判断
                {
                    mIncludeView.setVisibility(android.view.View.GONE);


                } else {
                    String[] productTypeIds;
                    // productTypeId is a comma-separated list: "DA" grants domestic, "IA" grants
                    // international, and "0" grants both. For example "DA,IA" sets both to 1, and
                    // "XX" leaves both unchanged.
                    productTypeIds = mUserInfoDetailResBody.productTypeId.split(",");
                    for (String entity : productTypeIds) {//判断国内还是国际的预订权限
                        if (entity.equals("DA")) {
                            permissionDomestic = 1;
                        }
                        if (entity.equals("IA")) {
                            permissionInternational = 1;
                        }
                        if (entity.equals("0")) {
                            permissionDomestic = 1;
                            permissionInternational = 1;
                        }
                    }

                    /**
                     * 无国际、国内机票权限
                     */
                    if (permissionDomestic == 0 && permissionInternational == 0) {
                        mIncludeView.setVisibility(android.view.View.GONE);
                    }

                }
            } else {
                mIncludeView.setVisibility(android.view.View.GONE);
            }
        } else {
            mIncludeView.setVisibility(android.view.View.GONE);
        }
        /**
         * 强管控的情况下不显示单人多人选项
         */
        if (MemoryCache.INSTANCE.isInForcedControl || MemoryCache.INSTANCE.isInFlightForcedControl) {
            // Any forced control hides the option even when the user's rights would allow it, and
            // this check runs last so it overrides the branches above.
            mIncludeView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 初始化默认开始日期和结束时间段
     */
    private void initFlightDateRange() {
        //可选日期从今天起一年内，出发、返程日期取上次保存的值
        mFlightDateRangeEntity = new FlightDateRangeEntity();

        // The current date string is the base for everything below: the lower bound of the range,
        // the day labels, and the comparison with the saved departure.
        cuerrentStr = MyDateUtils.getTimeStr(0);
        toDayFlightDate = MyDateUtils.getYearMonthDayFromStr(cuerrentStr);

        // When nothing is saved, today's string is the default for both dates. The two
        // compare_date checks below cover the true and false results, so departureFlightDate is
        // set on every path, and on the true path the saved string is replaced by today.
        departureFlightDateStr = SPUtils.getInstance("tmcSP").getString("flight_deprature_date", cuerrentStr);
        if (MyDateUtils.compare_date(departureFlightDateStr, cuerrentStr)) {
            departureFlightDateStr = cuerrentStr;
            departureFlightDate = MyDateUtils.getYearMonthDayFromStr(departureFlightDateStr);
        }
        if (!MyDateUtils.compare_date(departureFlightDateStr, cuerrentStr)) {
            departureFlightDate = MyDateUtils.getYearMonthDayFromStr(departureFlightDateStr);
        }
        returnFlightDateStr = SPUtils.getInstance("tmcSP").getString("flight_return_date", cuerrentStr);
        // The return date is kept only when compare_date accepts it against the departure;
        // otherwise it becomes the "0" one-way marker with a null entity.
        if (MyDateUtils.compare_date(departureFlightDateStr, returnFlightDateStr)) {
            returnFlightDate = MyDateUtils.getYearMonthDayFromStr(returnFlightDateStr);
        } else {
            returnFlightDate = null;
            returnFlightDateStr = "0";
        }
        // The return controls are first reset to the one-way look, and the branch below shows the
        // return controls again when a return date exists.
        mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);
        mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
        mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
        mFlightDateRangeEntity.startYear = toDayFlightDate.year;
        mFlightDateRangeEntity.startMonth = toDayFlightDate.month;
        mFlightDateRangeEntity.startDay = toDayFlightDate.day;

        // The selectable window runs from today to twelve months later, as computed by
        // getNextMonths.
        DateYearMonthDayEntity endEntity = MyDateUtils.getNextMonths(12, mFlightDateRangeEntity.startYear, mFlightDateRangeEntity.startMonth, mFlightDateRangeEntity.startDay);

        mFlightDateRangeEntity.endYear = endEntity.year;
        mFlightDateRangeEntity.endMonth = endEntity.month;
        mFlightDateRangeEntity.endDay = endEntity.day;

        // The labels read the month from characters 5 to 6 and the day from characters 8 to 9, so
        // every date string here must keep that fixed layout of at least ten characters.
        mFlightView.getTvDeaprture().setText(departureFlightDateStr.substring(5, 7) + "月" + departureFlightDateStr.substring(8, 10) + "日");
        mFlightView.getTvDeaprtureNote().setText(MyDateUtils.getDayLabel(cuerrentStr, departureFlightDateStr, departureFlightDate.weekDay));

        if (returnFlightDateStr.equals("0")) {
            mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);
            mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
            mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
            mFlightView.getIvDeleteReturn().setVisibility(android.view.View.GONE);

        } else {
            mFlightView.getTvFlightBack().setVisibility(android.view.View.GONE);
            mFlightView.getTvReturn().setVisibility(android.view.View.VISIBLE);
            mFlightView.getTvReturnNote().setVisibility(android.view.View.VISIBLE);
            mFlightView.getIvDeleteReturn().setVisibility(android.view.View.VISIBLE);
            mFlightView.getTvReturn().setText(returnFlightDateStr.substring(5, 7) + "月" + returnFlightDateStr.substring(8, 10) + "日");
            mFlightView.getTvReturnNote().setText(MyDateUtils.getDayLabel(cuerrentStr, returnFlightDateStr, returnFlightDate.weekDay));
        }
        // The search entity holds the same strings as the form, with "0" meaning no return; the
        // multi-person JSON and the tracking text read from it.
        mSearchPlaneEntity.backDate = returnFlightDateStr;
        mSearchPlaneEntity.date = departureFlightDateStr;

    }

    /**
     * Only the reference is stored; onCreateView and the search button read it later, so calling
     * this after the view exists does not change the layout that was chosen.
     */
    public void setPermissions(AirPermissionEntity airPermissionEntity) {
        this.airPermissionEntity = airPermissionEntity;
    }

    /**
     * Restores a saved route by reading the index tag that initHistory put on each chip.
     */
    private android.view.View.OnClickListener historyOnclickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // The tag is the list index at the time of drawing; this works because every change to
            // the list is followed by a redraw or by clearing all chips.
            int index = (int) v.getTag();
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", "^历史记录^" + index + "^");
            FlightHistoryEntity temp = flightHistoryEntityList.get(index);
            fromCityEntity = temp.fromFlightCitySelectEntity;
            toCityEntity = temp.toFlightCitySelectEntity;
            mCitySelecteView.getmTvLeft().setText(temp.fromFlightCitySelectEntity.name);
            mCitySelecteView.getmTvRigth().setText(temp.toFlightCitySelectEntity.name);

        }
    };

    /**
     * Binds the form's views and chooses between business and private mode from the official-trip
     * flag. The mode decides the history key and whether the approval row is shown. It may open
     * the approval dialog once per app start, and it selects the single-person button by default.
     */
    private void initView() {
        tvApprovalSheetBelow = (TextView) mView.findViewById(R.id.tv_approval_sheet_below);
        lrApproval = (LinearLayout) mView.findViewById(R.id.lr_approval);
        rlApproval = (RelativeLayout) mView.findViewById(R.id.rl_approval);
        tvApproval = (TextView) mView.findViewById(R.id.tv_approval_sheet);
        // In business mode the approval row is clickable, and it is shown only when
        // ApprovalSheetUtils allows it; in private mode it is always hidden.
        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            historyKey = "flight_business_history";
            rlApproval.setOnClickListener(this);
            if (ApprovalSheetUtils.isShowForceControl()) {
                lrApproval.setVisibility(android.view.View.VISIBLE);
                // The span ranges follow the fixed label layout. For example, if the count is
                // "12", the label has seven characters: 0 to 3 is the title, 3 to 4 the opening
                // bracket, 4 to 6 the count, and 6 to 7 the closing bracket. CharacterStyle.wrap
                // lets the same gray span object mark both brackets.
                String present_approval = "审批单(" + MemoryCache.INSTANCE.mGetApprovalResBody.approvalOrderNum + ")";
                ForegroundColorSpan redSpan = new ForegroundColorSpan(resources.getColor(R.color.main_black_33));
                ForegroundColorSpan graySpan = new ForegroundColorSpan(resources.getColor(R.color.main_black_99));
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(resources.getColor(R.color.color_f63));
                SpanUtils spanUtils = new SpanUtils();
                SpannableStringBuilder ssb = spanUtils.create().append(present_approval);
                ssb.setSpan(CharacterStyle.wrap(redSpan), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(graySpan), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(yellowSpan), 4, present_approval.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(graySpan), present_approval.length() - 1, present_approval.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvApproval.setText(ssb);
            } else {
                lrApproval.setVisibility(android.view.View.GONE);
            }
        } else {
            historyKey = "flight_private_history";
            lrApproval.setVisibility(android.view.View.GONE);
        }
        // The first-in-app flag is cleared before the dialog opens, so the dialog appears at most
        // once even though initView runs again from pickDate or onCreateView; getActivity can be
        // null when this is reached through pickDate.
        if (MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size() > 0 && MemoryCache.INSTANCE.isFirstInApp()) {
            MemoryCache.INSTANCE.setIsFirstInApp(false);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new ApprovalSheetDialog(activity).show();
            }
        }

        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);

        tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
        tvAddTask.setOnClickListener(this);
        tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
        tvMessageleadIn.setOnClickListener(this);

        mCitySelecteView = (CitySelecteView) mView.findViewById(R.id.select_city);
        mCitySelecteView.setOnCityChangeListener(mOnCityChangeListener);


        mFlightView = (FlightDateView) mView.findViewById(R.id.flight_date_view);
        mFlightView.setOnFlightDateClickListener(mOnFlightDateClickListener);

        btnSlectFlight = (Button) mView.findViewById(R.id.btn_select_flight);
        lrHistory = (LinearLayout) mView.findViewById(R.id.lr_history);
        tvDeleteAll = (TextView) mView.findViewById(R.id.tv_delete_all);
        rlHistory = (RelativeLayout) mView.findViewById(R.id.rl_history);
        tvDeleteAll.setOnClickListener(this);
        btnSlectFlight.setOnClickListener(this);

        //单人或多人单选
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.rlGroup);

        mRadioButton = (RadioButton) mView.findViewById(R.id.rb_order_for_own);

        // Single-person booking is selected on each build, which matches the isMore value of 0 set
        // in the constructor.
        mRadioGroup.check(mRadioButton.getId());
        mRadioGroup.setOnCheckedChangeListener(rgOrderForOwnOrMoreListener);
        // Under general forced control the label names the linked approval form; flight-specific
        // control sets this label later in setControl.
        if (MemoryCache.INSTANCE.isInForcedControl) {
            String text_oa_approval = "当前关联申请单: " + MemoryCache.INSTANCE.approvalOrder;
            tvApprovalSheetBelow.setText(text_oa_approval);

        }

    }

    /**
     * 单人和多人的点击状态
     */
    private RadioGroup.OnCheckedChangeListener rgOrderForOwnOrMoreListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // isMore is the only output; the search button reads it later. Any other checked id
            // leaves the value as it was.
            if (checkedId == R.id.rb_order_for_own) {
                isMore = 0;
            } else if (checkedId == R.id.rb_order_for_more) {
                isMore = 1;

            }

        }
    };
    /**
     * 日期view监听
     */
    public FlightDateView.OnFlightDateClickListener mOnFlightDateClickListener = new FlightDateView.OnFlightDateClickListener() {
        @Override
        public void changeDate(int dateType) {
            // An empty token means the user is not logged in, so the date picker is replaced by
            // the login screen.
            if (SPUtils.getInstance("tmcSP").getString("app_token", "").isEmpty()) {
                LoginActivity.gotoLoginActivity(getActivity());
            } else {
                // For a departure pick, the range start goes back to today because the same range
                // object may still hold a departure start from an earlier return pick.
                if (dateType == 0) {
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", "出发日期");
                    mFlightDateRangeEntity.startYear = toDayFlightDate.year;
                    mFlightDateRangeEntity.startMonth = toDayFlightDate.month;
                    mFlightDateRangeEntity.startDay = toDayFlightDate.day;
                } else {
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", "返程日期");
                    // For the return picker, the selectable range starts at the departure date.
                    // The range object is shared; the departure picker resets its start to
                    // today.
                    mFlightDateRangeEntity.startYear = departureFlightDate.year;
                    mFlightDateRangeEntity.startMonth = departureFlightDate.month;
                    mFlightDateRangeEntity.startDay = departureFlightDate.day;
                }
                Intent intent = new Intent(getActivity(), FlightMonthActivity.class);
                intent.putExtra("departure_date", departureFlightDate);
                intent.putExtra("return_date", returnFlightDate);
                intent.putExtra("range_date", mFlightDateRangeEntity);
                intent.putExtra("type", dateType);// 标记是哪段行程去、返程
                // The date type doubles as the request code, so results come back as case 0 or
                // case 1 in onActivityResult.
                startActivityForResult(intent, dateType);
            }
        }

        @Override
        public void deleteReturn() {
            // Returns the form to one-way by using the "0" marker in both the field and the search
            // entity, the same marker initFlightDateRange and the search button test for.
            returnFlightDateStr = "0";
            returnFlightDate = null;
            mFlightView.getIvDeleteReturn().setVisibility(android.view.View.GONE);
            mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
            mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
            mSearchPlaneEntity.backDate = "0";
            mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);

        }
    };
    /**
     * 处理日期选择的结果，以及登录后继续添加任务或短信导入
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        // A cancelled picker or login returns before any extras are read, so the current dates
        // stay unchanged.
        if (resultCode == FragmentActivity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Departure and return picks share one path because the picker sends back both dates
            // each time; a null return date means one-way.
            case 0:
            case 1:
                // The departure key read here differs in spelling from the key written when
                // starting the picker, so the picker has to send it back under this exact name.
                departureFlightDate = (DateYearMonthDayEntity) data.getSerializableExtra("daparture_date");
                returnFlightDate = (DateYearMonthDayEntity) data.getSerializableExtra("return_date");
                departureFlightDateStr = MyDateUtils.getDateStrFromInt(departureFlightDate);
                mFlightView.getTvDeaprture().setText(departureFlightDateStr.substring(5, 7) + "月" + departureFlightDateStr.substring(8, 10) + "日");
                String note = MyDateUtils.getDayLabel(cuerrentStr, departureFlightDateStr, departureFlightDate.weekDay);
                mFlightView.getTvDeaprtureNote().setText(note);

                if (returnFlightDate == null) {
                    returnFlightDateStr = "0";

                    mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
                    mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
                    mFlightView.getIvDeleteReturn().setVisibility(android.view.View.GONE);
                } else {
                    mFlightView.getTvFlightBack().setVisibility(android.view.View.GONE);
                    mFlightView.getTvReturn().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getTvReturnNote().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getIvDeleteReturn().setVisibility(android.view.View.VISIBLE);
                    returnFlightDateStr = MyDateUtils.getDateStrFromInt(returnFlightDate);
                    mFlightView.getTvReturn().setText(returnFlightDateStr.substring(5, 7) + "月" + returnFlightDateStr.substring(8, 10) + "日");
                    String note1 = MyDateUtils.getDayLabel(cuerrentStr, returnFlightDateStr, returnFlightDate.weekDay);

                    mFlightView.getTvReturnNote().setText(note1);

                }
                // Both dates are copied into the search entity so the multi-person JSON and the
                // tracking text use the new choice.
                mSearchPlaneEntity.date = departureFlightDateStr;
                mSearchPlaneEntity.backDate = returnFlightDateStr;

                break;
            // 4097 and 4098 are the request codes passed to the login screen by onClick, so after
            // a successful login the add-task or SMS-import action the user tapped is carried out.
            case 4097:
                TrackUtils.setTrackEvent(activity, "sl_shouye", "添加任务");
                startActivity(new Intent(activity, QuickRecActivity.class));
                break;
            case 4098:
                TrackUtils.setTrackEvent(activity, "sl_shouye", "短信导入");
                startActivity(new Intent(activity, SmsImportActivity.class));
                break;
        }

    }

    @Override
    public void onClick(android.view.View view) {

        // An empty user type is treated as not logged in. The two links pass their own request
        // codes so onActivityResult can continue the action after login, and any other view just
        // opens login.
        if (mUserInfoDetailResBody.userType.isEmpty()) {
            if (view.getId() == R.id.tv_add_task) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4097);
            } else if (view.getId() == R.id.tv_message_leadin) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4098);
            } else {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        } else {
            switch (view.getId()) {
                case R.id.tv_add_task:
                    TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                    startActivity(new Intent(getActivity(), QuickRecActivity.class));
                    break;
                case R.id.tv_message_leadin:
                    TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                    startActivity(new Intent(getActivity(), SmsImportActivity.class));
                    break;
                // Saves an empty list under the same key, so initHistory later finds no entries
                // and keeps the row hidden.
                case R.id.tv_delete_all:
                    flightHistoryEntityList = new ArrayList<>();
                    MySpUtils.putList(historyKey, flightHistoryEntityList);
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", "^清除全部^");
                    lrHistory.removeAllViews();
                    rlHistory.setVisibility(android.view.View.GONE);
                    break;

                case R.id.btn_select_flight:
                    /**
                     * 处理期间禁用按钮
                     */
                    btnSlectFlight.setEnabled(false);
                    // The button stays disabled until one of the exits below turns it back on;
                    // each early return re-enables it.
                    if (fromCityEntity.name.equals(toCityEntity.name)) {
                        ToastUtils.showShort("出发地与目的地不能相同");
                        btnSlectFlight.setEnabled(true);
                        return;
                    }
                    // The route is international when either end has IsInter "1". Layer 1 rejects
                    // such a route when there is no international permission. A domestic route
                    // goes on only when the domestic permission is not "0", and otherwise it
                    // reaches the final else with a domestic-permission message.
                    FlightHistoryEntity searchHistory = new FlightHistoryEntity();
                    /**
                     * 第一层判断：国内、国际机票权限
                     */
                    if ((fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) && airPermissionEntity.internationalAirport.equals("0")) {
                        String permission_string = resources.getString(R.string.no_international_products_permissions);
                        ToastUtils.showShort(permission_string);
                        btnSlectFlight.setEnabled(true);
                        return;
                    } else if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1") || !airPermissionEntity.domesticAirport.equals("0")) {
                        /**
                         * 第二层判断：预订类别及单人多人
                         */
                        if (mUserInfoDetailResBody.bookTypeId.equals("1")) {
                            // With bookTypeId "1" multi-person booking is never allowed, and the
                            // message names the international or domestic case.
                            if (isMore == 1) {
                                if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) {
                                    String permission_string = resources.getString(R.string.no_international_flight_morepeople_permissions);
                                    ToastUtils.showShort(permission_string);
                                    btnSlectFlight.setEnabled(true);
                                    return;
                                } else {
                                    String permission_string = resources.getString(R.string.no_domestic_flight_morepeople_permissions);

                                    ToastUtils.showShort(permission_string);
                                    btnSlectFlight.setEnabled(true);
                                    return;
                                }
                            } else {
                                // Builds name*code*isPort/name*code*isPort/departure/return. For
                                // example, the default cities with no return give
                                // "上海*SHA*N/北京*PEK*N/" followed by the departure string, then
                                // "/0?isOfficial=" and the official flag.
                                String gotoUrl = fromCityEntity.name + "*" + fromCityEntity.code + "*" + fromCityEntity.isPort + "/" + toCityEntity.name + "*" + toCityEntity.code + "*" + toCityEntity.isPort
                                        + "/" + departureFlightDateStr + "/" + returnFlightDateStr + "?isOfficial=" + isOfficial;
                                if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) {
                                    webUrl = businessPublicSingle_International_Url + gotoUrl;
                                } else {
                                    webUrl = businessPublicSingle_Domestic_Url + gotoUrl;
                                }
                                /**
                                 * 国内国际的单人预订
                                 */
                                trackValue = "单人预订";
                            }
                        } else {
                            if (isMore == 1) {
                                // Each route kind needs its own multi-person right from
                                // initPermissions; a route without that right stops here with the
                                // matching message.
                                if (permissionDomestic == 0 && (!fromCityEntity.IsInter.equals("1") && !toCityEntity.IsInter.equals("1"))) {
                                    String permission_string = resources.getString(R.string.no_domestic_flight_morepeople_permissions);

                                    ToastUtils.showShort(permission_string);
                                    btnSlectFlight.setEnabled(true);
                                    return;
                                }
                                if (permissionInternational == 0 && (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1"))) {
                                    String permission_string = resources.getString(R.string.no_international_flight_morepeople_permissions);

                                    ToastUtils.showShort(permission_string);
                                    btnSlectFlight.setEnabled(true);
                                    return;
                                }
                                // from and to take the same name*code*isPort form used in the
                                // single-person address, and the whole search entity, dates
                                // included, is sent as JSON after the multi-person prefix.
                                if (permissionDomestic == 1 && (!fromCityEntity.IsInter.equals("1") && !toCityEntity.IsInter.equals("1"))) {
                                    mSearchPlaneEntity.from = fromCityEntity.name + "*" + fromCityEntity.code + "*" + fromCityEntity.isPort;
                                    mSearchPlaneEntity.to = toCityEntity.name + "*" + toCityEntity.code + "*" + toCityEntity.isPort;
                                    // 国内多人预订
                                    String gotoUrl = new Gson().toJson(mSearchPlaneEntity);
                                    webUrl = businessPublicMore_Domestic_Url + gotoUrl;
                                }
                                if (permissionInternational == 1 && (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1"))) {
                                    mSearchPlaneEntity.from = fromCityEntity.name + "*" + fromCityEntity.code + "*" + fromCityEntity.isPort;
                                    mSearchPlaneEntity.to = toCityEntity.name + "*" + toCityEntity.code + "*" + toCityEntity.isPort;
                                    // 国际多人预订
                                    String gotoUrl = new Gson().toJson(mSearchPlaneEntity);
                                    webUrl = businessPublicMore_International_Url + gotoUrl;
                                }
                                trackValue = "多人预订";
                            } else {
                                //国内国际单人预订
                                String gotoUrl = fromCityEntity.name + "*" + fromCityEntity.code + "*" + fromCityEntity.isPort + "/" + toCityEntity.name + "*" + toCityEntity.code + "*" + toCityEntity.isPort
                                        + "/" + departureFlightDateStr + "/" + returnFlightDateStr + "?isOfficial=" + isOfficial;
                                if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) {
                                    webUrl = businessPublicSingle_International_Url + gotoUrl;
                                } else {
                                    webUrl = businessPublicSingle_Domestic_Url + gotoUrl;
                                }
                                trackValue = "单人预订";

                            }
                        }
                    } else {
                        /**
                         * 无国内机票权限
                         */
                        String permission_string = resources.getString(R.string.no_domestic_products_permissions);
                        ToastUtils.showShort(permission_string);
                        btnSlectFlight.setEnabled(true);
                        return;
                    }

                    /**
                     * 跳转的界面执行跳转动作
                     */
                    searchHistory.fromFlightCitySelectEntity = new FlightCitySelectEntity(fromCityEntity.IsInter, fromCityEntity.code, fromCityEntity.name, fromCityEntity.isPort);
                    // Copies of the city entities go into history, so later changes to the current
                    // cities do not alter saved routes.
                    searchHistory.toFlightCitySelectEntity = new FlightCitySelectEntity(toCityEntity.IsInter, toCityEntity.code, toCityEntity.name, toCityEntity.isPort);

                    // Every prefix already has a query string, with "?isOfficial=" for single and
                    // "?type=" for multi, which is why the extra parameters below start with "&".
                    String newUrl = TmcUtils.getBaseH5Url() + webUrl;

                    //管控时加上审批单、controlItemId和员工ID
                    if (MemoryCache.INSTANCE.isInFlightForcedControl || MemoryCache.INSTANCE.isInForcedControl) {
                        /**
                         * 1.首先加上审批单
                         */
                        newUrl = newUrl + "&controlNo=" + MemoryCache.INSTANCE.approvalOrder;
                        /**
                         * 2.加上controlId
                         */
                        newUrl = newUrl + "&controlItemId=" + controlItemId;
                        /**
                         * 3.加上审批单中的员工ID
                         */
                        newUrl = newUrl + "&employeeIds=" + MemoryCache.INSTANCE.plane_employeeIds;
                    }
                    //关联行程时加上tripNo
                    if (MainActivity.tripNo != null && !MainActivity.tripNo.isEmpty()) {
                        // The trip number is added only when one is set; it and the OA number are
                        // cleared after navigation, so each link applies to one search only.
                        newUrl = newUrl + "&tripNo=" + MainActivity.tripNo;
                    }
                    // The button is re-enabled right after the page opens; the history and
                    // preference updates below run while this screen stays behind the new page.
                    URLBridge.withUrl(newUrl).bridge(getContext());
                    btnSlectFlight.setEnabled(true);
                    //未选返程时埋点记为"/"
                    String backDate;
                    // A "0" return is tracked as "/". from and to in the tracking text are written
                    // only by the multi-person branch and by the control handlers, so they carry
                    // the most recent value set there.
                    if (mSearchPlaneEntity.backDate.equals("0")) {
                        backDate = "/";
                    } else {
                        backDate = mSearchPlaneEntity.backDate;
                    }
                    String trackText = "^查询^" + mSearchPlaneEntity.from + "^" + mSearchPlaneEntity.to + "^" + mSearchPlaneEntity.date + "^" + backDate + "^"
                            + trackValue + "^";
                    TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "机票", trackText);
                    MainActivity.tripNo = "";
                    MainActivity.oaNo = "";
                    /**
                     * 添加新的历史记录做判重处理
                     */
                    if (flightHistoryEntityList != null && !flightHistoryEntityList.isEmpty()) {
                        // Removes at most one earlier entry with the same pair of city names, puts
                        // the new search first, and keeps at most six entries. For example, six
                        // entries plus a new route make seven, and the last one is dropped; a
                        // repeated route keeps the size unchanged.
                        int size = flightHistoryEntityList.size();
                        for (int i = 0; i < size; i++) {
                            FlightHistoryEntity tempEntity = flightHistoryEntityList.get(i);
                            if (tempEntity.fromFlightCitySelectEntity.name.equals(searchHistory.fromFlightCitySelectEntity.name) && tempEntity.toFlightCitySelectEntity.name.equals(searchHistory.toFlightCitySelectEntity.name)) {
                                flightHistoryEntityList.remove(i);
                                break;
                            }
                        }
                        flightHistoryEntityList.add(0, searchHistory);
                        if (flightHistoryEntityList.size() > 6) {
                            flightHistoryEntityList.remove(flightHistoryEntityList.size() - 1);
                        }
                    } else {
                        flightHistoryEntityList = new ArrayList<>();
                        flightHistoryEntityList.add(searchHistory);
                    }
                    // Saving before initHistory matters, because initHistory reloads the list from
                    // preferences and rebuilds the chips from it.
                    MySpUtils.putList(historyKey, flightHistoryEntityList);
                    /**
                     * 刷新历史记录
                     */
                    initHistory();
                    // A one-way trip ("0") keeps no return date: initFlightDateRange then reads it as one-way.
                    if (returnFlightDateStr.equals("0")) {
                        SPUtils.getInstance("tmcSP").remove("flight_return_date");
                    } else {
                        SPUtils.getInstance("tmcSP").put("flight_return_date", returnFlightDateStr);
                    }
                    // Saved so that initFlightDateRange brings the form back to this departure the
                    // next time it is built.
                    SPUtils.getInstance("tmcSP").put("flight_deprature_date", departureFlightDateStr);

                    break;
                case R.id.rl_approval:
                    // With no third-party approval orders a toast is shown instead of an empty
                    // dialog.
                    if (MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size() == 0) {
                        ToastUtils.showShort("暂无审批单");
                    } else {
                        new ApprovalSheetDialog(getActivity()).show();
                    }
                    break;
            }
        }

    }


    /**
     * 城市选择回调，更新城市并取对应的controlItemId
     *
     * @param mFlightCitySelectEvents
     */
    public void onEvent(FlightCitySelectEvents mFlightCitySelectEvents) {
        // Follows chooseCity's convention: type "0" replaces the departure city and any other type
        // the arrival city. Both branches then pick the control item id, preferring the
        // international id for an international route when it is not empty and otherwise using the
        // domestic id.
        FlightCitySelectEntity mFlightCitySelectEntity = mFlightCitySelectEvents.mFlightCitySelectEntity;
        if (mFlightCitySelectEntity.type.equals("0")) {
            fromCityEntity = mFlightCitySelectEntity;
            mCitySelecteView.getmTvLeft().setText(fromCityEntity.name);
            // The other end of the route is read here, so both city entities must be non-null;
            // initHistory or setControl make sure of that before an event can arrive.
            if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) {
                //如果为国际
                if (!MemoryCache.INSTANCE.inter_plane_controlItemId.isEmpty()) {
                    controlItemId = MemoryCache.INSTANCE.inter_plane_controlItemId;
                } else {
                    controlItemId = MemoryCache.INSTANCE.dometic_plane_controlItemId;

                }
            } else {
                controlItemId = MemoryCache.INSTANCE.dometic_plane_controlItemId;
            }
        } else {
            toCityEntity = mFlightCitySelectEntity;
            mCitySelecteView.getmTvRigth().setText(toCityEntity.name);
            if (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1")) {
                //如果为国际
                if (!MemoryCache.INSTANCE.inter_plane_controlItemId.isEmpty()) {
                    controlItemId = MemoryCache.INSTANCE.inter_plane_controlItemId;
                } else {
                    controlItemId = MemoryCache.INSTANCE.dometic_plane_controlItemId;

                }
            } else {
                controlItemId = MemoryCache.INSTANCE.dometic_plane_controlItemId;

            }
        }

    }


    /**
     * A linked trip form hides the single/multi option and shows the current approval number; the
     * mIncludeView check skips events that arrive before the booking layout exists or when it was
     * never built.
     */
    public void onEvent(TripControlEvent tripControlEvent) {
        if (tripControlEvent != null && mIncludeView != null) {
            mIncludeView.setVisibility(android.view.View.GONE);

            String text_oa_approval = resources.getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder;
            tvApprovalSheetBelow.setText(text_oa_approval);
            // The international item id is used only when both ids are present and the route is
            // international; in every other case the domestic id is used, even if it is empty.
            if (!MemoryCache.INSTANCE.dometic_plane_controlItemId.isEmpty() && !MemoryCache.INSTANCE.inter_plane_controlItemId.isEmpty() && (fromCityEntity.IsInter.equals("1") || toCityEntity.IsInter.equals("1"))) {
                //如果为国际
                controlItemId = MemoryCache.INSTANCE.inter_plane_controlItemId;
            } else {
                controlItemId = MemoryCache.INSTANCE.dometic_plane_controlItemId;

            }
        }
    }


    /**
     * 机票强管控时按审批单填充城市和日期
     */
    public void setControl() {


        // Runs only under flight-specific forced control and fills the form from the cached
        // approval: the approval and item ids, the departure city, the arrival city, and the start
        // date.
        if (MemoryCache.INSTANCE.isInFlightForcedControl) {
            ApprovalFlightEntity approvalFlightEntity = MemoryCache.INSTANCE.approvalFlightEntity;
            mIncludeView.setVisibility(android.view.View.GONE);
            String text_oa_approval = resources.getString(R.string.approval_below) + approvalFlightEntity.approvalOrder;
            tvApprovalSheetBelow.setText(text_oa_approval);
            approvalOrder = approvalFlightEntity.approvalOrder;
            controlItemId = approvalFlightEntity.controlItemId;
            employeeIds = approvalFlightEntity.employeeIds;
            // A new departure entity is made even when startCity is empty, in which case its
            // fields keep their defaults; the arrival entity is replaced only when endCity is not
            // empty.
            fromCityEntity = new FlightCitySelectEntity();
            if (!approvalFlightEntity.startCity.isEmpty()) {
                fromCityEntity.name = approvalFlightEntity.startCity;
                fromCityEntity.code = approvalFlightEntity.fromCityThirdCode;
                fromCityEntity.isPort = "N";
                fromCityEntity.IsInter = approvalFlightEntity.productType.equals("1") ? "1" : "0";
            }
            // Both ends take their international flag from the approval's productType, where "1"
            // means international and anything else domestic.
            if (!approvalFlightEntity.endCity.isEmpty()) {
                toCityEntity = new FlightCitySelectEntity();
                toCityEntity.name = approvalFlightEntity.endCity;
                toCityEntity.code = approvalFlightEntity.toCityThirdCode;
                toCityEntity.isPort = "N";
                fromCityEntity.IsInter = approvalFlightEntity.productType.equals("1") ? "1" : "0";
                toCityEntity.IsInter = approvalFlightEntity.productType.equals("1") ? "1" : "0";
            }
            mSearchPlaneEntity.from = approvalFlightEntity.startCity;
            mSearchPlaneEntity.to = approvalFlightEntity.endCity;
            mSearchPlaneEntity.date = approvalFlightEntity.startDate;
            departureFlightDateStr = approvalFlightEntity.startDate;
            departureFlightDate = MyDateUtils.getYearMonthDayFromStr(departureFlightDateStr);
            // A positive calculateDays result replaces the approval's start date with today, so
            // the form shows today instead. The search entity's date field keeps the approval's
            // date as given.
            int result = MyDateUtils.calculateDays(departureFlightDate, toDayFlightDate);
            if (result > 0) {
                departureFlightDate = toDayFlightDate;
                departureFlightDateStr = cuerrentStr;
            }
            mCitySelecteView.getmTvLeft().setText(approvalFlightEntity.startCity);
            mCitySelecteView.getmTvRigth().setText(approvalFlightEntity.endCity);
            mFlightView.getTvDeaprture().setText(departureFlightDateStr.substring(5, 7) + "月" + departureFlightDateStr.substring(8, 10) + "日");
            mFlightView.getTvDeaprtureNote().setText(MyDateUtils.getDayLabel(cuerrentStr, departureFlightDateStr, departureFlightDate.weekDay));

            // The return controls follow any return date already chosen; approval control does not
            // set a return date.
            if (returnFlightDate == null) {
                returnFlightDateStr = "0";
                mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);
                mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
                mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
                mFlightView.getIvDeleteReturn().setVisibility(android.view.View.GONE);
            } else {
                mFlightView.getTvFlightBack().setVisibility(android.view.View.GONE);
                mFlightView.getTvReturn().setVisibility(android.view.View.VISIBLE);
                mFlightView.getTvReturnNote().setVisibility(android.view.View.VISIBLE);
                mFlightView.getIvDeleteReturn().setVisibility(android.view.View.VISIBLE);
                returnFlightDateStr = MyDateUtils.getDateStrFromInt(returnFlightDate);
                mFlightView.getTvReturn().setText(returnFlightDateStr.substring(5, 7) + "月" + returnFlightDateStr.substring(8, 10) + "日");
                String note = MyDateUtils.getDayLabel(cuerrentStr, returnFlightDateStr, returnFlightDate.weekDay);
                mFlightView.getTvReturnNote().setText(note);

            }
        }
    }

    /**
     * 强管控的拦截效果
     */
    public void onEvent(final ForceControlEvent forceControlEvent) {
        // Hides the single/multi option for any forced-control event. Only a flight approval then
        // fills the form, and it sets the flight-control flag so that later runs of
        // initPermissions and setControl keep the form locked to the approval.
        if (forceControlEvent != null && mIncludeView != null) {
            mIncludeView.setVisibility(android.view.View.GONE);
            if (forceControlEvent.mApprovalEntity instanceof ApprovalFlightEntity) {
                MemoryCache.INSTANCE.isInFlightForcedControl = true;

                ApprovalFlightEntity mApprovalBusinessEntity = (ApprovalFlightEntity) forceControlEvent.mApprovalEntity;
                String text_oa_approval = resources.getString(R.string.approval_below) + mApprovalBusinessEntity.approvalOrder;
                tvApprovalSheetBelow.setText(text_oa_approval);

                approvalOrder = mApprovalBusinessEntity.approvalOrder;
                controlItemId = mApprovalBusinessEntity.controlItemId;
                employeeIds = mApprovalBusinessEntity.employeeIds;
                fromCityEntity = new FlightCitySelectEntity();
                if (!mApprovalBusinessEntity.startCity.isEmpty()) {
                    fromCityEntity.name = mApprovalBusinessEntity.startCity;
                    fromCityEntity.code = mApprovalBusinessEntity.fromCityThirdCode;
                    fromCityEntity.isPort = "N";
                    // Unlike setControl, each end gets its own international flag from the
                    // approval, so a route can be marked international on one side only.
                    fromCityEntity.IsInter = mApprovalBusinessEntity.IsStartInter;
                }
                if (!mApprovalBusinessEntity.endCity.isEmpty()) {
                    toCityEntity = new FlightCitySelectEntity();
                    toCityEntity.name = mApprovalBusinessEntity.endCity;
                    toCityEntity.code = mApprovalBusinessEntity.toCityThirdCode;
                    toCityEntity.isPort = "N";
                    toCityEntity.IsInter = mApprovalBusinessEntity.IsEndInter;
                }
                mSearchPlaneEntity.from = mApprovalBusinessEntity.startCity;
                mSearchPlaneEntity.to = mApprovalBusinessEntity.endCity;
                mSearchPlaneEntity.date = mApprovalBusinessEntity.startDate;
                departureFlightDateStr = mApprovalBusinessEntity.startDate;
                departureFlightDate = MyDateUtils.getYearMonthDayFromStr(departureFlightDateStr);
                // Same rule as in setControl: a positive day count puts the departure back to
                // today.
                int result = MyDateUtils.calculateDays(departureFlightDate, toDayFlightDate);
                if (result > 0) {
                    departureFlightDate = toDayFlightDate;
                    departureFlightDateStr = cuerrentStr;
                }
                mCitySelecteView.getmTvLeft().setText(mApprovalBusinessEntity.startCity);
                mCitySelecteView.getmTvRigth().setText(mApprovalBusinessEntity.endCity);
                mFlightView.getTvDeaprture().setText(departureFlightDateStr.substring(5, 7) + "月" + departureFlightDateStr.substring(8, 10) + "日");
                mFlightView.getTvDeaprtureNote().setText(MyDateUtils.getDayLabel(cuerrentStr, departureFlightDateStr, departureFlightDate.weekDay));

                if (returnFlightDate == null) {
                    returnFlightDateStr = "0";
                    mFlightView.getTvFlightBack().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getTvReturn().setVisibility(android.view.View.GONE);
                    mFlightView.getTvReturnNote().setVisibility(android.view.View.GONE);
                    mFlightView.getIvDeleteReturn().setVisibility(android.view.View.GONE);
                } else {
                    mFlightView.getTvFlightBack().setVisibility(android.view.View.GONE);
                    mFlightView.getTvReturn().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getTvReturnNote().setVisibility(android.view.View.VISIBLE);
                    mFlightView.getIvDeleteReturn().setVisibility(android.view.View.VISIBLE);
                    returnFlightDateStr = MyDateUtils.getDateStrFromInt(returnFlightDate);
                    mFlightView.getTvReturn().setText(returnFlightDateStr.substring(5, 7) + "月" + returnFlightDateStr.substring(8, 10) + "日");
                    String note = MyDateUtils.getDayLabel(cuerrentStr, returnFlightDateStr, returnFlightDate.weekDay);
                    mFlightView.getTvReturnNote().setText(note);
                }
            }
            Log.i("PlaneTicketFragment", "position:" + forceControlEvent.itemPosition);
        }
    }


    /**
     * Leaving forced control re-runs the permission checks for a logged-in official business user
     * of type 1 and puts the approval label back to its prompt. The mIncludeView check skips the
     * event when no booking layout exists.
     */
    public void onEvent(OutForceControlEvent forceControlEvent) {
        if (mIncludeView == null) {
            return;
        }
        // An empty token means not logged in, so the permission refresh is skipped while the label
        // is still reset below.
        if (!(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty())
                && mUserInfoDetailResBody.userType.equals("1")
                && SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            initPermissions();
        }
        tvApprovalSheetBelow.setText(resources.getString(R.string.please_choose_oa));
    }
}
