/*
 * Receives callbacks from the XG push library and turns them into log lines, an EventBus event or
 * a local notification. Registration, unregistration, tag and shown-notification callbacks only
 * log an outcome, and they treat error code 0 as success. A notification click first cancels the
 * notification by its message id. It then posts the click result to EventBus only when the
 * notification was opened rather than dismissed. A pass-through text message is rebuilt as a local
 * notification stamped with the current date and time, carrying a "url" extra and opening
 * MainActivity.
 */
package com.beldarex.receiver;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.beldarex.mixapp.activity.MainActivity;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class XgMessageReceiver extends XGPushBaseReceiver {

    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String TAG = "TPushReceiver";

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        if (context == null || xgPushShowedResult == null) {
            Log.e(TAG, "onNotifactionShowedResult==null ");
            return;
        }
        Log.d(TAG, "通知栏消息： " + xgPushShowedResult.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            Log.e(TAG, "onUnregisterResult==null");
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(TAG, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String s) {
        if (context == null) {
            Log.e(TAG, "onSetTagResult==null");
            return;
        }
        String text;
        if (errorCode == 0) {
            text = "\"" + s + "\"设置成功";
        } else {
            text = "\"" + s + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(TAG, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String s) {
        if (context == null) {
            Log.e(TAG, "onDeleteTagResult==null");
            return;
        }
        String text;
        if (errorCode == 0) {
            text = "\"" + s + "\"删除成功";
        } else {
            text = "\"" + s + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(TAG, text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        if (context == null || xgPushClickedResult == null) {
            Log.e(TAG, "onNotifactionClickedResult==null");
            return;
        }
        // The long message id is narrowed to int to serve as the notification id to cancel; this
        // happens for both open and delete actions.
        XGPushManager.cancelNotifaction(context, (int) xgPushClickedResult.getMsgId());
        String text = "";
        if (xgPushClickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被打开
            text = "通知被打开 :" + xgPushClickedResult;
            // Only opened notifications reach EventBus subscribers. A deleted notification is only
            // logged, and any other action type logs an empty string.
            EventBus.getDefault().post(xgPushClickedResult);
        } else if (xgPushClickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + xgPushClickedResult;
        }
        Log.d(TAG, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        if (context == null || xgPushRegisterResult == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = xgPushRegisterResult + "注册成功";
        } else {
            text = xgPushRegisterResult + "注册失败" + "错误码：" + errorCode;
        }
        Log.i(TAG, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Log.d(TAG, "信鸽透传消息:" + xgPushTextMessage.toString());
        String customContent = xgPushTextMessage.getCustomContent();
        XGLocalMessage xgLocalMessage = new XGLocalMessage();

        // A null title or null content is replaced with fixed placeholder text before it is set on
        // the local notification.
        String title = xgPushTextMessage.getTitle();
        xgLocalMessage.setTitle(title == null ? "示例应用" : title);

        String content = xgPushTextMessage.getContent();
        xgLocalMessage.setContent(content == null ? "示例应用的消息内容" : content);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        // 日期格式 yyyyMMdd，时和分为两位数字
        xgLocalMessage.setDate(String.format(Locale.getDefault(), "%2d%02d%02d", year, month + 1, day));
        // Hour comes from the 24-hour field, and hour and minute are both padded, so 9:05 becomes
        // "09" and "05".
        xgLocalMessage.setHour(String.format(Locale.getDefault(), "%02d", hour));
        xgLocalMessage.setMin(String.format(Locale.getDefault(), "%02d", min));

        // Default target kept when there is no custom content or no url can be extracted from it.
        String url = "com.beldarex.mixapp.activity.MainActivity";
        HashMap<String, Object> params = new HashMap<>();
        if (customContent != null) {
            // When XGPushConfig.isUsedOtherPush is set and the manufacturer string matches this
            // value, the content is not parsed as JSON. Instead the text after "url=" is taken and
            // its final character is dropped, so "{url=abc}" yields "abc".
            if (XGPushConfig.isUsedOtherPush && DeviceUtils.getManufacturer().equalsIgnoreCase("xiaomi")) {
                String[] splits = RegexUtils.getSplits(customContent, "url=");
                // Without a "url=" marker the split has fewer than two parts, and the default url
                // stays.
                if (splits != null && splits.length > 1) {
                    url = splits[1];
                    url = url.substring(0, url.length() - 1);
                }
            } else {
                try {
                    JSONObject obj = new JSONObject(customContent);
                    // If the JSON is malformed or has no "url" key, the JSONException is caught
                    // and the default url is kept.
                    url = (String) obj.get("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The chosen url travels in the local notification's custom content under the "url" key.
        params.put("url", url);
        xgLocalMessage.setCustomContent(params);
        xgLocalMessage.setActivity(MainActivity.class.getName());
        XGPushManager.addLocalNotification(context, xgLocalMessage);
    }
}
