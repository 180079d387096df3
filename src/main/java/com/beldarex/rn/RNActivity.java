/*
 * Hosts a React Native page whose bundle RNManager loads and updates, and falls back to a native
 * loading and error layout when loading fails. onCreate reads the intent extras first, because
 * projectId and the remote mode must be known before RNManager and the TCReactNativeHost are
 * built. The layout holds a native container and a React container. onLoadingSuccess shows the
 * React container when the loaded project matches. onError shows the native container with an
 * error panel whose retry actions call queryUpdate again. Back presses, the menu key and activity
 * results go to RNManager, and the location permission result starts location setup.
 */
package com.beldarex.rn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.utils.LocationUtils;
import com.beldarex.mixapp.utils.RNLocationTools;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.component.widget.LoadErrLayout;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack.ErrType;
import com.qualerel.rn.update.component.RNManager;
import com.qualerel.rn.update.sp.RNSharedPrefsUtils;
import com.qualerel.utils.ui.UiKit;

import java.io.File;
import java.util.Map;

public class RNActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, RNManager.CallBack {

    /**
     * Static, so the value carries across instances. It becomes false when a projectId extra is
     * given and true when only a host extra is given, and it is left unchanged when neither is
     * present.
     */
    public static boolean ENABLE_HOST = false;

    /**
     * Default project id, used when the intent carries no non-empty "projectId" extra;
     * onLoadingSuccess also compares against it.
     */
    private String projectId = "1";

    private ViewGroup mRootView;
    private ViewGroup mNativeView;
    private ViewGroup mRNView;
    private RNManager rnManager;

    private boolean mUseDeveloperSupport;
    private boolean mForceMode;
    private boolean mImmersive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before RNManager is created below, since the constructor and setRemoteMode read
        // projectId, mUseDeveloperSupport and mForceMode.
        setBundleData();
        initLocation();
        setContentView(R.layout.activity_loading_layout);
        mRootView = findViewById(R.id.v_root);
        mNativeView = findViewById(R.id.v_native);
        mRNView = findViewById(R.id.v_rn);
        rnManager = new RNManager(this, getLifecycle(), projectId, "rn", mUseDeveloperSupport);
        // The update queries, remote mode, callback and host are all set before startWithBuilder
        // is called.
        rnManager.setParameters(RNParameter.RN_UPDATE_COMMON_QUERY, RNParameter.RN_UPDATE_PROJECT_QUERY);
        //设置同步还是异步模式
        rnManager.setRemoteMode(mForceMode);
        rnManager.setCallBack(this);

        //设置reactNativHost实例
        TCReactNativeHost reactNativeHost = new TCReactNativeHost(getApplication(), projectId);
        rnManager.setReactNativeHost(reactNativeHost);

        //创建ReactInstanceManagerBuilder，并初始化RNManager
        ReactInstanceManagerBuilder builder = createManagerBuilder(reactNativeHost);
        rnManager.startWithBuilder(builder);

