/*
 * Route action that opens RNActivity with the route's extras. When the route asks for login, it
 * instead sends the same extras, request code and intent flags to the login page.
 */
package com.beldarex.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldarex.service.config.urlbridge.ReactBridge;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

public class RNManualTarget extends ContextAction {
    private static final String NEED_LOGIN = "1";

    @Override
    public void actEvent(Context context, BridgeData bridgeData) {
        Bundle bundle = bridgeData.extras();
        // Both values default to -1 when absent; flags of -1 mean no flags are added.
        int requestCode = removeRequestCode(bridgeData, -1);
        int flags = removeIntentFlag(bridgeData, -1);

        if (needLogin(bridgeData)) {
            URLBridge.withBridge(ReactBridge.PAGE_LOGIN)
                    .withBundle(bundle)
                    .requestCode(requestCode)
                    .intentFlag(flags)
                    .bridge(context);
        } else {
            Intent intent = new Intent(context, RNActivity.class);
            if (flags != -1) {
                intent.addFlags(flags);
            }
            intent.putExtras(bundle);
            // From an Activity it starts for result, and Android treats a negative request code as
            // no result requested. Any other context needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private boolean needLogin(BridgeData bridgeData) {
        // Login is needed only when the "trnLogin" value is exactly "1".
        String trnLogin = bridgeData.get("trnLogin");
        return NEED_LOGIN.equals(trnLogin);
    }
}
