/*
 * Runs a flight-search screen with two tabs: tab 0 searches by flight number and tab 1 by a
 * departure and arrival city pair. onCreate binds the views, sets up tabs, toolbar, date label and
 * input watcher, then initData sets dateStr to today and restores the last picked cities from
 * preferences, and getData picks a tab from the launching intent. The date and city pickers report
 * back through onActivityResult, which updates dateStr, the city labels and the saved preferences.
 * The search button or the keyboard Go action validates input and opens AirListActivity; when that
 * search returns RESULT_OK, this screen closes. dateStr is the shared state: initData and the
 * calendar result write it, and goSelectDate and checkAirNum read it.
 */
package com.beldarex.mixapp.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.activity.PickFlightCityActivity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.fragment.PickFlightFragment;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.utils.TrackUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 搜索航班界面
 */
public class SearchAirLineActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Intent extra read by getData; a missing extra reads as 0, which matches neither TYPE_
     * constant and so leaves the tab selection alone.
     */
    public static final String KEY_TYPE = "btn_type";
    /**
     * Request codes that onActivityResult uses to tell which picker or search has returned.
     */
    private static final int REQUEST_CODE_CALENDAR = 0x0065;
    private static final int REQUEST_CODE_START_CITY = 0x0066;
    private static final int REQUEST_CODE_END_CITY = 0x0067;
    /**
     * Keys in the "tmcSP" preferences that keep the last picked cities between launches of this
     * screen.
     */
    private static final String SAVED_START_CITY = "saved_start_city";
    private static final String SAVED_END_CITY = "saved_end_city";

    /**
     * Search request; a RESULT_OK for this code makes the screen finish.
     */
    public static final int REQUEST_CODE_SEARCH_FLIGHTS = 0x0068;

    public static final int TYPE_MODIFY_FLIGHT_INFO = 1;
    public static final int TYPE_SELECT_AIRPORT = 2;

    /**
     * Set from preferences or the city picker; exchangeCity swaps only the TextViews, so these
     * fields and the saved values keep the names from before the swap.
     */
    private String mStartCity;
    private String mEndCity;

    @BindView(R.id.tl_search_airline)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.til_input_number_airline)
    TextInputLayout tilAirNumber;
    @BindView(R.id.et_num_airline)
    TextInputEditText etAirNO;
    @BindView(R.id.v1_line_airline)
    View vLine;
    @BindView(R.id.btn_search_airline)
    Button btnSearch;

    @BindView(R.id.tv_start_city_airline)
    TextView tvStartCity;
    @BindView(R.id.tv_end_city_airline)
    TextView tvEndCity;
    @BindView(R.id.iv_flight_airline)
    ImageView ivIconFlight;
    @BindView(R.id.tv_date_airline)
    TextView tvDate;
    @BindView(R.id.cl_select_city_airline)
    ConstraintLayout clCity;
    @BindView(R.id.iv_bg_flight_airline)
    ImageView ivICON;

    private SPUtils spUtils = SPUtils.getInstance("tmcSP");
    /**
     * Departure date in yyyy-MM-dd form; goSelectDate parses this exact pattern, so every writer
     * must keep it.
     */
    private String dateStr;

    /**
     * Starts the screen from the fragment so the result goes to the fragment's onActivityResult;
     * the context only builds the intent, and no KEY_TYPE extra is added, so getData selects no
     * tab.
     */
    public static void actionActivityForResult(PickFlightFragment activity, Context context, int requestCode) {
        Intent intent = new Intent(context, SearchAirLineActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_airline);
        ButterKnife.bind(this);
        initView();
        initData();
        getData(getIntent());
    }

    /**
     * A missing preference reads as empty, so TextUtils.isEmpty leaves the layout's default city
     * text in place.
     */
    private void initData() {
        dateStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        mStartCity = spUtils.getString(SAVED_START_CITY);
        mEndCity = spUtils.getString(SAVED_END_CITY);
        if (!TextUtils.isEmpty(mStartCity)) {
            tvStartCity.setText(mStartCity);
        }
        if (!TextUtils.isEmpty(mEndCity)) {
            tvEndCity.setText(mEndCity);
        }
    }

    private void initView() {
        //1 tab
        mTabLayout.addOnTabSelectedListener(this);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorToolbarBlue));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.colorSubTitleBlack),
                getResources().getColor(R.color.colorToolbarBlue));
        //2 toolbar
        mToolbar.setTitle("");
        // The toolbar back arrow just finishes the screen without setting a result.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //3 date
        diffSizeText(TmcUtils.getDayWeek(System.currentTimeMillis()));
        //4 edit
        etAirNO.addTextChangedListener(mTextWatcher);
    }

    /**
     * Shrinks the last two characters of the date label to an absolute size of 32 px; a
     * 10-character label gets the span over indices 8 to 10. A string shorter than two characters
     * would make setSpan throw.
     */
    private void diffSizeText(String time) {
        SpannableStringBuilder builder = new SpannableStringBuilder(time);
        builder.setSpan(new AbsoluteSizeSpan(32), time.length() - 2, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDate.setText(builder);
    }

    /**
     * Tab 0 also clears and focuses the number field so a changed flight number is typed from
     * scratch.
     */
    private void getData(Intent intent) {
        int type = intent.getIntExtra(KEY_TYPE, 0);
        if (type == TYPE_MODIFY_FLIGHT_INFO) {
            mTabLayout.getTabAt(0).select();
            etAirNO.setText("");
            etAirNO.requestFocus();
        } else if (type == TYPE_SELECT_AIRPORT) {
            mTabLayout.getTabAt(1).select();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
    }

    /**
     * tab点击切换的时候
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Shows the panel for the chosen tab; onTabUnselected hides the other one, and each switch
        // is tracked.
        switch (tab.getPosition()) {
            case 0:
                tilAirNumber.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                // Clears any old number whenever the number tab is entered.
                etAirNO.setText("");
                sendTrack("查询航班tab", "^航班号^");
                break;
            case 1:
                clCity.setVisibility(View.VISIBLE);
                // The city tab uses pickers rather than typing, so the keyboard is hidden.
                KeyboardUtils.hideSoftInput(this);
                sendTrack("查询航班tab", "^起将城市^");
                break;
            default:
                break;
        }
    }

    /**
     * tab没有选中的时候
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // INVISIBLE rather than GONE keeps the hidden panel's space reserved.
        switch (tab.getPosition()) {
            case 0:
                tilAirNumber.setVisibility(View.INVISIBLE);
                vLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                clCity.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 航班号输入监听，禁止只输入空格
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rejects only text that is exactly one space; the clear() fires this again with empty
            // text, which passes. Other whitespace is caught later by the regex in checkAirNum.
            if (s.toString().equals(" ")) {
                ToastUtils.showShort("请不要输入空格");
                s.clear();
            }
        }
    };

    @OnClick({R.id.btn_search_airline, R.id.tv_date_airline, R.id.iv_flight_airline,
            R.id.tv_start_city_airline, R.id.tv_end_city_airline})
    public void doClick(View view) {
        // Routes each bound click: date opens the calendar, the button searches, the city labels
        // open the picker with their own request code, and the plane icon swaps the cities.
        switch (view.getId()) {
            case R.id.tv_date_airline:
                goSelectDate();
                break;
            case R.id.btn_search_airline:
                checkAirNum();
                break;
            case R.id.tv_end_city_airline:
                PickFlightCityActivity.actionActivityForResult(this, REQUEST_CODE_END_CITY);
                break;
            case R.id.tv_start_city_airline:
                PickFlightCityActivity.actionActivityForResult(this, REQUEST_CODE_START_CITY);
                break;
            case R.id.iv_flight_airline:
                exchangeCity();
                circleIcon();
                break;
            default:
                break;
        }
    }

    /**
     * 转换icon动画
     */
    private void circleIcon() {
        // Rotates the background image ivICON, not the clicked icon, one full turn (0 to 360
        // degrees) over 600 ms.
        ObjectAnimator animRotate = ObjectAnimator.ofFloat(ivICON, "rotation", 0f, 360f);
        animRotate.setDuration(600);
        animRotate.start();
    }

    /**
     * 键盘搜索事件
     */
    @OnEditorAction(R.id.et_num_airline)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action searches and is consumed; returning false lets other actions keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            checkAirNum();
            return true;
        }
        return false;
    }


    /**
     * 选择日历界面跳转
     */
    private void goSelectDate() {
        // Parses dateStr back to millis so the calendar opens on the date currently chosen, while
        // the selectable range is built from the current time.
        long time = TimeUtils.string2Millis(dateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        DateYearMonthDayEntity bean = TmcUtils.millisToBean(time);
        FlightDateRangeEntity startBean = TmcUtils.millisToEndBean(System.currentTimeMillis());
        Intent intent = new Intent(this, FlightMonthActivity.class);
        intent.putExtra("departure_date", bean);
        intent.putExtra("range_date", startBean);
        intent.putExtra("title", "选择日期");
        startActivityForResult(intent, REQUEST_CODE_CALENDAR);

    }

    /**
     * 检查航班号
     * 并跳转
     */
    private void checkAirNum() {
        // Validation applies only to the flight-number tab. Length comes from the untrimmed text,
        // so it must be 4 to 7 characters, and the regex then allows only ASCII letters and
        // digits: "CA1234" passes, while "CA 12" has the right length but fails the regex.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            String trim = etAirNO.getText().toString();
            if (TextUtils.isEmpty(trim) || trim.length() < 4 || trim.length() > 7) {
                ToastUtils.showShort("请输入4~7位航班号");
                return;
            }
            if (!RegexUtils.isMatch("^[A-Za-z0-9]+$", trim) || trim.trim().isEmpty()) {
                ToastUtils.showShort("请输入正确航班号");
                return;
            }
        }

        if (mTabLayout.getSelectedTabPosition() == 0) {
            String trim = etAirNO.getText().toString().trim();
            AirListActivity.actionActivityForResult(this, dateStr, "", "", trim, REQUEST_CODE_SEARCH_FLIGHTS);
            // Tracking value for "CA1234" becomes "^^查询^CA1234^" followed by dateStr and "^".
            String format = String.format("^查询^%s^%s", trim, dateStr);
            sendTrack("航班号", "^" + format + "^");
        } else {
            // The city tab sends whatever the labels show, including the layout defaults, with no
            // check.
            String startCity = tvStartCity.getText().toString();
            String endCity = tvEndCity.getText().toString();
            AirListActivity.actionActivityForResult(this, dateStr, startCity, endCity, "", REQUEST_CODE_SEARCH_FLIGHTS);
            String format = String.format("^查询^%s^%s^%s", startCity, endCity, dateStr);
            sendTrack("起将城市", "^" + format + "^");
        }

    }

    /**
     * 交换城市名称
     */
    private void exchangeCity() {
        // Swaps the two label texts, then slides each label from an offset back to 0. For example,
        // with the icon's right edge at 500 and the start label's right edge at 300, the start
        // label starts 200 px to the right and moves back into place.
        String startName = tvStartCity.getText().toString();
        String endName = tvEndCity.getText().toString();

        int distance1 = ivIconFlight.getRight() - tvStartCity.getRight();
        ObjectAnimator animString1 = ObjectAnimator.ofFloat(tvStartCity, "translationX", distance1, 0);
        tvStartCity.setText(endName);
        animString1.setDuration(600);
        animString1.start();

        int distance2 = ivIconFlight.getLeft() - tvEndCity.getLeft();
        ObjectAnimator animString2 = ObjectAnimator.ofFloat(tvEndCity, "translationX", distance2, 0);
        tvEndCity.setText(startName);
        animString2.setDuration(600);
        animString2.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another code, so the date and cities stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CALENDAR:
                    DateYearMonthDayEntity bean = (DateYearMonthDayEntity) data.getSerializableExtra("daparture_date");
                    String beanToString = TmcUtils.beanToString(bean);
                    diffSizeText(beanToString);
                    // Zero-pads month and day to match the yyyy-MM-dd pattern; month 3 and day 7
                    // give "-03-07".
                    dateStr = String.format(Locale.getDefault(), "%s-%02d-%02d", bean.year, bean.month, bean.day);
                    break;
                case REQUEST_CODE_START_CITY:
                    mStartCity = data.getStringExtra("picked_city");
                    // Saved so the next initData restores this city.
                    spUtils.put(SAVED_START_CITY, mStartCity);
                    tvStartCity.setText(mStartCity);
                    break;
                case REQUEST_CODE_END_CITY:
                    mEndCity = data.getStringExtra("picked_city");
                    spUtils.put(SAVED_END_CITY, mEndCity);
                    tvEndCity.setText(mEndCity);
                    break;
                case REQUEST_CODE_SEARCH_FLIGHTS:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送统计
     */
    private void sendTrack(String event, String value) {
        // Every event goes under the same fixed event id, with the tab or search kind as the
        // sub-event.
        TrackUtils.setTrackEventWithValue(this, "slgyc_chaxunhb", event, value);
    }
}
