/*
 * Registers one native module with React Native, an RNI18nModule built from the given application
 * context, and no view managers. Each createNativeModules call builds a new module instance.
 */
package app.rn.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ly.tmc.rn.module.RNI18nModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNI18nPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RNI18nModule(reactContext));
    }
}
