/*
 * Exercises several widget classes under Robolectric, each test on its own activity. The tests
 * reach package-visible fields directly (mAdapter, mDateTimePicker, mHourSpinner,
 * mOnHourChangedListener, fragments, textView) instead of driving the views by touch. They idle
 * the main looper by hand wherever work is posted. The coverage includes the list and full-screen
 * close dialogs, the date-time dialog's hour listener, a CommonNavigationAdapter on a ViewPager,
 * GradientTextViewBuilder's background and the restart of CountDownView.
 */
package com.qualerel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.qualerel.widget.adapter.CommonNavigationAdapter;
import com.qualerel.widget.dialog.FullScreenCloseDialogFactory;
import com.qualerel.widget.dialog.FullScreenCloseDialogFactory.FullScreenCloseDialog;
import com.qualerel.widget.dialog.datepicker.DateTimePicker;
import com.qualerel.widget.dialog.datepicker.DateTimePickerDialog;
import com.qualerel.widget.dialog.list.BaseListDialogAdapter;
import com.qualerel.widget.dialog.list.ListDialog;
import com.qualerel.widget.helper.GradientTextViewBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The library's dialogs: a row's act() decides whether a click closes the list; the close button closes unless told not to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetDialogsTest {

    @Test
    public void listRowsCloseOnlyWhenTheirActSaysSoAndTheCloseButtonClosesUnlessNotDismissable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListDialog list = new ListDialog(activity);
        list.setTitle("航班");
        // The adapter is assigned to the field before show(). getView builds a plain TextView per
        // row, and act() returns true only for the row whose item is close.
        list.mAdapter = new BaseListDialogAdapter<String>(activity, Arrays.asList("keep", "close")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(activity);
                row.setText(getItem(position));
                return row;
            }

            @Override
            public boolean act(int position, View view) {
                return "close".equals(getItem(position));
            }
        };
        list.show();
        ListView rows = list.findViewById(R.id.tcw__list_dialog_lv);
        assertEquals("航班", ((TextView) list.findViewById(R.id.tcw__list_dialog_title)).getText().toString());
        // performItemClick(view, position, id): position 0 is keep, so act() returns false and the
        // dialog stays open.
        rows.performItemClick(null, 0, 0);
        assertTrue(list.isShowing());
        rows.performItemClick(null, 1, 1);
        assertFalse(list.isShowing());

        AtomicInteger clicks = new AtomicInteger();
        // The listener counts every close-button click, whether or not the dialog then closes.
        FullScreenCloseDialog full = FullScreenCloseDialogFactory.create(activity, new TextView(activity), v -> clicks.incrementAndGet());
        // dismissable returns the dialog itself, so show() chains on it.
        full.dismissable(false).show();
        View close = full.findViewById(R.id.tcw__dialog_full_screen_close_button);
        close.performClick();
        assertTrue(full.isShowing());
        full.dismissable(true);
        close.performClick();
        assertFalse(full.isShowing());
        // Two clicks, one while not dismissable and one after: the listener ran both times even
        // though only the second closed the dialog.
        assertEquals(2, clicks.get());
    }

    @Test
    public void dateTimeDialogKeepsTheDayWhenTheHourTurnsFromOneToZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar init = Calendar.getInstance();
        // 01:00 on the tenth, inside the range passed below, so the picker starts one hour after
        // midnight.
        init.set(2030, Calendar.MAY, 10, 1, 0, 0);
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity, "出发时间", init,
                new DateTimePicker.DateTimeValue(2020, 1, 1, 0, 0), new DateTimePicker.DateTimeValue(2040, 12, 31, 23, 50), false);
        DateTimePicker picker = dialog.mDateTimePicker;
        // The spinner is set to 0 and its listener called directly with old value 1 and new value
        // 0, as a scroll from 1 to 0 would; the dialog's mDate must stay on day 10 with hour 0.
        picker.mHourSpinner.setValue(0);
        picker.mOnHourChangedListener.onValueChange(picker.mHourSpinner, 1, 0);
        assertEquals(10, dialog.mDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, dialog.mDate.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aNavigationPagerAddsItsFirstPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // Anonymous subclass with titles and fragments set as fields, giving a single page.
        CommonNavigationAdapter adapter = new CommonNavigationAdapter(activity.getSupportFragmentManager()) {
        };
        adapter.titles = new String[]{"机票"};
        adapter.fragments = new ArrayList<>(Arrays.asList(new Fragment()));
        pager.setAdapter(adapter);
        // Idling the main looper lets the pager's pending fragment work run, after which the first
        // fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.fragments.get(0).isAdded());
    }

    @Test
    public void aGradientTextViewHasTheStrokedBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new GradientTextViewBuilder(activity).textView.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void aCountDownStartedAgainRunsOneTimerOverTheSameViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger ticks = new AtomicInteger();
        CountDownView view = new CountDownView(activity) {
            @Override
            public View buildTimeView(Context context, int index) {
                return new TextView(context);
            }

            @Override
            public void notifyTimeView(View ctv, int index, String value) {
                ((TextView) ctv).setText(value);
            }
        };
        CountDownView.OnTimeCountDownListener listener = new CountDownView.OnTimeCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.incrementAndGet();
            }

            @Override
            public void onFinish() {
            }
        };
        // Started twice, with 65 s and then 125 s, before the looper runs. The test expects eight
        // children and one tick in total, so the second start must replace the first timer and
        // reuse its views. 125 000 ms is 2 min 5 s, and child 4 is expected to read 02, not the 01
        // of 65 s.
        view.setTimeInMills(65_000);
        view.startTimer(listener);
        view.setTimeInMills(125_000);
        view.startTimer(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, view.getChildCount());
        assertEquals(1, ticks.get());
        assertEquals("02", ((TextView) view.getChildAt(4)).getText().toString());
    }
}
