/*
 * Performs one-time start-up of the app's libraries, called from AppInitAction with the
 * Application. It first resolves the current process name and stops unless it is the main process,
 * so secondary processes skip all setup. It then configures, in sequence, the cache root, route
 * interceptors and fallback handler, the Trend and RN queues, crypto, the request chain, crash
 * reporting, tracking, batch loading, the webapp, image loading, preferences, the router bridge,
 * the WebView engine and push. Some steps read state set by earlier ones: the image loader's cache
 * path, for instance, is built from the cache root set at the start.
 */
package com.beldarex.service.initializer.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import butterknife.ButterKnife;

import com.beldarex.R;
import com.beldarex.rn.RNTrendCallBack;
import com.beldarex.service.config.InitializerBridge;
import com.beldarex.service.config.intercepts.LoginInterceptor;
import com.beldarex.service.initializer.app.imageloader.AppImageLoaderHelper;
import com.beldarex.service.initializer.app.network.ChainsImpl;
import com.beldarex.service.initializer.app.network.RequestFlowHandler;
import com.beldarex.service.initializer.app.track.TrackInfoProvider;
import com.beldarex.service.module.unique.DeviceUtils;
import com.beldarex.service.module.unique.RefUtils;
import com.beldarex.service.module.webapp.config.WebappConfig;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.qualerel.android.module.trace.Reporter;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.cache.Cache;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.bugly.BuglyUtil;
import com.qualerel.logsender.trace.DefaultEnvProvider;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.track.Track;
import com.qualerel.trend.TrendClient;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.anno.InterceptorRegister;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.webview.WebView;

import java.util.Arrays;
import java.util.List;

/**
 * Registers LoginInterceptor under the route interceptor name login;
 * URLBridge.injectInterceptor(AppInitializer.class) in execute reads this annotation from the
 * class.
 */
@InterceptorRegister(
        names = "login",
        targets = LoginInterceptor.class,
        globalTargets = {})
class AppInitializer {

    private AppInitializer() {
    }

    public static void execute(Application application) {
        // 判断是否在主进程
        String curProcName = getCurProcessName(application);

        // getCurProcessName returns an empty string when the pid isn't found, which also fails
        // this check, so an unresolved name skips setup as well.
        if (!curProcName.equals("com.beldarex")) {
            return;
        }

        // Turns off LogCat output for the whole process from here on.
        LogCat.setLogEnabled(false);

        // 缓存地址管理
        Cache.with(application.getApplicationContext()).setRootDir("TCBusiness");

        //==============初始化路由拦截器==============
        URLBridge.injectInterceptor(AppInitializer.class);

        //==============初始化未知路由处理器================
        URLBridge.injectUnknownHandler(new RouterUnknownHandler());

        //Trend队列的初始化
        TrendClient.getInstence().init(application);
        //RN初始化
        RNConfig.getInstance().init(application, 1, true, "3");
        // the RN page's update (RNManager) reads the newest config
        app.rn.update.RnUpdateConfig.getInstance().init(application, 1, true, "3");
        //RN队列初始化回调
        RNConfig.getInstance().setQueneResultCallBack(new RNTrendCallBack());
        TrendClient.getInstence().init(application);

        Crypto.init(application);

        // 统一接口请求初始化
        ChainContext.init(application, new ChainsImpl(application), new RequestFlowHandler(application));
        // the RN page's update queries (RNManager) go through the newer gateway wrapper: its endpoint, hosts and headers
        ChainContext.initWrapperConfig(com.ly.tmcservices.network.config.WrapperConfigFactory.INSTANCE.create(application));
        ChainContext.setUrlController(com.ly.tmcservices.network.config.WrapperControllerFactory.INSTANCE.createUrlController());
        // and its bundle downloads
        app.download.DownloadManager.getInstance().init(application);

        // 加载bugly
        initBugly(application);

        // 初始化统计埋点的信息提供者
        Track.init(new TrackInfoProvider(application));

        // Trace batches: Reporter drops every record until it is initialised
        Reporter.getInstance().init(application, new DefaultEnvProvider(application));

        // 批处理初始化
        LoaderExecutor.getInstance().init(application);

        //Webapp 初始配置
        WebappConfigHelper.getInstance().setWebappConfig(new WebappConfig(application));

        // 初始化Picasso架构的ImageLoader
        ImageLoader.getInstance().init(new AppImageLoaderHelper(application));

        // 启用全局兼容SP
        SharedPreferencesHelper.enableGlobalCompatSP(application, "myPreferences_pro");

        // 初始化路由服务
        URLBridge.withBridge(InitializerBridge.DEBUG).bridge(application);

        // 加载腾讯相关服务
        initWebview(application);

        // ButterKnife
        ButterKnife.setDebug(false);

        // 加载信鸽sdk
        initXG(application);
    }

    /**
     * 信鸽推送的厂商注册
     */
    private static void initXG(Context context) {

        // Registers the vendor push credentials with the XG push config before enabling
        // other-vendor channels and turning off its debug output.
        XGPushConfig.setMiPushAppId(context, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(context, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.enableDebug(context, false);
    }

    /**
     * 初始化bugly
     */
    private static void initBugly(Context context) {
        // Gathers the ref id, device id and app version so that Bugly crash reports are tagged
        // with them along with the package name.
        String ref = RefUtils.getRefId(context);
        String did = DeviceUtils.getDeviceId(context);
        String version = AppUtils.getVersion(context);
        BuglyUtil.initBugly(context, "YOUR_BUGLY_APP_ID", AppUtils.getPackageName(context), version, ref, did, false);
    }

    /**
     * 初始化WebView
     */
    private static void initWebview(Application application) {
        // KITKAT_WATCH is API 20, so devices on API 19 or lower use the system WebView and skip
        // the X5 preload entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            WebView.setIsUseX5WebView(false);
        } else {
            WebView.setIsUseX5WebView(true);
            initX5Environment(application);
        }
    }

    /**
     * 预加载X5内核
     */
    private static void initX5Environment(Application application) {
        // Starts the X5 core preload with callbacks that take no action, so nothing here waits on
        // or reacts to the outcome of the preload.
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });

        // 将dns加入到x5白名单中
        String[] arrayDns = application.getResources().getStringArray(R.array.dnsProtected);
        // An empty dnsProtected array leaves the X5 protected DNS list untouched instead of
        // setting it to an empty list.
        if (arrayDns.length > 0) {
            WebView.setProtectedDNS(Arrays.asList(arrayDns));
        }
    }

    // Finds this process's name by matching its pid against the running process list; for example,
    // pid 1234 matching an entry named com.beldarex returns that name.
    private static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is treated like an empty list.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null
                ? null : activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        // Falls through to an empty string when no entry matches, which execute treats as not the
        // main process.
        return "";
    }
}
