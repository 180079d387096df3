/*
 * A LinearLayout that inflates a payment header, fills a ViewStub in it with one of three layouts
 * chosen by setModel, and shows a countdown in that layout's title TextView. setTime runs a
 * one-second CountDownTimer whose ticks write minutes and seconds through set, and at the end it
 * tells the CountDownListener. setModel must run before the countdown can show text, because set
 * does nothing while the TextView is null.
 */
package com.beldarex.widget.PlatformView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldarex.R;

public class BPayPlatformView extends LinearLayout {

    public static final int PLANE_TRAIN = 0x001;

    public static final int HOTEL = 0x002;

    public static final int MAIL = 0x003;

    private int layout_model = PLANE_TRAIN;

    private TextView plane_tv_title_time;

    CountDownTimer countDownTimer;

    CountDownListener mCountDownListener;

    public BPayPlatformView(Context context) {
        this(context, null);
    }

    public BPayPlatformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BPayPlatformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.pay_head_view_plane, this);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.BPayPlatformView, 0, 0
            );
            try {
                // Reads the first attribute of the styleable, keeping PLANE_TRAIN when the XML
                // does not set it.
                layout_model = a.getInt(0, PLANE_TRAIN);
            } finally {
                a.recycle();
            }
        }
    }

    private void findViews() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.plane_train);
        // The stub replaces itself when inflated, so a second setModel finds none, shows a toast
        // and keeps the first layout.
        if (viewStub == null) {
            Toast.makeText(getContext(), "ViewStub 为 null", Toast.LENGTH_LONG).show();
            return;
        }
        switch (layout_model) {
            case PLANE_TRAIN : {
                viewStub.setLayoutResource(R.layout.layout_plane_train);
                break;
            }
            case HOTEL : {
                viewStub.setLayoutResource(R.layout.layout_hotel);
                break;
            }
            case MAIL : {
                viewStub.setLayoutResource(R.layout.layout_mail);
                break;
            }
            default : {
                // Any unknown model falls back to the plane/train layout and is stored as
                // PLANE_TRAIN.
                layout_model = PLANE_TRAIN;
                viewStub.setLayoutResource(R.layout.layout_plane_train);
                break;
            }
        }
        viewStub.inflate();
        plane_tv_title_time = (TextView) findViewById(R.id.tv_title_time);
    }

    public void setModel(int layout_model) {
        this.layout_model = layout_model;
        findViews();
    }

    public void setListener(CountDownListener listener) {
        mCountDownListener = listener;
    }

    public void setTime(long time) {
        // Cancels any running timer first, so only one countdown writes to the title at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds, so a time of 90 counts from 90000 ms in 1000 ms steps.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 89500 ms shows as 89 s.
                int time = (int) (millisUntilFinished / 1000);
                set(time);
            }

            @Override
            public void onFinish() {
                set(0);
                // The title is set to zero before the listener is told, so it never stays on the
                // last tick.
                if (mCountDownListener != null) {
                    mCountDownListener.onTimeOver();
                }
            }
        };
        countDownTimer.start();
    }

    // Shows the remaining minutes and seconds in the title
    private void set(int time) {
        // 1小时、3600 秒
        int hour = time / 3600;
        // 一分钟的秒数为: 60
        int minute = hour * 60 + time % 3600 / 60;
        // Hours are folded into minutes, so 3725 s gives hour 1, minute 62 and second 5.
        int second = time % 60;
        if (plane_tv_title_time == null) return;

        // The string resource takes the minute first and the second next.
        String time_str = String.format(getResources().getString(R.string.str_pay_title), Integer.valueOf(minute), Integer.valueOf(second));

        plane_tv_title_time.setText(time_str);
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The host calls this when it is torn down, so the timer stops updating a view that is gone.
     */
    public void onDestroy() {
        stopCountDown();
    }

    public interface CountDownListener {
        void onTimeOver();
    }

}
