/*
 * Drives the train-ticket search tab: it builds a departure/arrival/date query, turns it into a
 * URL and hands that URL to URLBridge, then keeps a short history of searched city pairs.
 * onCreateView picks a placeholder layout or the full search form according to the permission
 * entity, and the full form runs its setup steps in a fixed order. Clicks, the calendar result and
 * EventBus events all write into the shared mSearchTrainEntity, tripDate and webUrl. gotoSelect
 * reads those fields to build the URL. Approval ("forced control") state comes from the
 * MemoryCache singleton and can override the cities and the date.
 */
package com.beldarex.mixapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.activity.TrainCalendarActivity;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.customview.CitySelecteView;
import com.beldarex.mixapp.customview.HistoryTextView;
import com.beldarex.mixapp.customview.TrainDialogFragment;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.SearchHistoryEntity;
import com.beldarex.mixapp.entity.SearchTrainEntity;
import com.beldarex.mixapp.entity.TrainPermnissionEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.OutForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TrainCityEvents;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.presenter.TrainPresenter;
import com.beldarex.mixapp.presenter.UserPresenter;
import com.beldarex.mixapp.utils.ApprovalSheetUtils;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.trip.sms.SmsImportActivity;
import com.beldarex.utils.TrackUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票选择查询信息的展示
 */
