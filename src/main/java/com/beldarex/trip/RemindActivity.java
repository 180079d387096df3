/*
 * Lets the user pick when to be reminded about a journey. onCreate reads the start time, the
 * all-day flag, two precomputed reminder-time lists and the previous selection, then builds one
 * checkable row per preset whose time is still ahead, plus a row for an earlier custom time.
 * Tapping a row, "none" (tv_null) or a time set in the picker goes through onBackPressed(true),
 * which records a tracking event, returns the choice in the result intent and finishes.
 * lastChecked holds the one checked row, so each new choice unchecks the last one. A choice whose
 * time has passed by the tap shows a dialog that returns RESULT_REFRESH instead.
 */
package com.beldarex.trip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beldarex.R;
import com.beldarex.entity.obj.JourneyItemObj;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.TrackUtils;
import com.beldarex.widget.DatePickerPopupWindow;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 行程提醒
 *
 */
public class RemindActivity extends ActionBarActivity {
    /**
     * 行程开始时间
     */
    public static final String EXTRA_START_TIME = "start_time";
    /**
     * 行程对象
     */
    public static final String EXTRA_REMIND_JOURNEY_ITEM = "journey_item";
    /**
     * 跨天行程
     */
    public static final String EXTRA_ALL_DAY = "all_day";
    /**
     * 跨天提醒时间
     */
    public static final String EXTRA_REMIND_ALL_DAY_ITEM = "all_day_item";
    /**
     * 不跨天提醒时间
     */
    public static final String EXTRA_REMIND_NOT_ALL_DAY_ITEM = "not_all_day_item";
    /**
     * 选中的提醒时间
     */
    public static final String EXTRA_REMIND_TIME = "remind_time";
    /**
     * 选中的提醒时间
     */
    public static final String EXTRA_REMIND_TIME_VALUE = "remind_time_value";
    /**
     * 提醒时间
     */
    public static final String EXTRA_REMIND_NOTIFY_TIME = "notify_time";
    /**
     * 结果刷新
     */
    public static final int RESULT_REFRESH = 10;
    /**
     * 不跨天提醒选项
     */
    public static final String[] NOT_ALL_DAY_ITEMS = new String[]{"行程开始时", "提前5分钟", "提前15分钟",
            "提前30分钟", "提前1小时", "提前2小时",};
    /**
     * 跨天提醒选项
     */
    public static final String[] ALL_DAY_ITEMS = new String[]{"当天（09:00）", "提前1天（20：00）",
            "提前2天（20：00）",};
    @BindView(R.id.tv_null)
    CheckedTextView tvNull;
    @BindView(R.id.ll_popupbg)
    LinearLayout llPopBg;
    /**
     * Chooses which label array and which time list initView uses, and the tracking value sent in
     * onBackPressed(boolean).
     */
    private boolean isAllDay;
    /**
     * Label of the chosen row: a preset label, a custom time text in
     * DateTools.DATE_FORMAT_DEFAULT, or null for "none"; it is returned as EXTRA_REMIND_TIME.
     */
    private String selectedItem;
    /**
     * The row now shown as checked; it may be tvNull, a preset row or the custom row.
     */
    private Checkable lastChecked;
    /**
     * Reminder moment for the chosen row, or null for "none"; only when it is non-null is
     * notifyTime formatted from it.
     */
    private Calendar selectedCalendar;
    /**
     * 结果
     *
     */
    private String notifyTime;
    /**
     * Read from the intent and put back unchanged into the result intent.
     */
    private JourneyItemObj journeyItem;
    /**
     * 行程开始时间
     */
    private Calendar startTime;
    /**
     * 跨天提醒时间集合
     */
    private ArrayList<Calendar> allDayTimeList = new ArrayList<>();
    /**
     * 不跨天提醒时间集合
     */
    private ArrayList<Calendar> notAllDayTimeList = new ArrayList<>();
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    private Unbinder unbinder;
    /**
     * Row for a custom time, created at most once and reused, so the list never holds more than
     * one custom row.
     */
    private RelativeLayout customTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_activity);
        unbinder = ButterKnife.bind(this);
        initBundle(getIntent());
        // Without a start time initBundle has already shown a dialog that finishes on tap, so no
        // rows are built.
        if (startTime == null) {
            return;
        }
        initView();
    }

    /**
     * 初始化参数
     *
     */
    private void initBundle(Intent intent) {
        startTime = (Calendar) intent.getSerializableExtra(EXTRA_START_TIME);
        journeyItem = (JourneyItemObj) intent.getSerializableExtra(EXTRA_REMIND_JOURNEY_ITEM);
        isAllDay = intent.getBooleanExtra(EXTRA_ALL_DAY, false);
        if (startTime == null) {
            CommonDialogFactory.createSingle(mActivity, "请先设置开始时间", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
            return;
        }
        Calendar today = Calendar.getInstance();
        CalendarUtils.clearTime(today);
        // today becomes yesterday at 00:00, so an all-day trip counts as started only if its date
        // is yesterday or earlier. Today is the 10th: a start on the 9th gives !today.before(...)
        // true and the dialog; a start on the 10th is still allowed.
        today.add(Calendar.DAY_OF_YEAR, -1);
        Calendar startTimeNoHour = (Calendar) startTime.clone();
        CalendarUtils.clearTime(startTimeNoHour);
        // Unlike the null check above, this branch does not return: the lists and selection are
        // still read and the rows are built under the dialog.
        if (!isAllDay && startTime.before(Calendar.getInstance())
                || (isAllDay && !today.before(startTimeNoHour))) {
            CommonDialogFactory.createSingle(mActivity, "行程已开始，不支持设置提醒", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        }
        allDayTimeList = (ArrayList<Calendar>) intent.getSerializableExtra(EXTRA_REMIND_ALL_DAY_ITEM);
        notAllDayTimeList = (ArrayList<Calendar>) intent.getSerializableExtra(EXTRA_REMIND_NOT_ALL_DAY_ITEM);
        selectedItem = intent.getStringExtra(EXTRA_REMIND_TIME);
    }

    /**
     * 初始化组件
     *
     */
    private void initView() {
        setTitle("提醒");
        setBackEnabled();
        setNavigationIcon(R.drawable.icon_cancel_text);
        if (isAllDay) {
            String[] items = ALL_DAY_ITEMS;
            List<Calendar> timeList = allDayTimeList;
            // timeList.get(i) needs the list to hold at least as many entries as there are labels,
            // in the same order.
            for (int i = 0, length = items.length; i < length; ++i) {
                final Calendar calendar = timeList.get(i);
                // Rows are built only for times still in the future; a preset that has passed gets
                // no row at all.
                if (calendar.after(Calendar.getInstance())) {
                    final String item = items[i];
                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_remind_list, llRemind, false);
                    final CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.tv_time);
                    textView.setText(item);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // Checked again on tap because the screen may stay open past the
                           // reminder time: a row built at 09:59 for 10:00 and tapped at 10:01
                           // shows the expiry dialog.
                           if (calendar.before(Calendar.getInstance())) {
                                CommonDialogFactory.createSingle(mActivity, "该提醒时间已过期，请重新选择", "重新选择", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setResult(RESULT_REFRESH);
                                        finish();
                                    }
                                }).show();
                                return;
                            }
                            selectedItem = item;
                            selectedCalendar = calendar;
                            if (lastChecked != null) {
                                lastChecked.setChecked(false);
                            }
                            textView.setChecked(true);
                            onBackPressed(true);
                        }
                    });
                    // Pre-checks the row whose label matches the selection passed in by the
                    // caller.
                    if (TextUtils.equals(selectedItem, item)) {
                        textView.setChecked(true);
                        lastChecked = textView;
                    }
                    llRemind.addView(view);
                }
            }
        } else {
            String[] items = NOT_ALL_DAY_ITEMS;
            List<Calendar> timeList = notAllDayTimeList;
            // Same index pairing as the all-day loop, with NOT_ALL_DAY_ITEMS and
            // notAllDayTimeList.
            for (int i = 0, length = items.length; i < length; ++i) {
                final Calendar calendar = timeList.get(i);
                if (calendar.after(Calendar.getInstance())) {
                    final String item = items[i];
                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_remind_list, llRemind, false);
                    final CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.tv_time);
                    textView.setText(item);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (calendar.before(Calendar.getInstance())) {
                                CommonDialogFactory.createSingle(mActivity, "该提醒时间已过期，请重新选择", "重新选择", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setResult(RESULT_REFRESH);
                                        finish();
                                    }
                                }).show();
                                return;
                            }
                            selectedItem = item;
                            selectedCalendar = calendar;
                            if (lastChecked != null) {
                                lastChecked.setChecked(false);
                            }
                            textView.setChecked(true);
                            onBackPressed(true);
                        }
                    });
                    if (TextUtils.equals(selectedItem, item)) {
                        textView.setChecked(true);
                        lastChecked = textView;
                    }
                    llRemind.addView(view);
                }
            }
        }
        // Any non-null selection that is not "无" and not a preset label is taken as a custom time
        // string in DateTools.DATE_FORMAT_DEFAULT format and gets its own row.
        if (selectedItem != null && !TextUtils.equals("无", selectedItem)
                && !Arrays.asList(NOT_ALL_DAY_ITEMS).contains(selectedItem)
                && !Arrays.asList(ALL_DAY_ITEMS).contains(selectedItem)) {
            customTimeView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_remind_list, llRemind, false);
            final CheckedTextView textView = (CheckedTextView) customTimeView.findViewById(R.id.tv_time);
            textView.setText(selectedItem);
            // Starts at the current time; if the text fails to parse, the calendar keeps that
            // value.
            final Calendar calendar = Calendar.getInstance();
           try {
                calendar.setTime(DateTools.DATE_FORMAT_DEFAULT.parse(selectedItem));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            customTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (calendar.before(Calendar.getInstance())) {
                        CommonDialogFactory.createSingle(mActivity, "该提醒时间已过期，请重新选择", "重新选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(RESULT_REFRESH);
                                finish();
                            }
                        }).show();
                        return;
                    }
                    selectedItem = textView.getText().toString();
                    selectedCalendar = calendar;
                    if (lastChecked != null) {
                        lastChecked.setChecked(false);
                    }
                    textView.setChecked(true);
                    onBackPressed(true);
                }
            });
            llRemind.addView(customTimeView);
            // No preset label matched this selection, so the custom row is the only checked row at
            // this point.
            textView.setChecked(true);
            lastChecked = textView;
        }
        // Nothing matched, so "none" is shown as the current choice.
        if (lastChecked == null) {
            tvNull.setChecked(true);
            lastChecked = tvNull;
        }
        // Hides the list when every preset has passed and there is no custom row; the picker
        // callback makes it visible again.
        if (llRemind.getChildCount() == 0) {
            llRemind.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_null, R.id.tv_custom})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_null:
                // Clears both the label and the moment, so the result carries nulls and notifyTime
                // is not formatted.
                selectedItem = null;
                selectedCalendar = null;
                if (lastChecked != null) {
                    lastChecked.setChecked(false);
                }
                ((CheckedTextView) view).setChecked(true);
                onBackPressed(true);
                break;
            case R.id.tv_custom:
                selectTime();
                break;
            default:
                break;
        }
    }

    /**
     * 自定义提醒时间
     */
    private void selectTime() {
        // Upper limit of the picker is the trip start, passed through CalendarUtils.setMidNight
        // for all-day trips; the lower limit is now.
        Calendar calendar2 = (Calendar) startTime.clone();
        if (isAllDay) {
            CalendarUtils.setMidNight(calendar2);
        }
        Calendar defaultTime = Calendar.getInstance();
        // The picker opens at the current time with seconds cleared.
        defaultTime.set(Calendar.SECOND, 0);
        DatePickerPopupWindow window = new DatePickerPopupWindow(mActivity, "设置提醒时间", llPopBg,
                defaultTime, BusinessTravelUtils.createTimeLimit(Calendar.getInstance(), false, true),
                BusinessTravelUtils.createTimeLimit(calendar2, false, true));
        window.setOnDateTimeSetListener(new DatePickerPopupWindow.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(String dateStr, long timeMillis, boolean isMin) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                // The first custom pick adds the row, and the list may have been hidden when it
                // had no rows.
                if (customTimeView == null) {
                    customTimeView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_remind_list, llRemind, false);
                    llRemind.setVisibility(View.VISIBLE);
                    llRemind.addView(customTimeView);
                }
                final CheckedTextView textView = (CheckedTextView) customTimeView.findViewById(R.id.tv_time);
                textView.setText(DateTools.DATE_FORMAT_DEFAULT.format(calendar.getTime()));
                // Cleared so that onCustomSelect checks the row fresh after lastChecked is
                // unchecked.
                if (textView.isChecked()) {
                    textView.setChecked(false);
                }
                onCustomSelect(calendar, textView);
                // The listener is replaced on each pick so a later tap checks the newly picked
                // time, not an earlier one.
                customTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCustomSelect(calendar, textView);
                    }
                });
            }
        });
        window.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow as a preset tap: refuse a time now past, otherwise store the row's text and
     * moment, move the check mark and return the result.
     */
    private void onCustomSelect(Calendar calendar, CheckedTextView textView) {
        if (calendar.before(Calendar.getInstance())) {
            CommonDialogFactory.createSingle(mActivity, "该提醒时间已过期，请重新选择", "重新选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_REFRESH);
                    finish();
                }
            }).show();
            return;
        }
        selectedItem = textView.getText().toString();
        selectedCalendar = calendar;
        if (lastChecked != null) {
            lastChecked.setChecked(false);
        }
        textView.setChecked(true);
        onBackPressed(true);
    }

    /**
     * 设置结果返回
     */
    private void sendResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_REMIND_TIME, selectedItem);
        data.putExtra(EXTRA_REMIND_TIME_VALUE, selectedCalendar);
        data.putExtra(EXTRA_REMIND_NOTIFY_TIME, notifyTime);
        data.putExtra(EXTRA_REMIND_JOURNEY_ITEM, journeyItem);
        // RESULT_OK with all four extras; the caller reads EXTRA_REMIND_TIME_VALUE as a Calendar
        // and EXTRA_REMIND_NOTIFY_TIME as text.
        setResult(RESULT_OK, data);
        UiKit.showToast("设置成功", mActivity);
   }

    @Override
    protected void onNavigationClick() {
        super.onNavigationClick();
        // Closing with the navigation icon goes through the plain back path, which sets no result
        // here.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back closes without calling sendResult, so nothing chosen on this screen is returned.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Commits the selection when sure is true, then finishes either way.
     */
    public void onBackPressed(boolean sure) {
        if (sure) {
            if (selectedCalendar != null) {
                // Uses the "yyyy-MM-dd HH:mm:ss" pattern in the default locale, independent of
                // DateTools.DATE_FORMAT_DEFAULT used for the row text.
                notifyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(selectedCalendar.getTime());
            }
            // With no label (the "none" choice) the tracked value is notifyTime; otherwise it is
            // the label itself.
            if (TextUtils.isEmpty(selectedItem)) {
                TrackUtils.setTrackEventWithValue(mActivity, "chl_xcy", "chl_tx", isAllDay ? "全天" : "非全天", notifyTime);
            } else {
                TrackUtils.setTrackEventWithValue(mActivity, "chl_xcy", "chl_tx", isAllDay ? "全天" : "非全天", selectedItem);
            }
            sendResult();
        }
        onBackPressed();
    }

}
