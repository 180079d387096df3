/*
 * Probes URLs on a background thread. For each non-empty argument it asks for the response code
 * and records the code and the elapsed milliseconds in a CheckURLResultObject. Empty arguments get
 * no entry. onPostExecute then hands the collected list to WebappTrend.sendHttpsCheckInfo on the
 * main thread.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.entity.utils.CheckURLResultObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class CheckURLTask extends AsyncTask<String, Void, Integer> {
    private ArrayList<CheckURLResultObject> resultList = new ArrayList<CheckURLResultObject>();

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url;
        long startTime;
        int code;
        for (int i = 0; i < params.length; ++i) {
            url = params[i];
            if (!TextUtils.isEmpty(url)) {
                CheckURLResultObject checkURLResultObject = new CheckURLResultObject();
                checkURLResultObject.url = url;

                startTime = SystemClock.elapsedRealtime();
                // Stays -2 when any step throws, including the cast when the connection is not an
                // HTTP one; the finally block still records the entry.
                code = -2;
                URLConnection urlConnection = null;
                try {
                    URL url2 = new URL(url);
                    urlConnection = url2.openConnection();
                    urlConnection.setConnectTimeout(20 * 1000);
                    urlConnection.setReadTimeout(20 * 1000);
                    // 获取响应状态码
                    code = ((HttpURLConnection) urlConnection).getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    checkURLResultObject.responseCode = code;
                    // Measured with the monotonic clock, so a failed probe reports the time spent,
                    // which can reach the 20-second connect and read limits.
                    checkURLResultObject.time = SystemClock.elapsedRealtime() - startTime;
                    resultList.add(checkURLResultObject);
                    if (urlConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) urlConnection).disconnect();
                    }
                }
            }
        }
        // The return value is always 0; the useful output is resultList.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        WebappTrend.sendHttpsCheckInfo(resultList);
    }
}
