/*
 * Base for actions that only need an Android Context: the router-level actEvent unwraps the
 * invoker's context and hands off to the abstract two-argument form. Helpers read an integer
 * request code or intent flag carried as text in the extras, either peeking or removing the key,
 * and start activities while logging, not throwing, when no activity matches.
 */
package com.qualerel.urlroute.core.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

/**
 * [框架接口] Action 描述类
 */
public abstract class ContextAction implements IAction {
    /**
     * Intent RequestCode 键
     */
    public static final String BRIDGE_REQUEST_CODE = "bridgeJumpCode";

    /**
     * Intent Flag 键
     */
    public static final String BRIDGE_INTENT_FLAG = "bridgeJumpFlag";

    public abstract void actEvent(Context context, BridgeData data);

    @Override
    public void actEvent(Invoker invoker, BridgeData data, RouterCallback callback) {
        // The callback is not forwarded, so subclasses report nothing through it.
        actEvent(invoker.getContext(), data);
    }

    /**
     * The remove variants delete the key after reading it, so later users of the same extras no
     * longer see it.
     */
    public int removeRequestCode(BridgeData data, int defValue) {
        return getInteger(data.extras(), BRIDGE_REQUEST_CODE, defValue, true);
    }

    public int removeIntentFlag(BridgeData data, int defValue) {
        return getInteger(data.extras(), BRIDGE_INTENT_FLAG, defValue, true);
    }

    public int getRequestCode(BridgeData data, int defValue) {
        return getInteger(data.extras(), BRIDGE_REQUEST_CODE, defValue, false);
    }

    public int getIntentFlag(BridgeData data, int defValue) {
        return getInteger(data.extras(), BRIDGE_INTENT_FLAG, defValue, false);
    }

    /**
     * An absent key, an empty value or a non-numeric value all yield defValue; e.g. "12" gives 12,
     * "abc" gives defValue. The key is removed whenever it is present and autoRemove is set, even
     * if parsing failed. Values are read with getString, so only text values are parsed.
     */
    private static int getInteger(Bundle extras, String key, int defValue, boolean autoRemove) {
        if (extras.containsKey(key)) {
            String value = extras.getString(key);
            if (!TextUtils.isEmpty(value)) {
                try {
                    defValue = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                }
            }
            if (autoRemove) {
                extras.remove(key);
            }
        }
        return defValue;
    }

    protected void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogCat.printf("Router", "Router Error : %s", e.getMessage());
        }
    }

    protected void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogCat.printf("Router", "Router Error : %s", e.getMessage());
        }
    }
}
