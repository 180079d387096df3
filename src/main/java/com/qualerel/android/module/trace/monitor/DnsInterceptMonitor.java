/*
 * Checks a fixed list of hosts for TLS failures and reports the failing ones. It implements
 * IMonitor directly with its own Object-valued map, stamped with the creation time. checkDns
 * schedules one background task 5000 ms later that requests each host over HTTPS in turn; an
 * SSLException marks the host and stores its message, while other I/O errors are only logged. If
 * any host was marked, the host-to-message map goes under "errorInfo" and the record is committed
 * through Reporter with level 3 instead of 2.
 */
package com.qualerel.android.module.trace.monitor;

import android.util.Log;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.date.DateGetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLException;

public class DnsInterceptMonitor implements IMonitor {
    private static final String TYPE = "type";
    private static final String LEVEL = "level";
    private static final String KEY_TIME = "time";
    private static final String KEY_INTERCEPT_LIST = "errorInfo";
    /**
     * Written by the timer task; once true it raises getDataLevel from 2 to 3 and triggers the
     * report.
     */
    private boolean mIsIntercepted = false;
    private ArrayList<String> mHostList = new ArrayList<>();
    private Map<String, Object> map;

    public DnsInterceptMonitor() {
        mHostList.add("m.travel.example");
        mHostList.add("app.travel.example");
        mHostList.add("appnew.travel.example");
        mHostList.add("pic3.static-cdn.example");
        mHostList.add("pic4.static-cdn.example");
        mHostList.add("pic5.static-cdn.example");
        mHostList.add("shouji.mobile-cdn.example");
        mHostList.add("shouji1.mobile-cdn.example");
        mHostList.add("js.static-cdn.example");
        mHostList.add("css.static-cdn.example");
        mHostList.add("file.static-cdn.example");
        mHostList.add("img1.static-cdn.example");
        mHostList.add("www.travel.example");
        mHostList.add("servicegw.travel.example");
        mHostList.add("vstgif.mobile-cdn.example");
        mHostList.add("wx.static-cdn.example");
        mHostList.add("gny.travel.example");
        mHostList.add("appmobileapi.apisoft.example");
        mHostList.add("mobileapi.travel.example");
        mHostList.add("wx.mobile-cdn.example");
        mHostList.add("jr.travel.example");
        map = new HashMap<>();
        map.put(KEY_TIME, String.valueOf(DateGetter.getInstance().timeMillis()));
    }

    public void checkDns() {
        // A new Timer per call; the task runs on the timer's thread, so the network requests never
        // block the caller.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                OkHttpClient client =  new OkHttpClient();
                Map<String, String> interceptDomain = new HashMap<String, String>();
                for(String host : mHostList) {
                    String result = checkIntercept(client, host);
                    // E.g. two hosts failing TLS give a two-entry map and a single report after
                    // the loop.
                    if(result != null) {
                        // 被劫持
                        interceptDomain.put(host, result);
                        mIsIntercepted = true;
                    }
                }
                // 如果被劫持过，那么报备
                if(mIsIntercepted) {
                    map.put(KEY_INTERCEPT_LIST, interceptDomain);
                    report();
                }
            }
        } , 5000);
    }

    /**
     * 检查域名是否被劫持
     */
    private String checkIntercept(OkHttpClient client, String host) {
        Request request;
        HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
        try {
            request = new Request.Builder().url(url).get().build();
            // Closing the body releases the connection; the status code is not checked, so any
            // HTTP response counts as not intercepted.
            client.newCall(request).execute().body().close();
        } catch (SSLException sslException) {
            Log.e("DNS", sslException.getMessage(), sslException);
            return sslException.getMessage();
        } catch (IOException e) {
            Log.e("DNS", e.getMessage(), e);
        }
        return null;
    }


    @Override
    public Object getData() {
        map.put(LEVEL, String.valueOf(getDataLevel()));
        map.put(TYPE, getType());
        return map;
    }

    public void report() {
        Reporter.getInstance().commit(this);
    }

    @Override
    public int getDataLevel() {
        if(mIsIntercepted) {
            return 3;
        } else {
            return 2;
        }
    }

    protected String getType() {
        return "hijacking";
    }

}