        mRNView.addView(rnManager.getRootView());
    }

    private void initLocation() {
        boolean checkLocationPermission = LocationUtils.checkLocationPermission(this);
        if (!checkLocationPermission) {
            // Request code 200 is matched in onRequestPermissionsResult, which starts location
            // setup once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            RNLocationTools.initLocation(this);
        }
    }


    /**
     * 设置相关初始数据
     */
    protected void setBundleData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            String projectId = intent.getStringExtra("projectId");
            String host = intent.getStringExtra("host");
            String mode = intent.getStringExtra("mode");

            mImmersive = "1".equals(intent.getStringExtra("immersive"));
            // Remote mode is forced only when the "mode" extra is exactly "0"; a missing or
            // different value leaves it false.
            mForceMode = "0".equals(mode);

            // A non-empty projectId takes precedence over a host extra.
            if (!TextUtils.isEmpty(projectId)) {
                this.projectId = projectId;
                ENABLE_HOST = false;
            } else if (!TextUtils.isEmpty(host)) {
                ENABLE_HOST = true;
            }
            // Developer support is always off here, so RNManager is created without it.
            mUseDeveloperSupport = false;

            if (mUseDeveloperSupport) {
                FileUtils.deleteFiles(new File(getApplicationContext().getFilesDir(), "ReactNativeDevBundle.js"));
                RNSharedPrefsUtils.getRNSpHelper(this).putString("debug_http_host", host).commit();
            }
        }
    }

    private ReactInstanceManagerBuilder createManagerBuilder(TCReactNativeHost host) {
        // The builder takes developer support and the UI provider from the host. For
        // TCReactNativeHost these are always false and an RNUIImplementationProvider. The builder
        // starts in the RESUMED lifecycle state.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setDefaultHardwareBackBtnHandler(this)
                .setUseDeveloperSupport(host.getUseDeveloperSupport())
                .setUIImplementationProvider(host.getUIImplementationProvider())
                .setInitialLifecycleState(LifecycleState.RESUMED);
        // Each of the host's packages is added in the order the host returns them.
        for (ReactPackage reactPackage : host.getPackages()) {
            builder.addPackage(reactPackage);
        }
        return builder;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when the JS side does not consume a back press. It calls super
        // directly, because this class's onBackPressed would hand the event back to RNManager
        // again.
        super.onBackPressed();
    }

    /**
     * Back presses go to RNManager first, so the JS page can handle them before
     * invokeDefaultOnBackPressed performs the default action.
     */
    @Override
    public void onBackPressed() {
        //调用RNManager的onBackPressed方法
        rnManager.handleBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //菜单键打开开发者选项
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key opens the React developer menu and the event is consumed, so the
            // default key handling is skipped.
            rnManager.showDevMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onError(ErrType errType, String errDEsc, ErrorInfo err) {
        String errorStr = "onError errType: " + errType.name() + " errDEsc: " + errDEsc + " err: " + err.getDesc();
        Log.e("RNActivity", errorStr);

        // After logging, the screen is left unchanged if the activity is finishing or any
        // container view is missing.
        if (isFinishing() || mRootView == null || mNativeView == null || mRNView == null) {
            return;
        }
        //失败时展示原生页面
        mNativeView.setVisibility(View.VISIBLE);
        mRNView.setVisibility(View.GONE);
        final LoadErrLayout rl_err = findViewById(R.id.rl_err);
        final View rl_loading = findViewById(R.id.rl_loading);
        if (null != rl_loading) {
            rl_loading.setVisibility(View.GONE);
        }
        if (null != rl_err) {
            // Business network errors and JS bundle errors show the description with the no-result
            // button hidden. JS bundle errors also pass the error code and message to
            // sendErrorTrend.
            if (ErrType.NETWORK_BIZ.equals(errType)) {
                rl_err.errShow(errDEsc);
                rl_err.setNoResultBtnGone();
            } else if (ErrType.JS_BUNDLE.equals(errType)) {
                rl_err.errShow(errDEsc);
                rl_err.setNoResultBtnGone();
                sendErrorTrend(String.format("%s，%s", err.getCode(), err.getMessage()));
            } else {
                // All other types are shown from the error info. Except for plain network errors,
                // the no-wifi text view also gets the no-result icon on top.
                rl_err.showError(err, errDEsc);
                if (!ErrType.NETWORK_ERR.equals(errType)) {
                    rl_err.getLoad_tv_nowifi().setCompoundDrawables(null, UiKit.getBoundsDrawable(getApplicationContext(), R.drawable.icon_no_result, 0, 0), null, null);
                }
            }
            // Both retry actions hide the error panel, show the loading view and ask RNManager to
            // query for an update again, which can end in onLoadingSuccess or another onError.
            rl_err.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
                @Override
                public void noResultState() {
                    rl_err.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.VISIBLE);
                    rnManager.queryUpdate();
                }

                @Override
                public void noWifiState() {
                    rl_err.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.VISIBLE);
                    rnManager.queryUpdate();
                }
            });
            rl_err.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the superclass has handled them, so RNManager also receives
        // them.
        rnManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadingSuccess(Map params) {
        //若加载成功，切换隐藏View
        Object projectId = params.get("projectId");
        // Calling equals on the activity's own id means a missing "projectId" entry compares as
        // false instead of failing. A mismatched or missing id leaves the views as they are.
        if (this.projectId.equals(projectId)) {
            mNativeView.setVisibility(View.GONE);
            mRNView.setVisibility(View.VISIBLE);
        }
        Log.i("RNActivity", "onLoadingSuccess");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested in
        // initLocation. A denial only shows a toast.
        if (requestCode == 200 && grantResults.length >= 1) {
            boolean isGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                ToastUtils.showShort("请开启App定位权限，否则可能影响功能使用");
            } else {
                RNLocationTools.initLocation(this);
            }
        }
    }

    private void sendErrorTrend(String errorMessage) {
    }
}
