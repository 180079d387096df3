/*
 * Builds a React Native host whose package list starts with the built-in main package, set up with
 * a custom Fresco disk cache, followed by the packages a subclass returns from createPackages.
 * getPackages calls createMainReactPackage, which takes its config from createMainPackageConfig
 * using the application context. It then appends the subclass packages and wraps every package
 * that is not a MainReactPackage in a WrappedReactPackage. Subclasses must supply the UI
 * implementation provider and the extra packages, and the application given to the constructor is
 * what getHostApplication returns.
 */
package app.rn.host;

import android.app.Application;
import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReactNativeHost extends ReactNativeHost {

    public Application application;

    public BaseReactNativeHost(Application application) {
        super(application);
        this.application = application;
    }

    public Application getHostApplication() {
        return application;
    }

    @Override
    public abstract UIImplementationProvider getUIImplementationProvider();

    /**
     * 额外注册的ReactPackage
     */
    public abstract List<ReactPackage> createPackages();

    /**
     * 创建默认的Package
     */
    public MainReactPackage createMainReactPackage() {
        return new MainReactPackage(createMainPackageConfig());
    }

    /**
     * Final, so every subclass gets the same image cache limits: 30 MB when disk space is low and
     * 20 MB when it is very low, in ByteConstants.MB units.
     */
    public final MainPackageConfig createMainPackageConfig() {
        Context context = getHostApplication().getApplicationContext();
        DiskCacheConfig diskCacheConfig =
                //创建缓存配置
                DiskCacheConfig.newBuilder(context)
                        //磁盘空间不足时的缓存上限
                        .setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB)
                        //磁盘空间严重不足时的缓存上限
                        .setMaxCacheSizeOnVeryLowDiskSpace(20 * ByteConstants.MB)
                        .build();

        ImagePipelineConfig config =
                //创建图片缓存配置
                ImagePipelineConfig.newBuilder(context)
                        //设置存放图片使用的缓存容器
                        .setMainDiskCacheConfig(diskCacheConfig)
                        .build();

        return new MainPackageConfig.Builder()
                .setFrescoConfig(config)
                .build();
    }

    @Override
    public String getJSMainModuleName() {
        return super.getJSMainModuleName() ;
    }

    @Override
    public List<ReactPackage> getPackages() {
        // 首先添加RN内置的ViewManagers
        List<ReactPackage> ps = new ArrayList<>();
        ReactPackage mainReactPackage = createMainReactPackage(); // @see MainReactPackage
        ps.add(mainReactPackage);
        // createPackages must not return null, or addAll throws a NullPointerException.
        List<ReactPackage> extraPackages = createPackages(); // plus other packages
        ps.addAll(extraPackages);
        List<ReactPackage> packages = new ArrayList<>();
        for (ReactPackage reactPackageSrc : ps) {
            // A MainReactPackage, or any subclass of it, is added unwrapped, and every other
            // package is wrapped; the order stays main package first, then the extras as returned.
            if (reactPackageSrc instanceof MainReactPackage) {
                packages.add(reactPackageSrc);
            } else {
                WrappedReactPackage wrappedContainer = new WrappedReactPackage(reactPackageSrc);
                packages.add(wrappedContainer);
            }
        }
        return packages;
    }

}
