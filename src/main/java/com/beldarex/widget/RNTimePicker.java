/*
 * Builds a three-column picker for when to use the car (day, hour, minute) and reports the choice
 * to a React Native callback. The columns are parallel nested lists: for each day index in
 * options1Items, options2Items holds that day's hour labels and options3Items holds one minute
 * list per hour. The first day entry means "use the car now" and carries a single empty hour label
 * and a single empty minute label. Today is offered only until 23:20, today's hours and minutes
 * are trimmed from the current time, and the next two days offer every hour in 10-minute steps. On
 * selection the labels are joined for display, and a concrete time is computed for choices other
 * than now.
 */
package com.beldarex.widget;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.beldarex.mixapp.entity.PickerViewData;
import com.beldarex.mixapp.entity.TimeBean;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Calendar;

public class RNTimePicker {
    private ArrayList<TimeBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    /**
     * Set to "19" for a now pick and "11" for a scheduled pick, but only while it already holds
     * one of those two codes; any other value is kept.
     */
    protected String carType = "19";
    /**
     * Last computed time string; a now pick does not recompute it, so it keeps the value from an
     * earlier scheduled pick.
     */
    private String time = "";


    public void initTimePicker(Activity activity, final Callback callback) {
        // All three lists are cleared and refilled on each call, so the instance can be reused.
        // The today condition reads the clock separately for each list, and it must give the same
        // answer each time for the indices to stay aligned.
        options1Items.clear();
        options1Items.add(new TimeBean("现在用车"));
        // True for any hour but 23, and at hour 23 only through minute 20; for example, at 23:25
        // the day list becomes now, tomorrow, day after tomorrow.
        if ((currentHour() == 23 && currentMin() <= 20) || currentHour() != 23) {
            options1Items.add(new TimeBean("今天"));
        }
        options1Items.add(new TimeBean("明天"));
        options1Items.add(new TimeBean("后天"));
        ArrayList<String> now = new ArrayList<>();
        now.add("");//现在用车
        ArrayList<String> mToday = getTodayHourData();//设置“今天”的小时数据
        ArrayList<String> mTomorrow = getHourData();//设置“明天”的小时数据
        ArrayList<String> mAfterTomorrow = getHourData();//设置“后天”的小时数据
        options2Items.clear();
        options2Items.add(now);
        if ((currentHour() == 23 && currentMin() <= 20) || currentHour() != 23) {
            options2Items.add(mToday);
        }
        options2Items.add(mTomorrow);
        options2Items.add(mAfterTomorrow);
        //设置现在的分钟数据
        ArrayList<ArrayList<IPickerViewData>> now_ = new ArrayList<>();
        ArrayList<IPickerViewData> nowA = new ArrayList<>();
        ArrayList<IPickerViewData> nowB = new ArrayList<>();
        ArrayList<IPickerViewData> nowC = new ArrayList<>();
        ArrayList<IPickerViewData> nowD = new ArrayList<>();
        IPickerViewData nowVo = new PickerViewData("");
        nowD.add(nowVo);
        now_.add(nowD);
        ArrayList<ArrayList<IPickerViewData>> mD2 = getmD2();//设置“今天”的分钟数据
        ArrayList<ArrayList<IPickerViewData>> mD = getmD();//设置“明天”的分钟数据
        ArrayList<ArrayList<IPickerViewData>> mD1 = getmD();//设置“后天”的分钟数据
        options3Items.clear();
        options3Items.add(now_);
        if ((currentHour() == 23 && currentMin() <= 20) || currentHour() != 23) {
            options3Items.add(mD2);
        }
        options3Items.add(mD);
        options3Items.add(mD1);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Labels are concatenated without a separator: today, "15时" and "30分" give
                // "今天15时30分"; for now both added labels are empty.
                String showTime = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                String isNow;
                // Only the two known codes are toggled; for any other carType, isNow and time are
                // set the same way but the code is left alone.
                if (carType.equals("19") || carType.equals("11")) {
                    if (options1Items.get(options1).getPickerViewText().equals("现在用车")) {
                        isNow = "1";
                        carType = "19";
                    } else {
                        isNow = "0";
                        carType = "11";
                        calculateTime(
                                options1Items.get(options1).getPickerViewText(),
                                options2Items.get(options1).get(options2),
                                options3Items.get(options1).get(options2).get(options3).getPickerViewText()
                        );
                    }
                } else {
                    if (options1Items.get(options1).getPickerViewText().equals("现在用车")) {
                        isNow = "1";
                    } else {
                        isNow = "0";
                        calculateTime(
                                options1Items.get(options1).getPickerViewText(),
                                options2Items.get(options1).get(options2),
                                options3Items.get(options1).get(options2).get(options3).getPickerViewText()
                        );
                    }
                }
                WritableMap data = Arguments.createMap();
                data.putString("dateTime", time);
                data.putString("isNow", isNow);
                data.putString("showTime", showTime);
                callback.invoke(data);
            }
        })
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.setTitleText("选择用车时间");
        // Opens with now selected in every column.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }

    private void calculateTime(String day, String hour, String minute) {
        // Takes the digits before the unit character, so "9时" gives 9 and "30分" gives 30; seconds
        // and milliseconds keep the current clock values.
        String timeHour = hour.substring(0, hour.indexOf("时"));
        String timeMin = minute.substring(0, minute.indexOf("分"));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeHour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeMin));
        // Today adds no days; for example, tomorrow, "9时" and "30分" yield tomorrow at 09:30.
        if (day.equals("明天")) {
            calendar.add(Calendar.DATE, 1);
        } else if (day.equals("后天")) {
            calendar.add(Calendar.DATE, 2);
        }
        time = MyDateUtils.calendarToString(calendar);
    }

    private ArrayList<String> getTodayHourData() {
        int currentHour = currentHour();
        // After minute 20 the current hour is skipped: at 14:25 the list runs from 15时 to 23时,
        // while at 14:10 it starts at 14时. At hour 23 nothing is skipped.
        if (currentHour < 23 && currentMin() > 20) {
            currentHour = currentHour + 1;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = currentHour; i < 24; i++) {
            list.add(i + "时");
        }
        return list;
    }

    private int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    private int currentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private ArrayList<String> getHourData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "时");
        }
        return list;
    }

    private ArrayList<IPickerViewData> getTodyMinData() {
        int minSection = 3;
        int currentMin = currentMin();
        // Maps the current minute to the first 10-minute slot offered in today's first hour:
        // minutes 21 to 30 keep all six slots, 31 to 40 start at 10分, 41 to 50 at 20分, 51 to 59
        // and 0 at 30分, 1 to 10 at 40分, and 11 to 20 offer only 50分.
        if (currentMin > 20 && currentMin <= 30) {
            minSection = 0;
        } else if (currentMin > 30 && currentMin <= 40) {
            minSection = 1;
        } else if (currentMin > 40 && currentMin <= 50) {
            minSection = 2;
        } else if (currentMin > 50 || currentMin == 0) {
            minSection = 3;
        } else if (currentMin > 0 && currentMin <= 10) {
            minSection = 4;
        } else if (currentMin > 10 && currentMin <= 20) {
            minSection = 5;
        }
        ArrayList<IPickerViewData> list = new ArrayList<>();
        for (int i = minSection; i < 6; i++) {
            IPickerViewData data = new PickerViewData(i * 10 + "分");
            list.add(data);
        }
        return list;
    }

    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            IPickerViewData data = new PickerViewData(i * 10 + "分");
            list.add(data);
        }
        return list;
    }

    private ArrayList<ArrayList<IPickerViewData>> getmD2() {
        // Makes one minute list per remaining hour of today, counting from the next hour once the
        // minute passes 30; at 14:35 this gives 9 lists and at 14:25 it gives 10. Only the first
        // list is trimmed to the current minute.
        int currentHour = 24 - (currentMin() > 30 ? currentHour() + 1 : currentHour());
        ArrayList<ArrayList<IPickerViewData>> list = new ArrayList<>();
        for (int k = 0; k < currentHour; k++) {
            if (k == 0) {
                list.add(getTodyMinData());
            } else {
                list.add(getMinData());
            }
        }
        return list;
    }

    /**
     * Returns 24 identical lists from 0分 to 50分, one per hour.
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD() {
        ArrayList<ArrayList<IPickerViewData>> list = new ArrayList<>();
        for (int k = 0; k < 24; k++) {
            list.add(getMinData());
        }
        return list;
    }

}
