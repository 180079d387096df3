/*
 * Splash screen that shows an image and a skip label counting down from 4, then opens
 * Last_TcslMainActivity when the count reaches zero or when the label is tapped. A Timer thread
 * decrements the counter once a second and posts message 1 to uiHandler, which updates the label
 * or, at zero, cancels the timer and jumps. onDestroy cancels the timer and drops queued messages,
 * so no jump happens after the screen is gone.
 */
package com.beldarex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.activity.Last_TcslMainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    public TextView tv_skip;
    public ImageView iv_splash;
    private int countdownSeconds = 4;
    Timer countdownTimer = new Timer();
    public boolean isCancel = false;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0)
                        tv_skip.setText("跳过  " + countdownSeconds + "s");
                    else {
                        countdownTimer.cancel();
                        // isCancel stops a second jump when the user has already tapped skip. The
                        // timer keeps running after a skip until it ends here or in onDestroy.
                        if (!isCancel)
                            jumpToMain();
                    }
                    break;
            }
        }
    };
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer thread. The first run is 1 s after scheduling, so 4 ticks take the
            // count to 3, 2, 1, 0 and the jump comes about 4 s after start.
            countdownSeconds--;
            Message msg = new Message();
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_travel_splash);

        tv_skip = (TextView) findViewById(R.id.tv_skip);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);

        iv_splash.setImageResource(R.mipmap.iv_splash);

        tv_skip.setText("跳过  " + countdownSeconds + "s");
        startCountdown();
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                jumpToMain();
            }
        });
    }

    private void startCountdown() {
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    private void jumpToMain() {
        startActivity(new Intent(this, Last_TcslMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        isCancel = true;
        countdownTimer.cancel();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
