/*
 * Wraps another ReactPackage and passes native module and view manager creation straight through
 * to it, returning whatever it builds. A private check also inspects a module's name and, by
 * reflection, the names of its @ReactMethod methods.
 */
package com.qualerel.rn.update.component;

import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Method;
import java.util.List;

public class ReactPackageChecker implements ReactPackage {
    /**
     * The wrapped package, which gets every factory call; it has to be non-null before either
     * factory method is called.
     */
    private ReactPackage reactPackage;

    public ReactPackageChecker(ReactPackage reactPackage) {
        this.reactPackage = reactPackage;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return reactPackage.createNativeModules(reactContext);
    }

    private boolean checkModule(NativeModule nativeModule) {
        // The result is true only for a null or empty module name; every other path, including the
        // loop over annotated methods, ends in false.
        if(TextUtils.isEmpty(nativeModule.getName()))return true;
        Class<? extends NativeModule> nativeModuleClass = nativeModule.getClass();
        for (Method declaredMethod : nativeModuleClass.getDeclaredMethods()) {
            ReactMethod reactMethod = declaredMethod.getAnnotation(ReactMethod.class);
            if (reactMethod != null) {
                String methodName = declaredMethod.getName();
                if(!Character.isLowerCase(methodName.charAt(0))) return false;
            }
        }
        return false;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return reactPackage.createViewManagers(reactContext);
    }
}
