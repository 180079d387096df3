package com.beldarex;

import android.app.Application;

import com.beldarex.service.config.InitializerBridge;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.anno.RouterConfig;

/**
 * Application of the older generation: loads the route table (res/xml/url_bridge.xml, scheme
 * tctmc) and runs the route initializer/app, which starts AppInitializer.
 */
@RouterConfig(scheme = "tctmc", xmlName = "url_bridge")
public class BusinessTravelApplication extends Application {
    private static BusinessTravelApplication instance;

    public static BusinessTravelApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        URLBridge.init(this, BusinessTravelApplication.class);
        URLBridge.withBridge(InitializerBridge.APP).bridge(this);
    }
}
