/*
 * Splash screen that waits on a countdown before opening MainActivity. A Timer task decrements
 * recLen every 500 ms on its own thread and messages a Handler, which checks the count on the main
 * thread and, once it drops below 1, cancels the timer and navigates, but only while the shared
 * MemoryCache foreground flag is set. onCreate replaces the MemoryCache singleton, onResume sets
 * the flag and restarts the count at 1, and onPause clears it.
 */
package com.beldarex.mixapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.service.component.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult before crash logging is set up.
     */
    public static final int WRITE_SD_REQUEST_CODE=200;
    /**
     * 用于定时的计时器
     */
    Timer timer = new Timer();
    /**
     * 计数次数，每500毫秒减一
     */
    private int recLen = 3;

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and may start
     * activities; the timer task only posts to it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (recLen < 1) {
                //停掉计时器
                timer.cancel();
                // While paused, navigation is skipped even though the timer is already cancelled;
                // the next onResume sees the cleared flag and restarts the countdown.
                if (MemoryCache.INSTANCE.isAppForeground) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            // Returning false lets the Handler's own handleMessage also run; it has no override
            // here.
            return false;
        }
    });

    /**
     * 定时器指定的任务    使用handler  携带消息
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            //每次减一
            recLen--;
            Message message = new Message();
            handler.sendMessage(message);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        MemoryCache.INSTANCE = new MemoryCache();
        //启动定时器   延时执行  任务  延时时间  执行时间间隔
        timer.schedule(task, 500, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when the flag is not already set, and sets it before restarting so repeated
        // resumes don't restart again while in the foreground.
        if (!MemoryCache.INSTANCE.isAppForeground) {
            MemoryCache.INSTANCE.isAppForeground = true;
            //计数器重置为1，缩短splash延迟
            recLen = 1;
            // A cancelled Timer can't accept new tasks and a TimerTask can't be scheduled twice,
            // so both are recreated.
            timer.cancel();
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    recLen--;
                    Message message = new Message();
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, 500, 500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops the handler from navigating while the screen is hidden.
        MemoryCache.INSTANCE.isAppForeground = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to code 200 is handled; the permission is checked again, and
        // crash logs go to the external cache dir only if write access was granted.
        if (resultCode==RESULT_OK && requestCode==WRITE_SD_REQUEST_CODE){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                ToastUtils.showShort("请授予sd卡的读写权限");
                return;
            }
            CrashUtils.init(getExternalCacheDir());
        }
    }
}
