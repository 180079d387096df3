/*
 * Hotel check-in and check-out date picker built on BaseCalendarActivity, opened with a serialized
 * H5CallTObject. onCreate reads the preselected range and title, binds the views, loads the day
 * limits from preferences, then builds the month range and starts the picker in MULTIPLE mode.
 * Taps reach onCellClick, which collects mSelectedCalendars: the first tap is check-in, and a
 * later tap within mMostCheckInDays completes the pair. The activity then returns both dates as
 * date strings with RESULT_OK and finishes. customizeCellFace and the is* overrides are base-class
 * hooks that decide each cell's label, colour and background.
 */
package com.beldarex.hotel.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.hotel.sp.HotelSharedPreferencesUtils;
import com.beldarex.hotel.utils.HotelUtils;
import com.beldarex.service.module.calendar.BaseCalendarActivity;
import com.beldarex.service.module.calendar.view.CalendarCellView;
import com.beldarex.service.module.calendar.view.CalendarPickerView;
import com.beldarex.service.module.calendar.view.MonthCellDescriptor;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.beldarex.utils.AnimationMagic;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * 酒店日历
 */
public class HotelCalendarActivity extends BaseCalendarActivity {

    /**
     * The key under which startActivityForResult stores the parameters and initBundle reads them
     * back, so both must use this same constant.
     */
    private static final String EXTRA_PICKCOMMONCALENDAR = "pickCommonCalendar";
    private CalendarPickerView mCalendar;
    private TextView message;
    private Calendar startDate, endDate;
    private int nextShowMonth = 3;
    private boolean mPreDaySelectable = false;//可选择日期的时候，是否能选择前一天
    /**
     * The initial selection passed to mCalendar.init, holding check-in and also check-out unless
     * this is an hour room. Taps do not update it, so calendarRefresh redraws this original pair.
     */
    private ArrayList<Date> mInAndOutDate = new ArrayList<>();
    /**
     * Taps accepted in this session, with check-in at index 0 and check-out at index 1. Its size
     * drives onCellClick: 0 means nothing is chosen, 1 means it is waiting for check-out, and 2
     * means the pair is returned.
     */
    private ArrayList<Calendar> mSelectedCalendars = new ArrayList<>();//已选中的日期
    /**
     * Lets the first tap wipe the preselected range drawn from mInAndOutDate before a new range is
     * built.
     */
    private boolean isFirstClick = true;
    private Calendar mComeCalendar, mLeaveCalendar;
    /**
     * In handleCalendar, today plus mMostShowDays - 1 gives both hotelEndDate and the month used
     * for endDate.
     */
    private int mMostShowDays = 0;//最多显示的天数
    private int mMostCheckInDays = 0;//最长入住天数
    /**
     * The last bookable day; customizeCellFace draws any later cell as if it were outside the
     * current month.
     */
    private Date hotelEndDate;
    private TextView mInterFloatTips;
    private boolean mIsInternational;//判断是国际还是国内
    private int activityCode;

    private boolean mIsHourRoom = false;//是否是钟点房
    private FrameLayout fl_hotel_calendar_message;
    private SharedPreferencesHelper shPrefUtils = HotelSharedPreferencesUtils.getSpHelper();

