/*
 * Central dispatch shared by both routers. It rejects a request through callback.called with a
 * negative code when the invoker or data is invalid, when the event's declared visibility excludes
 * the caller's flag, or when the action type is not in ActionRegedit. A request that passes runs
 * through the interceptor chain, and the registered action handles it only when the chain
 * completes with status 0.
 */
package com.qualerel.urlroute;

import android.text.TextUtils;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.core.action.ActionRegedit;
import com.qualerel.urlroute.core.action.IAction;
import com.qualerel.urlroute.core.interceptor.InterceptCallback;
import com.qualerel.urlroute.core.interceptor.InterceptManager;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.parse.entity.BridgeEvent;

public abstract class Router {
    /**
     * Bridge flag
     */
    static final int FLAG_CONDITION_URL = 0x1;
    /**
     * The flags are distinct bits, so an event's visibility can allow one router or both: 1 for
     * URL routers, 2 for IBridge routers, 3 for either.
     */
    static final int FLAG_CONDITION_INNER = 0x1 << 1;

    /**
     * bridge message
     */
    static void bridge(final Invoker invoker, final BridgeData data, final RouterCallback callback, int visibility) {
        if (!ValidChecker.check(invoker)) {
            callback.called(RouterCallback.RET_ERROR_VALID_CHECK, "Invoker is invalid !");
            return;
        }

        if (!ValidChecker.check(data)) {
            callback.called(RouterCallback.RET_ERROR_VALID_CHECK, "BridgeData or BridgeEvent is invalid !");
            return;
        }

        final BridgeEvent event = data.event();

        // Check visibility
        if (!checkPermission(visibility, event)) {
            callback.called(RouterCallback.RET_ERROR_PERMISSION_DENIED, "Ensure the visibility is correctly !");
            return;
        }

        final String type = event.getActionType();

        if (!ActionRegedit.contains(type)) {
            callback.called(RouterCallback.RET_ERROR_ACTION_TYPE, "ActionType is invalid !");
            return;
        }

        final IAction action = ActionRegedit.retrieveAction(type);

        InterceptManager.getInstance().attach(invoker, data, new InterceptCallback() {
            @Override
            public void onCompleted(int status) {
                if (0 == status) action.actEvent(invoker, data, callback);
            }
        }).doNext();
    }

    private static boolean checkPermission(int visibility, BridgeEvent event) {
        String visStrValue = event.getVisibility();
        if (!TextUtils.isEmpty(visStrValue)) {
            int evtVis;
            try {
                evtVis = Integer.parseInt(visStrValue);
            } catch (NumberFormatException e) {
                evtVis = FLAG_CONDITION_URL | FLAG_CONDITION_INNER;
            }

            // Example: event visibility "1" with a BridgeRouter's flag 2 gives 2 & 1 = 0, so the
            // request is denied. "3" passes both routers, and an unparsable value is treated as 3.
            return (visibility & evtVis) > 0;

        }

        return true;
    }
}
