/*
 * Application class that keeps a static reference to itself and one app-wide X5WebView. Its setup
 * runs in a fixed order: AppInitializer, creation of the shared web view, ConfigManager, then the
 * X5 core environment. getInstance returns null until onCreate has run.
 */
package com.beldarex;

import android.app.Application;

import com.beldarex.config.ConfigManager;
import com.beldarex.customsView.X5WebView;
import com.tencent.smtt.sdk.QbSdk;

public class TcslApplication extends Application {
    private static TcslApplication instance;  // 应用实例
    public X5WebView mX5WebView;

    // 获取应用实例
    public static TcslApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化
        AppInitializer.getInstance().init(this);
        mX5WebView = new X5WebView(instance);

        // 配置初始化
        ConfigManager.getInstance().init(instance);
        initX5Environment();
    }

    //返回全局共享的WebView
    public X5WebView getX5WebView() {
        return mX5WebView;
    }

    // 初始化X5内核
    private void initX5Environment() {
        // Both callbacks are empty, so the result of core initialisation is not acted on.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

}