    /**
     * Passes the parameters as a serializable extra, so the result arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity context, H5CallTObject<PickCommonCalendarParamsObject> h5CallTObject, int requestCode) {
        Intent intent = new Intent(context, HotelCalendarActivity.class);
        intent.putExtra(EXTRA_PICKCOMMONCALENDAR, h5CallTObject);
        context.startActivityForResult(intent, requestCode);
        AnimationMagic.activityIn(context, R.anim.ani_bottom_in);
    }

    /**
     * Compares only year, month and day, so two Calendars on the same date match whatever their
     * time of day.
     */
    private static boolean sameDate(Calendar first, Calendar second) {
        return first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The order matters here. initBundle sets the preselected calendars and initData sets the day
     * limits, and handleCalendar needs both. If initBundle finishes early, the later steps still
     * run, and handleCalendar falls back to today and tomorrow because the calendars stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker_hotel);
        initBundle();
        initView();
        initData();
        handleCalendar();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path in this class goes through finish, so each one gets the bottom-out
        // animation.
        AnimationMagic.activityOut(this, R.anim.ani_bottom_out);
    }

    private void initBundle() {
        H5CallTObject<PickCommonCalendarParamsObject> object = (H5CallTObject<PickCommonCalendarParamsObject>) getIntent().getSerializableExtra(EXTRA_PICKCOMMONCALENDAR);
        // Without parameters the activity shows a toast and finishes, and mComeCalendar and
        // mLeaveCalendar stay null.
        if (object == null || object.param == null) {
            UiKit.showToast("参数错误", this);
            finish();
            return;
        }
        mComeCalendar = DateGetter.getInstance().calendar();
        mLeaveCalendar = DateGetter.getInstance().calendar();
        Date d1 = DateTimeUtils.parseFromDateOnly(object.param.selectedStartDate);
        Date d2 = DateTimeUtils.parseFromDateOnly(object.param.selectedEndDate);
        d1 = DateTimeUtils.clearTime(d1);
        d2 = DateTimeUtils.clearTime(d2);
        mComeCalendar.setTime(d1);
        mLeaveCalendar.setTime(d2);
        //设置title
        String title = object.param.title;
        // A null or empty title falls back to the default heading.
        title = TextUtils.isEmpty(title) ? "日期选择" : title;
        setTitle(title);
    }

    private void initView() {
        mCalendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        message = (TextView) findViewById(R.id.message);
        fl_hotel_calendar_message = (FrameLayout) findViewById(R.id.fl_hotel_calendar_message);
        TextView tvDateTips = (TextView) findViewById(R.id.tv_date_tips);
        mInterFloatTips = (TextView) findViewById(R.id.inter_float_tips);
        // The date tips and the floating hint are shown only in international mode.
        if (mIsInternational) {
            tvDateTips.setVisibility(View.VISIBLE);
            mInterFloatTips.setVisibility(View.VISIBLE);
        } else {
            tvDateTips.setVisibility(View.GONE);
            mInterFloatTips.setVisibility(View.GONE);
        }
        // Registers this activity with the picker, so taps arrive at onCellClick.
        mCalendar.setCellClickListener(this);
        mCalendar.setCellLookListener(this);
    }


    /**
     * Sets the visible range. It starts from today, or yesterday when mPreDaySelectable is set, or
     * the offset-adjusted today for international stays, and moves to the first of that month at
     * midnight. The end is today + mMostShowDays - 1, moved to the last day of its month. For
     * example, today 20 March with 59 days gives hotelEndDate 17 May and a grid from 1 March to 31
     * May.
     */
    private void handleCalendar() {
        startDate = DateGetter.getInstance().calendar();
        if (mIsInternational) {
            startDate = HotelUtils.getCalendar(mTimeOffSet);
        } else if (mPreDaySelectable) {
            startDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        startDate.set(Calendar.DATE, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        setMidnight(startDate);

        mInAndOutDate.clear();
        // Null only when initBundle returned early; the default range is then today and tomorrow.
        if (mComeCalendar == null || mLeaveCalendar == null) {
            String timeOffSet = "";
            if (mIsInternational) {
                timeOffSet = mTimeOffSet;
            }
            mComeCalendar = HotelUtils.getCalendar(timeOffSet);
            mLeaveCalendar = HotelUtils.getCalendar(timeOffSet);
            mLeaveCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        mInAndOutDate.add(mComeCalendar.getTime());
        // An hour room preselects only the check-in day.
        if (!mIsHourRoom) {
            mInAndOutDate.add(mLeaveCalendar.getTime());
        }
        nextShowMonth = 3;
         Calendar c2 = DateGetter.getInstance().calendar();
        c2.add(Calendar.DAY_OF_MONTH, mMostShowDays - 1);
        hotelEndDate = c2.getTime();
        getFestval();
        endDate = DateGetter.getInstance().calendar();
        endDate.add(Calendar.DAY_OF_MONTH, mMostShowDays - 1);
        endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Must run after getFestval and after both bounds are set, because init receives the
        // finished range and the initial selection.
        mCalendar.init(CalendarPickerView.SelectionMode.MULTIPLE, mInAndOutDate, startDate.getTime(), endDate.getTime());
    }

    private void initData() {
        // The show-days and stay limits are read from separate preference keys for international
        // and domestic hotels.
        mMostShowDays = mIsInternational ? shPrefUtils.getInt("international_hotel_calendar_most_show_days", 59): shPrefUtils.getInt("hotel_calendar_most_show_days", 59);
        mMostCheckInDays = mIsInternational ? shPrefUtils.getInt("international_hotel_calendar_max_check_in_days",30):shPrefUtils.getInt("hotel_calendar_max_check_in_days",20);
        LogCat.e("xxx", String.valueOf(mMostCheckInDays));
    }

    @Override
    public void onCellClick(Calendar cell) {
        // The first tap clears the come and leave flags and the picker's own selection lists.
        // Without this, the preselected range would stay highlighted next to the new taps.
        if (isFirstClick) {
            for (MonthCellDescriptor cellDescriptor : mCalendar.getSelectedCells()) {
                cellDescriptor.setSelected(false);
                cellDescriptor.isCome = false;
                cellDescriptor.isLeave = false;
            }
            mCalendar.getSelectedCells().clear();
            mCalendar.getSelectedCals().clear();
            isFirstClick = false;
        }

        // Moving the cell to midnight makes the day difference and the before/after checks compare
        // whole days.
        setMidnight(cell);
        if (mIsHourRoom) {
            //钟点房
            handleHourRoom(cell);
            return;
        } else {
            //普通房
            // 从未选择过选择第一天
            if (mSelectedCalendars.size() == 0) {
                mSelectedCalendars.add(cell);
                message.setText(R.string.hotel_Calendar_leave_toast);
                mInterFloatTips.setText(R.string.hotel_Calendar_leave_toast);
                showBetweenBg(false);
                // 选择的比开始时间大，校验入住最长天数
            } else if (cell.after(mSelectedCalendars.get(0))) {
                // Whole days between check-in and the tapped cell, found by integer division by
                // 86,400,000 ms. For example, with a limit of 20 and check-in on the 1st, a tap on
                // the 21st (20 days) is accepted and a tap on the 22nd (21 days) opens the dialog.
                int days = (int) ((cell.getTimeInMillis() - mSelectedCalendars.get(0).getTimeInMillis()) / (24 * 60 * 60 * 1000));
                // The tip holds the stay limit and one of two contact strings chosen by
                // mIsInternational.
                String  strTips = getResources().getString(R.string.hotel_max_check_in_tip, mMostCheckInDays, mIsInternational ? "4000-000-001" : "4000-000-002");
                if (days <= mMostCheckInDays) {
                    mSelectedCalendars.add(cell);
                    showBetweenBg(true);
                } else {
                    // The message bar is hidden while the dialog is open. Confirming brings it
                    // back and asks for check-out again, and check-in stays selected because the
                    // list size is still 1.
                    fl_hotel_calendar_message.setVisibility(View.GONE);
                    CommonDialogFactory.createSingle(mActivity, strTips, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fl_hotel_calendar_message.setVisibility(View.VISIBLE);
                            message.setText(R.string.hotel_Calendar_leave_toast);
                            mInterFloatTips.setText(R.string.hotel_Calendar_leave_toast);
                        }
                    }).show();
                    showBetweenBg(false);
                }

                //重新选择开始时间
            } else if (cell.before(mSelectedCalendars.get(0))) {
                mSelectedCalendars.remove(0);
                mSelectedCalendars.add(cell);
                message.setText(R.string.hotel_Calendar_leave_toast);
                mInterFloatTips.setText(R.string.hotel_Calendar_leave_toast);
                showBetweenBg(false);
                //点击同一天则取消选择，日期格式化后比较
            } else if (sdfDateFormat.format(mSelectedCalendars.get(0).getTime()).equals(sdfDateFormat.format(cell.getTime()))) {
                mSelectedCalendars.clear();
                message.setText(R.string.hotel_Calendar_come_toast);
                mInterFloatTips.setText(R.string.hotel_Calendar_come_toast);
            }
        }

        //选择结束时间
        if (mSelectedCalendars.size() >= 2) {
            Intent intent = new Intent();
            intent.putExtra("selectedDate", cell);
            String startDate = DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.format(mSelectedCalendars.get(0).getTime());
            intent.putExtra("selectedStartDate", startDate);
            String endDate = DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.format(mSelectedCalendars.get(1).getTime());
            intent.putExtra("selectedEndDate", endDate);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Shows or hides the range-strip background on both selected-cell backgrounds held by the base
     * class.
     */
    private void showBetweenBg(boolean isShowBetWeenBg){
        firstClickBg.showBg(isShowBetWeenBg);
        secondClickBg.showBg(isShowBetWeenBg);
    }

    /**
     * Adds the tapped day and the following day, sorts them, and returns both as Calendar extras
     * on the launching intent under activityCode. This differs from the RESULT_OK date strings
     * returned by the normal path.
     */
    private void handleHourRoom(Calendar cell) {
        message.setText(R.string.hotel_Calendar_leave_toast);
        mSelectedCalendars.add(cell);
        Calendar nextCal= (Calendar) cell.clone();
        nextCal.add(Calendar.DAY_OF_MONTH,1);
        mSelectedCalendars.add(nextCal);//钟点房默认只要入住日期,离店日期为下一天
        Intent intent = getIntent();
        Collections.sort(mSelectedCalendars);
        intent.putExtra("comeCalendar", mSelectedCalendars.get(0));
        intent.putExtra("leaveCalendar", mSelectedCalendars.get(1));
        setResult(activityCode, intent);
        finish();
    }


    /**
     * Builds each cell's text, size and colours from base-class helpers. Cells after hotelEndDate
     * are treated as outside the current month. The second line is then chosen in order: check-in
     * label, check-out label, the late-night label for the extra previous day, or blank.
     */
    @Override
    public void customizeCellFace(CalendarCellView cellView, MonthCellDescriptor descriptor) {
        int priceTextColor = getCellPriceTextColor(descriptor);
        float textSize = getInitialTextSize(descriptor);
        String text = getInitialContent(descriptor);

        cellView.setTextSize(textSize);
        boolean currentMonth = descriptor.isCurrentMonth();
        if (hotelEndDate != null && descriptor.getDate().after(hotelEndDate)) {
            currentMonth = false;
        }
        int textColor = getCellTextColor(descriptor, currentMonth, cellView);
        SpannableStringBuilder sb = highlight(text, textColor, priceTextColor, (int) priceTextsize);
        setCellView(descriptor, currentMonth, cellView);

        //可点且入住
        if (descriptor.isSelected() && descriptor.isCome) {
            HotelUtils.setSpannableText(mActivity, cellView, textColor, String.valueOf(sb), "\n\n" + (TextUtils.isEmpty(getFirstSelectedCellText()) ? "" : getFirstSelectedCellText()), 14, 12);
        } else if (descriptor.isSelected() && descriptor.isLeave) {//可点且离店
            HotelUtils.setSpannableText(mActivity, cellView, textColor, String.valueOf(sb), "\n\n" + (TextUtils.isEmpty(getSecondSelectedCellText()) ? "" : getSecondSelectedCellText()), 14, 12);
        } else if (isExtraPreDay(descriptor.getDate())) {
            HotelUtils.setSpannableText(mActivity, cellView, textColor, String.valueOf(sb), "\n\n深夜", 14, 12);
        } else if (isbetweenDates(descriptor.getDate())) {//中间
            HotelUtils.setSpannableText(mActivity, cellView, textColor, String.valueOf(sb), "\n\n", 14, 12);
        } else {
            HotelUtils.setSpannableText(mActivity, cellView, textColor, String.valueOf(sb), "\n\n", 14, 12);//未选中
        }


    }

    @Override
    public void calendarRefresh() {
        // Re-initialises with mInAndOutDate and the same bounds, so taps made before the refresh
        // are not kept in the picker.
        mCalendar.init(CalendarPickerView.SelectionMode.MULTIPLE, mInAndOutDate, startDate.getTime(), endDate.getTime());
    }

    /**
     * The threshold is now minus one day, or two days when mPreDaySelectable, plus mTimeOffSet
     * minutes (0 if unparsable). For example, at 10:00 on the 20th with offset 0 the threshold is
     * 10:00 on the 19th, so midnight on the 19th counts as before and midnight on the 20th does
     * not.
     */
    @Override
    protected boolean isBeforeMinDay(Date date){
        Calendar thisDate = DateGetter.getInstance().calendar();
        thisDate.add(Calendar.DAY_OF_MONTH, -1);
        if (mPreDaySelectable) {
            thisDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        thisDate.add(Calendar.MINUTE, StringConversionUtil.parseInt(mTimeOffSet,0));
        return date.before(thisDate.getTime());
    }

    /**
     * True only for a domestic stay with mPreDaySelectable when the date equals yesterday's
     * midnight exactly. Such a cell gets the late-night label.
     */
    @Override
    public boolean isExtraPreDay(Date date){
        boolean result = false;
        if (mIsInternational) {
            return false;
        }
        Calendar dateCal = DateGetter.getInstance().calendar();
        dateCal.add(Calendar.DAY_OF_MONTH, -1);
        setMidnight(dateCal);
        if (mPreDaySelectable && dateCal.getTimeInMillis() == date.getTime()) {
            result = true;
        }
        return result;
    }

    /**
     * True only when the picker holds exactly two dates and the date falls strictly between them,
     * so the endpoints themselves are excluded.
     */
    @Override
    public boolean isbetweenDates(Date date){
        return (mCalendar.getSelectedCals() != null && mCalendar.getSelectedCals().size() == 2) &&
                (date.after(mCalendar.getSelectedCals().get(0).getTime()) && date.before(mCalendar.getSelectedCals().get(1).getTime()));
    }

    @Override
    public boolean isComeSelectedBgNormal(Date date){
        //入住日期的背景不连续
        boolean isDisPlayComeNormalBg = false;
        Calendar c = DateGetter.getInstance().calendar();
        c.setTime(date);
        int weekIndex = c.get(Calendar.DAY_OF_WEEK);
        Calendar electeCal = (Calendar) c.clone();
        electeCal.set(Calendar.DAY_OF_MONTH, electeCal.getActualMaximum(Calendar.DAY_OF_MONTH));//月底
        // The check-in background stands alone when only one date is chosen, or the date is a
        // Saturday, or it is the last day of its month.
        if (mCalendar.getSelectedCals().size() == 1 || Calendar.SATURDAY == weekIndex || sameDate(c, electeCal)) {
            isDisPlayComeNormalBg = true;
        }
        return isDisPlayComeNormalBg;
    }

    @Override
    public boolean isLeaveSelectedBgNormal(Date date){
        //离店日期的背景不连续
        boolean isDisPlayLeaveNormalBg = false;
        Calendar c = DateGetter.getInstance().calendar();
        c.setTime(date);
        int weekIndex = c.get(Calendar.DAY_OF_WEEK);
        Calendar electeCal = (Calendar) c.clone();
        electeCal.set(Calendar.DAY_OF_MONTH, electeCal.getActualMinimum(Calendar.DAY_OF_MONTH));//月初
        // The check-out background stands alone on a Sunday or on the first day of its month.
        if (Calendar.SUNDAY == weekIndex || sameDate(c, electeCal)) {
            isDisPlayLeaveNormalBg = true;
        }
        return isDisPlayLeaveNormalBg;
    }


    @Override
    protected String getTrackName(){
        return mIsInternational ? "InterHotelCalendarActivity" : "HotelCalendarActivity";
    }


    /**
     * When only check-in has been chosen, backing out still returns it, with the next day as
     * check-out, under activityCode. With no date or a complete pair, no result is set here before
     * the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        //回退拿到选择的值
        if (mSelectedCalendars.size() == 1) {
            Intent intent = getIntent();
            Calendar cell = mSelectedCalendars.get(0);
            intent.putExtra("comeCalendar", cell);
            Calendar leave= (Calendar) cell.clone();
            leave.add(Calendar.DAY_OF_MONTH,1);
            intent.putExtra("leaveCalendar",leave);
            setResult(activityCode, intent);
        }
        super.onBackPressed();
    }

    /**
     * These labels are read by customizeCellFace for the selected check-in and check-out cells.
     */
    @Override
    public String getFirstSelectedCellText(){
        return  "入住";
    }

    @Override
    public String getSecondSelectedCellText() {
        return "离店";
    }
}
