/*
 * Backs a day-by-day pager of schedules in which each page position maps to a date offset from
 * today. Each page shows that date's events, merged from the remote and local maps given to
 * setJourneyMap. instantiateItem builds either an empty-state TextView or a ScheduleModuleLayout
 * with all-day events split out, caches it in views by position and registers layouts with
 * StateObserverManager, and destroyItem unregisters them. Because getItemPosition always returns
 * POSITION_NONE, each setJourneyMap call makes the pager rebuild its pages from the new maps.
 */
package com.beldarex.calendar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.calendar.StateObserverManager;
import com.beldarex.calendar.view.ScheduleModuleLayout;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.utils.time.util.DateUtil;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.ui.DimenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日程页面适配器
 */

public class ScheduleAdapter extends PagerAdapter {


    private Context context;
    /**
     * Events keyed by the value DateTools.getDateKeyFromDate gives for a date. getDataForDate
     * reads this map after the remote one, so a local entry equal to a remote one is dropped.
     */
    private SparseArray<ArrayList<WeekViewEvent>> localJourneyMap = new SparseArray<>();

    private SparseArray<ArrayList<WeekViewEvent>> remoteJourneyMap = new SparseArray<>();

    /**
     * Page views by position. destroyItem never removes entries, only replaces them, so a later
     * instantiateItem at the same position can reuse a cached ScheduleModuleLayout.
     */
    private SparseArray<View> views = new SparseArray<>();

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新缓存数据
     *
     * @param localJourneyMap
     * @param remoteJourneyMap
     */
    public void setJourneyMap(SparseArray<ArrayList<WeekViewEvent>> localJourneyMap, SparseArray<ArrayList<WeekViewEvent>> remoteJourneyMap) {
        // Keeps the given map objects themselves, so later changes to them show up the next time a
        // page is built.
        this.localJourneyMap = localJourneyMap;
        this.remoteJourneyMap = remoteJourneyMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed page count whose centre position, 50000, stands for the current day, leaving 50000
        // days of range on each side.
        return 100000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Date date = getCurrentItem(position);
        List<WeekViewEvent> journeyItems = getDataForDate(date);
        if (ListUtils.isEmpty(journeyItems)) {
            TextView textView = new TextView(context);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_result, 0, 0);
            textView.setCompoundDrawablePadding(DimenUtils.dip2px(context, 35));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(R.string.calendar_no_result);
            textView.setBackgroundResource(R.drawable.bg_schedule_viewpager);
            textView.setTextAppearance(context, R.style.tv_list_secondary);
            textView.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.calendar_row_height), 0, 0);
            container.addView(textView);
            views.put(position, textView);
        } else {
            boolean isToday = DateUtil.isToday(date);
            // All-day events are moved into plans and removed from journeyItems. journeyItems is a
            // fresh list from getDataForDate, so the cached maps are untouched.
            ArrayList<WeekViewEvent> plans = new ArrayList<>();
            for (int i = 0; i < journeyItems.size(); i++) {
                WeekViewEvent weekViewEvent = journeyItems.get(i);
                if (weekViewEvent.isAllDay()) {
                    plans.add(weekViewEvent);
                    journeyItems.remove(weekViewEvent);
                    // Steps back because remove shifts the next element into slot i. For example,
                    // in [A(all-day), B(all-day)], removing A moves B to index 0, and without i--
                    // the loop would skip B.
                    i--;
                }
            }
            ScheduleModuleLayout view;
            // Reuses a layout cached at this position and refills it through initData. A cached
            // empty-state TextView is not reused; a new layout replaces it.
            if (views.get(position) instanceof ScheduleModuleLayout) {
                view = (ScheduleModuleLayout) views.get(position);
            } else {
                view = new ScheduleModuleLayout(context);
            }
            view.initData(journeyItems, plans, isToday);
            container.addView(view);
            views.put(position, view);
            //添加观察者
            StateObserverManager.getInstance().addObserver(view);
        }
        // Returns the added view itself, since isViewFromObject matches pages by identity.
        return views.get(position);
    }

    public Date getCurrentItem(int position) {
        Calendar calendar = Calendar.getInstance();
        // The offset in days is counted from the moment of the call. With getCount() at 100000,
        // position 49998 gives a difference of -2, two days before now.
        int difference = position - getCount() / 2;
        calendar.add(Calendar.DATE, difference);
        return calendar.getTime();
    }

    private ArrayList<WeekViewEvent> getDataForDate(Date date) {
        int dateKey = DateTools.getDateKeyFromDate(date);
        ArrayList<WeekViewEvent> list = new ArrayList<>();
        // Remote events come first, then local ones. contains uses equals, so an event that
        // repeats within or across the maps is kept once, as its first (remote-side) instance.
        ArrayList<WeekViewEvent> data = remoteJourneyMap.get(dateKey);
        if (!ListUtils.isEmpty(data)) {
            for (WeekViewEvent weekViewEvent : data) {
                if (!list.contains(weekViewEvent))
                    list.add(weekViewEvent);
            }
        }
        data = localJourneyMap.get(dateKey);
        if (!ListUtils.isEmpty(data)) {
            for (WeekViewEvent weekViewEvent : data) {
                if (!list.contains(weekViewEvent))
                    list.add(weekViewEvent);
            }
        }
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除观察者
        if (object instanceof ScheduleModuleLayout)
            StateObserverManager.getInstance().removeObserver((StateObserverManager.Observer) object);
        // The view is removed from the container in every case; only layouts were registered as
        // observers, so the empty-state TextView needs no unregistering.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // setJourneyMap also refreshes pages already on screen.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Returns the live position-to-view cache that this adapter keeps writing to.
     */
    public SparseArray<View> getViews() {
        return views;
    }
}