public class TrainTicketFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initView with mIGetTravelerGreyList as its callback, so a traveler grey-list
     * request started from the search button ends in gotoSelect on success or in a dialog on
     * failure.
     */
    TrainPresenter mTrainPresenter;
    /**
     * Index of this page inside the TripViewPager; onCreateView uses it to register the inflated
     * view at that slot.
     */
    int position;

    /**
     * Must be called before onCreateView, because the index is only read when the view is
     * registered with the pager.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Registration here pairs with the unregister in onDestroy, and it lets the public onEvent
     * methods receive events. Because onCreate runs before onCreateView, an event can arrive while
     * the views are still null. The force-control handlers guard against that with the
     * mIncludeView null checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        Log.e("onCreateTrain", "onCreateTrain");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置所在的ViewPager，创建页面时把页面登记到对应位置
     */
    public void setViewPager(TripViewPager vp) {
        // If no pager is set before onCreateView runs, vp stays null and the page view is not
        // registered anywhere.
        this.vp = vp;
    }

    TripViewPager vp;

    /**
     * Starts as "0", so the placeholder layout is shown unless setPermissions supplies an entity
     * with another train value before onCreateView.
     */
    TrainPermnissionEntity trainPermnissionEntity = new TrainPermnissionEntity("0", "火车票");
    /**
     * Label sent with the query tracking event; the own/more radio group switches it between
     * single and multi-person booking.
     */
    String trackValue = "单人预订";

    /**
     * 火车票查询请求实体
     */
    private SearchTrainEntity mSearchTrainEntity = new SearchTrainEntity();

    /**
     * 火车票模块地址header部分
     */
    private static final String privateUrl_Head = "train/trainRoot/trainBook1?isOfficial=2&trainData=";
    /**
     * Relative H5 routes that gotoSelect places after TmcUtils.getBaseH5Url() and before the JSON
     * query. The isOfficial=1 and isOfficial=2 routes open the same booking page in business or
     * private mode. The choosePassenger route is the multi-person path, and onClick sends that
     * path straight to gotoSelect without the grey-list request.
     */
    private static final String businessPublicSingle_Url = "train/trainRoot/trainBook1?isOfficial=1&trainData=";
    private static final String businessPublicMore_Url = "index/choosePassenger?type=train&trainData=";
    private static final String businessPrivateUrl = "train/trainRoot/trainBook1?isOfficial=2&trainData=";

    private BaseActivity mBaseActivity;

    private int layoutId;
    private View mView;
    private TextView tvDeleteAll;
    private LinearLayout lrHistory;
    private RelativeLayout rlHistory;
    private HorizontalScrollView hsv;
    private SearchHistoryEntity mSearchHistoryEntity;
    /**
     * Set when gotoSelect finds the current city pair already in the history, and reset to false
     * at the end of that same call, so it never carries over between searches.
     */
    private boolean isTheSameSearch;
    //点击添加任务
    private TextView tvAddTask;
    private TextView tvMessageleadIn;
    /**
     * 常驻城市控件
     */
    private CitySelecteView mCitySelecteView;
    /**
     * Date currently shown; it is passed to TrainCalendarActivity as the initial selection and
     * replaced from that activity's result.
     */
    DateYearMonthDayEntity selectedYearMonthDayEntity;
    /**
     * 查询日期
     */
    private TextView tvTrainDate;
    /**
     * 日期笔记
     */
    private TextView tvTrainDateNote;
    /**
     * 仅显示高铁开关
     */
    private SwitchView stvOnlySerchHighSpeedRailway;
    /**
     * 查询按钮
     */
    Button btnSelectTrain;

    private RadioGroup RadioGroup;
    private RadioGroup rgOrderForOwnOrMore;
    /**
     * 选择日期的布局
     */
    private RelativeLayout rlSelectTrainDate;
    private DateRangeEntity mTrainDateRange;

    /**
     * History loaded from and saved to the "train_history" list in MySpUtils; index 0 is the
     * newest search, and the index is used as each history chip's tag.
     */
    private List<SearchHistoryEntity> searchHistoryEntityList;

    /**
     * Date string copied into mSearchTrainEntity.date only when gotoSelect runs, so every date
     * source (today, calendar, approval) writes here first.
     */
    private String tripDate;
    /**
     * Today's date from MyDateUtils.getTimeStr(0), fixed when initTrainDate runs; setControl and
     * the force-control event compare approval dates against it.
     */
    private String currentDate;
    private DateYearMonthDayEntity currentDay;
    private LinearLayout lrApproval;
    private RelativeLayout rlApproval;
    private TextView tvApproval;
    TextView tvApprovalSheetBelow;
    /**
     * Return value of the grey-list request; it is stored but not read anywhere else in this
     * class.
     */
    String requestKey;
    LoadingDialog mLoadingDialog;
    String historyKey;
    private String orderforOwnOrMore = "";
    /**
     * These three fields are filled just before the grey-list request in onClick and are passed to
     * the presenter.
     */
    private String token;
    private String corporationId;
    private int employeeId;
    //选择出发地和目的地
    public CitySelecteView.OnCityChangeListener mOnCityChangeListener = new CitySelecteView.OnCityChangeListener() {
        // Writes both city names to the "tmc_default_city" preferences so that initTrainDate shows
        // them again the next time the view is created, and writes them into the query.
        @Override
        public void selectCityName(String leftTextName, String rightTextName) {
            //选中的cityName需要保存，用于刷新直接展示上一次用户选择的cityName
            SPUtils.getInstance("tmc_default_city").put("train_from", leftTextName);
            SPUtils.getInstance("tmc_default_city").put("train_to", rightTextName);

            mSearchTrainEntity.from = leftTextName;
            mSearchTrainEntity.to = rightTextName;
        }

        // cityType 0 means the departure station and any other value means the arrival station.
        // The chosen city comes back later as a TrainCityEvents event, handled by onEvent below.
        @Override
        public void chooseCity(int cityType) {
            if (cityType == 0) {
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票","^出发站^");
            } else {
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票","^到达站^");
            }
            // The route query is percent-encoded (%23 is '#', %2F '/', %3F '?', %3D '=', %26 '&'),
            // so it reaches the H5 page as one parameter. The page's cityType and isOfficial flags
            // travel inside that parameter.
            String url = "tctmc://web/hy?id=5001&route=index.html%23%2Ftraincity%3FcityType%3D" + cityType + "%26isOfficial%3D" + SPUtils.getInstance("tmcSP").getString("isOfficial");
            URLBridge.withUrl(url)//火车城市选择
                    .bridge(getActivity());
        }
    };
    private String isOnlyShowHighRailway = "0";
    private String fromCity = "苏州";
    private String toCity = "上海";


    /**
     * Shared click handler for all history chips; it reads which entry was tapped from the view
     * tag that initHistory sets.
     */
    private View.OnClickListener historyOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the list index given in initHistory, so it matches
            // searchHistoryEntityList only while that list is unchanged since the chips were last
            // rebuilt.
            int position = (int) v.getTag();
            mCitySelecteView.getmTvLeft().setText(searchHistoryEntityList.get(position).fromCity);
            mCitySelecteView.getmTvRigth().setText(searchHistoryEntityList.get(position).toCity);

            // Only the query cities change here. The CitySelecteView change listener is not
            // invoked, so the stored default cities stay as they were.
            mSearchTrainEntity.from = searchHistoryEntityList.get(position).fromCity;
            mSearchTrainEntity.to = searchHistoryEntityList.get(position).toCity;
            TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票", "^历史记录^"+position+"^");
        }
    };

    /**
     * The cast assumes the host activity is a BaseActivity. A train value of "0" shows only the
     * add-task and SMS-import entries. Any other value builds the full search form.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseActivity = (BaseActivity) getActivity();
        if (trainPermnissionEntity.train.equals("0")) {
            layoutId = R.layout.permission_no_result_layout;
            mView = inflater.inflate(layoutId, container, false);
            mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
            //点击添加任务
            tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
            tvAddTask.setOnClickListener(this);
            tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
            tvMessageleadIn.setOnClickListener(this);

            // Both branches register the inflated view with the pager at this page's position.
            if (null != vp) {
                vp.setObjectForPosition(mView, position);
            }
        } else {
            layoutId = R.layout.view_train_layout;
            mView = inflater.inflate(layoutId, container, false);
            //用于刷新
            if (null != vp) {
                vp.setObjectForPosition(mView, position);
            }
            mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");

            // Without stored user info an empty body is used, so the later userType checks compare
            // against the entity's own default values.
            if (null == mUserInfoDetailResBody) {
                mUserInfoDetailResBody = new UserInfoDetailResBody();
            }

            // The order matters. initOrderForOwnOrMore finds mIncludeView. initView finds the
            // other widgets. initTrainDate then fills those widgets and sets currentDay.
            // setControl compares dates against currentDay, so it must run last.
            initOrderForOwnOrMore();
            //初始化页面
            initView();
            //初始化出发日期
            initTrainDate();
            //初始化历史搜索记录
            initHistory();
            setControl();

        }

        return mView;
    }

    /**
     * 初始化历史搜索记录
     */
    private void initHistory() {
        // Rebuilds the history strip from storage on every call. With no saved entries the whole
        // block is hidden. Otherwise all old chips are removed first, so calling it again after
        // each search never duplicates them.
        searchHistoryEntityList = MySpUtils.getList("train_history");
        if (null == searchHistoryEntityList || searchHistoryEntityList.isEmpty()) {
            rlHistory.setVisibility(View.GONE);
        } else {
            int size = searchHistoryEntityList.size();
            //移除所有的view，避免创建多个view
            lrHistory.removeAllViews();
            rlHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                //每个view使用各自的布局参数，避免第一个view也带上间距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                SearchHistoryEntity searchHistoryEntity = searchHistoryEntityList.get(i);
                HistoryTextView mTextView = new HistoryTextView(getActivity());
                mTextView.setText(searchHistoryEntity.fromCity + "-" + searchHistoryEntity.toCity);
                mTextView.setOnClickListener(historyOnclickListener);
                //获取下标值，用于点击事件
                mTextView.setTag(i);
                // Only chips after the first get the 20-pixel left margin, so the row starts flush
                // with its container.
                if (0 != i) {
                    params.setMargins(20, 0, 0, 0);
                }
                lrHistory.addView(mTextView, params);
            }
            // Resets the horizontal scroll position after the rebuild.
            hsv.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * 初始化出发时间
     * 如果没有点击任何选项，那么默认使用当前时间
     */
    private void initTrainDate() {
        // Takes today's date string and its year/month/day form once; both are reused later for
        // day labels and comparisons.
        currentDate = MyDateUtils.getTimeStr(0);
        currentDay = MyDateUtils.getYearMonthDayFromStr(currentDate);
        // Train approval with a cached approval entity: cities and date come from the approval,
        // and the own/more selector is hidden.
        if (MemoryCache.INSTANCE.isInTrainForcedControl && MemoryCache.INSTANCE.approvalTrainEntity != null) {
            mIncludeView.setVisibility(View.GONE);
            MemoryCache.INSTANCE.isInTrainForcedControl = true;
            ApprovalTrainEntity approvalTrainEntity = MemoryCache.INSTANCE.approvalTrainEntity;
            if (approvalTrainEntity != null) {
                approvalOrder = approvalTrainEntity.approvalOrder;
                controlItemId = approvalTrainEntity.controlItemId;
                employeeIds = approvalTrainEntity.employeeIds;
            }
            mSearchTrainEntity.from = approvalTrainEntity.startCity;
            mSearchTrainEntity.to = approvalTrainEntity.endCity;
            mSearchTrainEntity.date = approvalTrainEntity.startDate;
            tripDate = mSearchTrainEntity.date;
            selectedYearMonthDayEntity = MyDateUtils.getYearMonthDayFromStr(tripDate);
            // Characters 5–6 are read as the month and 8–9 as the day, so the date string must
            // keep the fixed-width layout used by MyDateUtils.
            tvTrainDate.setText(tripDate.substring(5, 7) + "月" + tripDate.substring(8, 10) + "日");
            tvTrainDateNote.setText(MyDateUtils.getDayLabelWithWeekDay(currentDate, tripDate, selectedYearMonthDayEntity.weekDay));
            mCitySelecteView.getmTvLeft().setText(mSearchTrainEntity.from);
            mCitySelecteView.getmTvRigth().setText(mSearchTrainEntity.to);
        } else {
            // General approval copies the approval identifiers, but cities and date still come
            // from today and from the stored preferences.
            if (MemoryCache.INSTANCE.isInForcedControl) {
                ApprovalTrainEntity approvalTrainEntity = MemoryCache.INSTANCE.approvalTrainEntity;
                if (approvalTrainEntity != null) {
                    approvalOrder = approvalTrainEntity.approvalOrder;
                    controlItemId = approvalTrainEntity.controlItemId;
                    employeeIds = approvalTrainEntity.employeeIds;
                }
            }
            tvTrainDate.setText(currentDate.substring(5, 7) + "月" + currentDate.substring(8, 10) + "日");
            selectedYearMonthDayEntity = MyDateUtils.getYearMonthDayFromStr(currentDate);
            tvTrainDateNote.setText(MyDateUtils.getDayLabelWithWeekDay(currentDate, currentDate, selectedYearMonthDayEntity.weekDay));
            //第一次显示时也需要读取出发地和目的地，作为默认值
            mSearchTrainEntity.from = SPUtils.getInstance("tmc_default_city").getString("train_from", "上海");//获取存储的cityname或默认cityname
            mSearchTrainEntity.to = SPUtils.getInstance("tmc_default_city").getString("train_to", "北京");//获取存储的cityname或默认cityname
            // The high-speed-only filter starts off ("0") in this branch, whatever state the
            // switch was left in.
            mSearchTrainEntity.filter = "0";
            tripDate = currentDate;
            mCitySelecteView.getmTvLeft().setText(mSearchTrainEntity.from);
            mCitySelecteView.getmTvRigth().setText(mSearchTrainEntity.to);
        }

    }

    /**
     * User profile read from MySpUtils; userType, bookTypeId, productTypeId and corporationId from
     * it drive the URL choice, the login gate and the grey-list request.
     */
    UserInfoDetailResBody mUserInfoDetailResBody;
    private View mIncludeView;
    UserPresenter mUserPresenter;

    /**
     * Chooses webUrl and whether the own/more radio group is shown. Business users (userType "1")
     * start on the single-person business route. Private users (userType "0") get the private
     * route with the selector hidden. Any approval state hides the selector at the end, whatever
     * the earlier branches did.
     */
    private void initOrderForOwnOrMore() {
        mIncludeView = mView.findViewById(R.id.include_view);
        mIncludeView.setVisibility(View.GONE);
        if (mUserInfoDetailResBody.userType.equals("1")) {
            webUrl = businessPublicSingle_Url;
            if (isOfficial.equals("1")) {
                if (mUserInfoDetailResBody.bookTypeId.equals("1")) {

                } else {
                    // productTypeId is a comma-separated list. The selector is shown if any entry
                    // is "TA" or "0". For "TA,5" the first entry shows it and preselects booking
                    // for oneself.
                    String[] productTypeIds = mUserInfoDetailResBody.productTypeId.split(",");
                    for (String id : productTypeIds) {
                        if (id.equals("TA") || id.equals("0")) {
                            mIncludeView.setVisibility(View.VISIBLE);
                            rgOrderForOwnOrMore = (RadioGroup) mIncludeView.findViewById(R.id.rlGroup);
                            rgOrderForOwnOrMore.setOnCheckedChangeListener(rgOrderForOwnOrMoreListener);
                            rgOrderForOwnOrMore.check(R.id.rb_order_for_own);
                        }
                    }
                }

            } else {
                webUrl = privateUrl_Head;
                trackValue = "单人预订";
            }

        }
        if (mUserInfoDetailResBody.userType.equals("0")) {
            mIncludeView.setVisibility(View.GONE);
            webUrl = privateUrl_Head;
            trackValue = "单人预订";
        }

        if (MemoryCache.INSTANCE.isInForcedControl || MemoryCache.INSTANCE.isInTrainForcedControl) {
            mIncludeView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Builds the loading dialog and the presenter, finds every widget and attaches listeners.
        // The approval banner appears only in business mode, and only when
        // ApprovalSheetUtils.isShowForceControl() says so.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setLoadingText("");
        mTrainPresenter = new TrainPresenter(this, mIGetTravelerGreyList);
        tvApprovalSheetBelow = (TextView) mView.findViewById(R.id.tv_approval_sheet_below);
        lrApproval = (LinearLayout) mView.findViewById(R.id.lr_approval);
        rlApproval = (RelativeLayout) mView.findViewById(R.id.rl_approval);
        tvApproval = (TextView) mView.findViewById(R.id.tv_approval_sheet);
        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            historyKey = "flight_business_history";
            rlApproval.setOnClickListener(this);
            boolean isShowApprovalSheetInfo = ApprovalSheetUtils.isShowForceControl();
            if (isShowApprovalSheetInfo) {
                lrApproval.setVisibility(View.VISIBLE);
                // The banner text has the form "审批单(N)". The spans colour the first three
                // characters, the opening bracket, the number and the closing bracket separately.
                // With N = 2 the text is 6 characters long: 0–3 dark, 3–4 grey, 4–5 accent, 5–6
                // grey.
                String approvalSheet = "审批单(" + MemoryCache.INSTANCE.mGetApprovalResBody.approvalOrderNum + ")";
                //字体颜色改变
                ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(getResources().getColor(R.color.main_black_33));
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.main_black_99));
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_f63));
                SpannableStringBuilder ssb = new SpanUtils()
                        .create()
                        .append(approvalSheet);
                ssb.setSpan(CharacterStyle.wrap(colorSpan0), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(colorSpan1), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(colorSpan2), 4, approvalSheet.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(CharacterStyle.wrap(colorSpan1), approvalSheet.length() - 1, approvalSheet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvApproval.setText(ssb);
            } else {
                lrApproval.setVisibility(View.GONE);
            }
        } else {
            lrApproval.setVisibility(View.GONE);
            historyKey = "flight_private_history";
        }
        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);
        lrHistory = (LinearLayout) mView.findViewById(R.id.lr_history);
        //历史记录模块
        tvDeleteAll = (TextView) mView.findViewById(R.id.tv_delete_all);
        rlHistory = (RelativeLayout) mView.findViewById(R.id.rl_history);
        tvDeleteAll.setOnClickListener(this);
        //点击添加任务
        tvAddTask = (TextView) mView.findViewById(R.id.tv_add_task);
        tvAddTask.setOnClickListener(this);
        tvMessageleadIn = (TextView) mView.findViewById(R.id.tv_message_leadin);
        tvMessageleadIn.setOnClickListener(this);

        //常驻城市模块
        mCitySelecteView = (CitySelecteView) mView.findViewById(R.id.select_city);
        //设置出发到达城市改变监听
        mCitySelecteView.setOnCityChangeListener(mOnCityChangeListener);
        //查询日期
        tvTrainDate = (TextView) mView.findViewById(R.id.tv_train_date);
        //日期笔记
        tvTrainDateNote = (TextView) mView.findViewById(R.id.tv_train_date_note);
        //仅显示高铁开关
        stvOnlySerchHighSpeedRailway = (SwitchView) mView.findViewById(R.id.sv_only_serch_highspeed_railway);
        //开关的监听事件
        stvOnlySerchHighSpeedRailway.setOnStateChangedListener(mOnStateChangedListener);
        //查询按钮
        btnSelectTrain = (Button) mView.findViewById(R.id.btn_select_train);
        btnSelectTrain.setOnClickListener(this);
        //选择日期的点击事件
        rlSelectTrainDate = (RelativeLayout) mView.findViewById(R.id.rl_select_train_date);
        rlSelectTrainDate.setOnClickListener(this);

        //如果有审批单，那么审批单信息由审批单提供
        if (MemoryCache.INSTANCE.isInForcedControl) {
            // Under general approval, the note under the form shows the approval number taken from
            // MemoryCache.
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }

    }

    /**
     * Switches between the single-person and multi-person business routes and the matching
     * tracking label; IDs other than these two leave webUrl unchanged.
     */
    private RadioGroup.OnCheckedChangeListener rgOrderForOwnOrMoreListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial");
            switch (checkedId) {
                case R.id.rb_order_for_own:
                    webUrl = businessPublicSingle_Url;
                    trackValue = "单人预订";
                    break;
                case R.id.rb_order_for_more:
                    webUrl = businessPublicMore_Url;
                    trackValue = "多人预订";
                    break;
            }
        }
    };

    /**
     * Results of the grey-list check. Success opens the search page. Failure shows a
     * TrainDialogFragment instead of searching. Every path dismisses the loading dialog that
     * onClick showed.
     */
    TrainPresenter.IGetTravelerGreyList mIGetTravelerGreyList = new TrainPresenter.IGetTravelerGreyList() {
        @Override
        public void successGetTravelerGreyList() {
            gotoSelect();
            mLoadingDialog.dismiss();
        }

        @Override
        public void fail() {
            mLoadingDialog.dismiss();
            TrainDialogFragment trainDialogFragment = new TrainDialogFragment();
            trainDialogFragment.show(getChildFragmentManager(), "test");
        }

        @Override
        public void dismmiss() {
            mLoadingDialog.dismiss();
        }
    };

    /**
     * 控件响应事件
     */
    @Override
    public void onClick(View v) {
        // An empty userType is treated as not logged in. Add-task and SMS-import open login with
        // request codes 4097 and 4098, so onActivityResult can continue to the chosen screen after
        // login. Other clicks just open login.
        if (mUserInfoDetailResBody.userType.isEmpty()) {
            if (v.getId() == R.id.tv_add_task) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4097);
            } else if (v.getId() == R.id.tv_message_leadin) {
                LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, 4098);
            } else
                LoginActivity.gotoLoginActivity(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.tv_delete_all:
                // Clearing saves an empty list rather than removing the key, so the next
                // initHistory sees an empty list and hides the block.
                searchHistoryEntityList = new ArrayList<>();
                MySpUtils.putList("train_history", searchHistoryEntityList);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票", "^清除全部^");
                lrHistory.removeAllViews();
                rlHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_add_task:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                startActivity(new Intent(getActivity(), QuickRecActivity.class));
                break;
            case R.id.tv_message_leadin:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                startActivity(new Intent(getActivity(), SmsImportActivity.class));
                break;
            case R.id.btn_select_train:
                // Plain string comparison, so the same station name on both sides is rejected
                // before any request is made.
                if (mSearchTrainEntity.from.equals(mSearchTrainEntity.to)) {
                    ToastUtils.showShort("出发地与目的地不能相同");
                    return;
                }
                // The multi-person route skips the grey-list check. The button is disabled only
                // for the duration of the gotoSelect call.
                if (webUrl.equals(businessPublicMore_Url)) {
                    btnSelectTrain.setEnabled(false);
                    gotoSelect();
                    btnSelectTrain.setEnabled(true);
                } else {
                    // Business mode checks the traveler grey list first; gotoSelect then runs from
                    // the presenter callback. Private mode searches directly.
                    if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
                        token = SPUtils.getInstance("tmcSP").getString("app_token");
                        corporationId = mUserInfoDetailResBody.corporationId;
                        employeeId = SPUtils.getInstance("tmcSP").getInt("app_employeeid");
                        mLoadingDialog.show();
                        requestKey = mTrainPresenter.getTravelerGreyList(token, employeeId, corporationId);
                    } else {
                        gotoSelect();
                    }
                }
                break;
            case R.id.rl_select_train_date:
                //展示日期选择器
                Intent intent = new Intent(getActivity(), TrainCalendarActivity.class);
                //传递日期返回页面
                intent.putExtra("train_date", selectedYearMonthDayEntity);
                TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票", "^出发时间^");
                // Request code 0 pairs with the resultCode 10 check in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_approval:
                // The approval list dialog opens only when the cached approval response has at
                // least one third-party approval order.
                if (MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size() == 0) {
                    ToastUtils.showShort("暂无审批单");
                    return;
                }
                //初始化弹框
                ApprovalSheetDialog mApprovalSheetDialog = new ApprovalSheetDialog(getActivity());
                //展示
                mApprovalSheetDialog.show();
                break;

        }
    }

    /**
     * 点击查询
     */
    private void gotoSelect() {
        // Builds and opens the search URL: base H5 URL, then the route in webUrl, then the query
        // serialized by Gson. Approval and trip parameters are appended, the static trip and OA
        // numbers are cleared so they apply to one search only, and the city pair is saved to
        // history.
        mSearchTrainEntity.date = tripDate;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(mSearchTrainEntity);
        String url = TmcUtils.getBaseH5Url() + webUrl + jsonParams;
        // Both approval modes append the approval number and the train control item and employee
        // IDs from MemoryCache, not the fragment's own copies.
        if (MemoryCache.INSTANCE.isInTrainForcedControl || MemoryCache.INSTANCE.isInForcedControl) {
            url = url + "&controlNo=" + MemoryCache.INSTANCE.approvalOrder + "&controlItemId=" + MemoryCache.INSTANCE.train_controlItemId + "&employeeIds=" + MemoryCache.INSTANCE.train_employeeIds;
        }
        if (MainActivity.tripNo != null && !MainActivity.tripNo.isEmpty()) {
            url += "&tripNo=" + MainActivity.tripNo;
        }

        if (MainActivity.oaNo != null && !MainActivity.oaNo.isEmpty()) {
            url += "&oaNo=" + MainActivity.oaNo;
        }
        URLBridge.withUrl(url).bridge(getContext());
        //添加点击查询埋点
        TrackUtils.setTrackEventWithValue(getActivity(), "sl_shouye", "火车票", "^查询"+"^"+mSearchTrainEntity.from+"^"+mSearchTrainEntity.to+"^"+mSearchTrainEntity.filter+"^"+trackValue+"^");
        //清除行程号和OA单号
        MainActivity.tripNo = "";
        MainActivity.oaNo = "";
        // The history entry keeps the full URL, including any approval and trip parameters that
        // applied to this search.
        mSearchHistoryEntity = new SearchHistoryEntity();
        mSearchHistoryEntity.fromCity = mSearchTrainEntity.from;
        mSearchHistoryEntity.toCity = mSearchTrainEntity.to;
        mSearchHistoryEntity.searchUrl = url;
        //判断集合是否为空，不为空说明不是第一次查询火车票
        //1.不是首次查询火车票
        if (!(null == searchHistoryEntityList || searchHistoryEntityList.isEmpty())) {
            // size is taken before any removal. It is still correct below, because the loop breaks
            // right after removing a match.
            int size = searchHistoryEntityList.size();
            for (int i = 0; i < size; i++) {
                SearchHistoryEntity mSearchHistoryEntity = searchHistoryEntityList.get(i);
                // Entries match on city pair only; the date and filter are not compared.
                if (mSearchHistoryEntity.fromCity.equals(this.mSearchHistoryEntity.fromCity) && mSearchHistoryEntity.toCity.equals(this.mSearchHistoryEntity.toCity)) {
                    isTheSameSearch = true;
                    searchHistoryEntityList.remove(i);
                    break;
                }
            }
            //如果是相同的搜索，只需要把当前数据重新添加，类似于刷新
            if (isTheSameSearch) {
                // A repeated pair is moved to the front, so the list length does not change.
                searchHistoryEntityList.add(0, this.mSearchHistoryEntity);
            } else {
                //不是相同的搜索，需要判断集合的大小
                //如果大于5，那么移除集合的最后一个值
                if (size > 5) {
                    // For a new pair, the oldest entry is dropped only when the list already held
                    // more than 5. A list of 5 grows to 6, while a list of 6 loses its last entry
                    // and gains one, so the list stays at 6 or fewer.
                    searchHistoryEntityList.remove(size - 1);
                }
                //不管大小，把当前数据添加到集合头部
                searchHistoryEntityList.add(0, this.mSearchHistoryEntity);
            }
        } else {//是首次查询火车票
            //集合是空的，那么新建一个
            searchHistoryEntityList = new ArrayList<>();
            searchHistoryEntityList.add(this.mSearchHistoryEntity);
        }
        // Persisted before the strip is rebuilt, because initHistory reloads the list from
        // storage.
        MySpUtils.putList("train_history", searchHistoryEntityList);
        isTheSameSearch = false;

        initHistory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A date picked in TrainCalendarActivity comes back with resultCode 10 as a serialized
        // DateYearMonthDayEntity. It updates tripDate and both date labels, but not the query
        // until gotoSelect runs.
        if (requestCode == 0 && resultCode == 10) {
            //设置出发时间
            selectedYearMonthDayEntity = (DateYearMonthDayEntity) data.getSerializableExtra("train_date");
            tripDate = MyDateUtils.getDateStrFromInt(selectedYearMonthDayEntity);
            tvTrainDate.setText(tripDate.substring(5, 7) + "月" + tripDate.substring(8, 10) + "日");
            tvTrainDateNote.setText(MyDateUtils.getDayLabelWithWeekDay(currentDate, tripDate, selectedYearMonthDayEntity.weekDay));
            return;
        }
        // A cancelled login leaves the pending add-task or SMS-import action unstarted.
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            return;
        }
        // 4097 and 4098 are the login request codes sent from onClick. After a successful login
        // the screen the user first tapped is opened.
        switch (requestCode) {
            case 4097:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "添加任务");
                startActivity(new Intent(getActivity(), QuickRecActivity.class));
                break;
            case 4098:
                TrackUtils.setTrackEvent(getActivity(), "sl_shouye", "短信导入");
                startActivity(new Intent(getActivity(), SmsImportActivity.class));
                break;
        }
    }

    /**
     * The switch is set explicitly, and the query filter is set to "1" for high-speed only or "0"
     * for all trains. The filter is also sent in the tracking event.
     */
    private SwitchView.OnStateChangedListener mOnStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            view.setOpened(true);
            mSearchTrainEntity.filter = "1";
        }

        @Override
        public void toggleToOff(SwitchView view) {
            view.setOpened(false);
            mSearchTrainEntity.filter = "0";
        }
    };

    /**
     * Route prefix chosen by initOrderForOwnOrMore or the radio group; gotoSelect and onClick both
     * depend on it being set before the search button is pressed.
     */
    private String webUrl;

    /**
     * 返回选择的出发城市和到达城市,保存到缓存
     */

    public void onEvent(TrainCityEvents cityName) {
        //判断点击的是出发城市还是到达城市,0是出发城市
        if (cityName.type.equals("0")) {
            // Type "0" means the departure city; anything else updates the arrival city. Each
            // update also overwrites the stored default for that side.
            mCitySelecteView.getmTvLeft().setText(cityName.cityName);
            mSearchTrainEntity.from = cityName.cityName;//存入查询条件
            //选中的cityName需要保存，用于刷新直接展示上一次用户选择的cityName
            SPUtils.getInstance("tmc_default_city").put("train_from", cityName.cityName);
        } else {
            mCitySelecteView.getmTvRigth().setText(cityName.cityName);
            mSearchTrainEntity.to = cityName.cityName;//存入查询条件
            SPUtils.getInstance("tmc_default_city").put("train_to", cityName.cityName);
        }

    }

    /**
     * Takes effect only if called before onCreateView, because the layout choice is made there.
     */
    public void setPermissions(TrainPermnissionEntity trainPermnissionEntity) {
        this.trainPermnissionEntity = trainPermnissionEntity;
    }

    //设置强制控制

    public void setControl() {
        // Reapplies an active train approval after the form is built. Non-empty approval cities
        // and date override the current values, and the same fields are shown again.
        if (MemoryCache.INSTANCE.isInTrainForcedControl && MemoryCache.INSTANCE.approvalTrainEntity != null) {
            mIncludeView.setVisibility(View.GONE);
            MemoryCache.INSTANCE.isInTrainForcedControl = true;
            ApprovalTrainEntity approvalTrainEntity = MemoryCache.INSTANCE.approvalTrainEntity;
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + approvalTrainEntity.approvalOrder);
            approvalOrder = approvalTrainEntity.approvalOrder;
            controlItemId = approvalTrainEntity.controlItemId;
            employeeIds = approvalTrainEntity.employeeIds;
            if (!approvalTrainEntity.startCity.isEmpty()) {
                mSearchTrainEntity.from = approvalTrainEntity.startCity;
            }
            if (!approvalTrainEntity.endCity.isEmpty()) {
                mSearchTrainEntity.to = approvalTrainEntity.endCity;
            }
            if (!approvalTrainEntity.startDate.isEmpty()) {
                mSearchTrainEntity.date = approvalTrainEntity.startDate;
                tripDate = mSearchTrainEntity.date;
            }
            // This uses tripDate even when the approval start date was empty, in which case the
            // date set by initTrainDate is kept.
            selectedYearMonthDayEntity = MyDateUtils.getYearMonthDayFromStr(tripDate);
            int calculateDays = MyDateUtils.calculateDays(selectedYearMonthDayEntity, currentDay);
            // When MyDateUtils.calculateDays reports a positive difference between the approval
            // date and today, the display and query fall back to today.
            if (calculateDays > 0) {
                selectedYearMonthDayEntity = currentDay;
                tripDate = currentDate;
            }
            tvTrainDate.setText(tripDate.substring(5, 7) + "月" + tripDate.substring(8, 10) + "日");
            tvTrainDateNote.setText(MyDateUtils.getDayLabelWithWeekDay(currentDate, tripDate, selectedYearMonthDayEntity.weekDay));
            mCitySelecteView.getmTvLeft().setText(mSearchTrainEntity.from);
            mCitySelecteView.getmTvRigth().setText(mSearchTrainEntity.to);
        }
    }

    /**
     * 开启强制控制
     */

    public void onEvent(ForceControlEvent event) {
        // Runs only once the view exists. It always hides the own/more selector, but it applies
        // cities and dates only for train approvals, and it sets the train approval flag in
        // MemoryCache.
        if (event != null && mIncludeView != null) {
            mIncludeView.setVisibility(View.GONE);
            if (event.mApprovalEntity instanceof ApprovalTrainEntity) {
                MemoryCache.INSTANCE.isInTrainForcedControl = true;
                ApprovalTrainEntity approvalTrainEntity = (ApprovalTrainEntity) event.mApprovalEntity;
                tvApprovalSheetBelow.setText(getString(R.string.approval_below) + approvalTrainEntity.approvalOrder);
                approvalOrder = approvalTrainEntity.approvalOrder;
                controlItemId = approvalTrainEntity.controlItemId;
                employeeIds = approvalTrainEntity.employeeIds;
                if (!approvalTrainEntity.startCity.isEmpty()) {
                    mSearchTrainEntity.from = approvalTrainEntity.startCity;
                }
                if (!approvalTrainEntity.endCity.isEmpty()) {
                    mSearchTrainEntity.to = approvalTrainEntity.endCity;
                }
                if (!approvalTrainEntity.startDate.isEmpty()) {
                    mSearchTrainEntity.date = approvalTrainEntity.startDate;
                    tripDate = mSearchTrainEntity.date;
                }
                // The same date fallback as setControl: a positive calculateDays result replaces
                // the approval date with today.
                selectedYearMonthDayEntity = MyDateUtils.getYearMonthDayFromStr(tripDate);
                int calculateDays = MyDateUtils.calculateDays(selectedYearMonthDayEntity, currentDay);
                if (calculateDays > 0) {
                    selectedYearMonthDayEntity = currentDay;
                    tripDate = currentDate;
                }
                tvTrainDate.setText(tripDate.substring(5, 7) + "月" + tripDate.substring(8, 10) + "日");
                tvTrainDateNote.setText(MyDateUtils.getDayLabelWithWeekDay(currentDate, tripDate, selectedYearMonthDayEntity.weekDay));
                mCitySelecteView.getmTvLeft().setText(mSearchTrainEntity.from);
                mCitySelecteView.getmTvRigth().setText(mSearchTrainEntity.to);
            }
        }
    }

    /**
     * 关闭强制控制
     */

    public void onEvent(OutForceControlEvent event) {
        // Ignored before onCreateView has found the views.
        if (mIncludeView == null) {
            return;
        }
        // With no stored token nothing changes. A business user in official mode gets the own/more
        // selector restored, and the note returns to the "choose OA" prompt.
        if (SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()) {
        } else if (mUserInfoDetailResBody.userType.equals("1") && SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
            initOrderForOwnOrMore();
            tvApprovalSheetBelow.setText(getString(R.string.please_choose_oa));
        }
    }


    /**
     * 行程管控，显示当前审批单号
     */

    public void onEvent(TripControlEvent event) {
        // Hides the own/more selector and shows the approval number currently cached in
        // MemoryCache, once the view exists.
        if (event != null && mIncludeView != null) {
            mIncludeView.setVisibility(View.GONE);
            tvApprovalSheetBelow.setText(getString(R.string.approval_below) + MemoryCache.INSTANCE.approvalOrder);
        }
    }


}
