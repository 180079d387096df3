/*
 * Base React Native host that takes its package list from the subclass's getRNPackages.
 * createPackages hands that list back unchanged. getPackages wraps every package except
 * MainReactPackage in a ReactPackageChecker. The host also keeps the Application for subclasses
 * and returns no UIImplementationProvider.
 */
package com.qualerel.rn.update.component;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReactNativeHost extends app.rn.host.BaseReactNativeHost {
    private Application mInnerApplication;

    public BaseReactNativeHost(Application application) {
        super(application);
        this.mInnerApplication = application;
    }

    @Override
    public String getJSMainModuleName() {
        return super.getJSMainModuleName();
    }
    //the app plugin getter method

    protected abstract List<ReactPackage> getRNPackages();

    public Application getInnerApplication() {
        return mInnerApplication;
    }

    /** The newest host's name for the package list (RNManager's instance pool builds from the host). */
    @Override
    public List<ReactPackage> createPackages() {
        return getRNPackages();
    }

    @Override
    public UIImplementationProvider getUIImplementationProvider() {
        return null;
    }

    @Override
    public List<ReactPackage> getPackages() {
        // Builds a new list on each call, keeping the original order: MainReactPackage goes in as
        // it is, and each other package goes in wrapped.
        List<ReactPackage> origList = getRNPackages();
        List<ReactPackage> packages = new ArrayList<>();
        for (ReactPackage pack : origList) {
            if (pack instanceof MainReactPackage) {
                packages.add(pack);
            } else {
                packages.add(new ReactPackageChecker(pack));
            }
        }
        return packages;
    }
}
