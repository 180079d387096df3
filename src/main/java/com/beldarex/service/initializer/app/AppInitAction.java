/*
 * Route action that starts app-wide setup when it is invoked with the Application as its context.
 */
package com.beldarex.service.initializer.app;

import android.app.Application;
import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 初始化入口
 */
public class AppInitAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData data) {
        // Any other context, such as an Activity, is ignored and nothing is initialised.
        if (context instanceof Application) {
            AppInitializer.execute((Application)context);
        }
    }
}
