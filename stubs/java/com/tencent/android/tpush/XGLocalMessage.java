/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run: a notification the app posts itself (XGPushManager.addLocalNotification).
 */
package com.tencent.android.tpush;

import java.util.HashMap;

public class XGLocalMessage {
    String title = "";
    String content = "";
    String date;
    String hour;
    String min;
    String activity;
    HashMap<String, Object> customContent = new HashMap<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCustomContent(HashMap<String, Object> customContent) {
        this.customContent = customContent != null ? customContent : new HashMap<>();
    }
}
