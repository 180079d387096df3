/*
 * Bridge object that a web page calls through its methods marked @JavascriptInterface. It saves
 * identifiers and a token from the page to shared preferences, and it forwards tab-bar, back-icon
 * and version requests to callbacks set by the host. The host must call setWebPageJumping and
 * setTabbar before the page uses these methods, because the callbacks are used without null
 * checks. Bridge methods run on the WebView's own background thread, not the UI thread, so
 * callback implementations that touch views must post to the main thread.
 */
package com.beldarex;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.beldarex.mixapp.entity.LocationEntity;
import com.beldarex.util.SharedPrefsUtil;

/**
 * JS与原生交互
 */
public class AndroidtoJs {
    public Context mContext;
    public TabbarCallback mIsShowTabbar;
    public PageJumpListener mWebPageJumping;
    public LocationEntity mLocationEntity;

    public AndroidtoJs(Context context) {
        mContext = context;
    }

    public void setLocationData(LocationEntity locationEntity) {
        mLocationEntity = locationEntity;
    }

    /**
     * 页面跳转
     *
     * @param pageJumping
     */
    public void setWebPageJumping(PageJumpListener pageJumping) {
        mWebPageJumping = pageJumping;
    }

    public void setTabbar(TabbarCallback tabbarCallback) {
        mIsShowTabbar = tabbarCallback;
    }

    /**
     * 传递一些参数给原生
     *
     * @param identifyID
     * @param tmcCode
     * @param token
     */
    @JavascriptInterface
    public void sendIdentifyIdAndTmcCode(String identifyID, String tmcCode, String token) {
        SharedPrefsUtil.put(mContext, "identifyId", identifyID);
        SharedPrefsUtil.put(mContext, "tmcCode", tmcCode);
        SharedPrefsUtil.put(mContext, "token", token);
        mWebPageJumping.onTokenReceived(token);
    }

    /**
     * 处理底部tab是否显示
     *
     * @param isShow
     */
    @JavascriptInterface
    public void callNative_isShowTabbar(String isShow, String fromWhere) {
        // Only the exact string "0" hides the bar. Any other value shows it, with fromWhere as the
        // page key, and a null isShow throws.
        if (isShow.equals("0")) {
            mIsShowTabbar.hideTabbar();
        } else {
            mIsShowTabbar.showTabbar(fromWhere);
        }
    }

    /**
     * 请求原生发送版本号
     */
    @JavascriptInterface
    public void callNative_executeSendVersion() {
        mIsShowTabbar.sendVersion();
    }

    /**
     * 处理是否在左侧显示返回按钮
     *
     * @param isShow
     */
    @JavascriptInterface
    public void callNative_isShowBackIcon(String isShow) {
        mIsShowTabbar.showBackIcon(isShow);
    }

    public interface PageJumpListener {

        void onTokenReceived(String token);

    }

    public interface TabbarCallback {

        void hideTabbar();

        void sendVersion();

        void showBackIcon(String url);

        void showTabbar(String pageKey);

    }

}
