/*
 * React Native host used by RNActivity. It records the app version in RNConfig when created and
 * supplies the main, widget and sample packages. It configures image disk caching, keeps developer
 * support off and uses a custom UI implementation provider.
 */
package com.beldarex.rn;

import android.app.Application;
import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.component.BaseReactNativeHost;
import com.qualerel.rn.widget.RNUIImplementationProvider;
import com.qualerel.rn.widget.RNWidgetPackage;
import com.qualerel.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TCReactNativeHost extends BaseReactNativeHost {

    public TCReactNativeHost(Application application, String projectId) {
        super(application);
        // The version is stored in the RNConfig singleton, so each new host writes the
        // application's version there again.
        RNConfig.getInstance().setAppVersionNumber(AppUtils.getVersion(application));
    }

    @Override
    protected List<ReactPackage> getRNPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        // Packages are returned in this order, and RNActivity adds them to its builder in the same
        // order.
        packages.addAll(Arrays.<ReactPackage>asList(
                new MainReactPackage(getPackageConfig()),
                new RNWidgetPackage(),
                new SampleReactPackage()
        ));
        return packages;
    }

    private MainPackageConfig getPackageConfig() {
        Context context = getInnerApplication().getApplicationContext();
        // Caps the image disk cache at 30 MiB when disk space is low and at 20 MiB when it is very
        // low; the normal maximum keeps the library default.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setMaxCacheSizeOnLowDiskSpace(30 * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(20 * 1024 * 1024)
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
        MainPackageConfig packageConfig = new MainPackageConfig.Builder()
                .setFrescoConfig(config)
                .build();
        return packageConfig;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Always false, so the builder in RNActivity never enables developer support.
        return false;
    }

    @Override
    public UIImplementationProvider getUIImplementationProvider() {
        // A new provider instance is created on every call.
        return new RNUIImplementationProvider();
    }
}
