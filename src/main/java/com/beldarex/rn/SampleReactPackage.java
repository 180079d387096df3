/*
 * Hands React Native the app's native modules and the city switch view manager when it builds a
 * bridge, creating new instances bound to the given application context.
 */
package com.beldarex.rn;

import com.beldarex.rn.TCBBridges.TCBUserInfo;
import com.beldarex.rn.module.RCTCitySwitchManager;
import com.beldarex.rn.module.TCBRouter;
import com.beldarex.rn.module.TCComponentModule;
import com.beldarex.rn.module.TCNetworkModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own bridge: the modules a bundle calls (TCBRouter, TCComponent, TCBNetwork, TCBUserInfo)
 * and the city switch view.
 */
public class SampleReactPackage implements ReactPackage {

    /**
     * React Native calls this while it creates the bridge, and each call builds a new list, so
     * module instances are not shared between bridges.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new TCBRouter(reactContext));
        modules.add(new TCComponentModule(reactContext));
        modules.add(new TCNetworkModule(reactContext));
        modules.add(new TCBUserInfo(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The city switch is the only native view this package offers.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new RCTCitySwitchManager());
        return managers;
    }
}
