package com.ly.tmcservices.push;

import android.content.Context;
import android.content.Intent;

import app.push.permission.PushPermissionHelper;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Mi Push callbacks. A successful registration id is stored both in mRegId and in
 * PushPermissionHelper.tag.
 */
public class XMMessageReceiver extends PushMessageReceiver {

    public static void registerPush(Context context){
        MiPushClient.registerPush(context, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
    }

    /** push starts once its permission is granted (PushPermissionHelper) */
    public static void initPush(Context context){
        registerPush(context);
    }

    public static void unregisterPush(Context context){
        MiPushClient.unregisterPush(context);
    }
    public String mRegId;
    public final void openMainActivity(Context context){
        try {
            // The activity is looked up by name at runtime. If the class is absent, nothing opens.
            Class<?> clazz = Class.forName("com.ly.tmc.main.ui.MainActivity");
            Intent intent=new Intent(context, clazz);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {

        }
    }

    public final void openMsgCenterActivity(Context context) {
        try {
            Class<?> clazz = Class.forName("com.ly.tmc.home.ui.message.MsgCenterActivity");
            Intent intent=new Intent(context, clazz);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {

        }
    }
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The superclass handler runs before any navigation.
        super.onNotificationMessageClicked(context, message);

        String content = message.getContent();

        try {
            // The content must be a JSON object. Empty or malformed text throws JSONException and
            // lands on the main screen.
            JSONObject messageContent = new JSONObject(content);
            // getString throws when "url" is missing, which also falls back to the main screen.
            String url = messageContent.getString("url").toString();
            // a missing "badge" entry also falls back to the main screen
            messageContent.getString("badge").toString();

            // This is a substring match, so "waitdolist" anywhere in the url, including the query,
            // opens the message center.
            if (url.contains("waitdolist")) {
                openMsgCenterActivity(context);
            } else {
                openMainActivity(context);
            }
        }catch (JSONException e){
            openMainActivity(context);
        }

    }
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments may be null or short. Each missing one becomes null rather than throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success. On failure the previous registration id is kept.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushPermissionHelper.tag = mRegId;
            }
        } else if ("set-alias".equals(command)) {
        } else if ("unset-alias".equals(command)) {
        } else if ("subscribe-topic".equals(command)) {
        } else if ("unsubscibe-topic".equals(command)) {
        } else if ("accept-time".equals(command)) {
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Same "register" handling as onCommandResult, so the id is stored whichever of the two
        // callbacks delivers it.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushPermissionHelper.tag = mRegId;
            }
        }
    }
}
