/*
 * Gives each activity shared helpers: an HTTP service created in onCreate for sending and
 * cancelling requests, a page-view tracking call on every resume, and a permission dispatcher that
 * also receives the framework's permission results. Subclasses customise tracking by overriding
 * getTrackName and getPageData. sendRequest and cancelRequest depend on onCreate having run, since
 * mHttpService is only created there.
 */
package com.beldarex.service.component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.library.permission.PermissionListener;
import com.beldarex.library.permission.PermissionsDispatcher;
import com.beldarex.service.module.network.HttpService;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.track.Track;
import com.qualerel.track.data.PageExtra;

/**
 * <p>描述：Activty基类</p>
 * 提供网络请求、页面统计与权限申请等通用操作
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Activity mActivity;
    protected BusinessTravelApplication mApplocation;
    private HttpService mHttpService;
    /**
     * Built with the object, so permission requests and checks work even before onCreate.
     */
    private PermissionsDispatcher permissionsDispatcher = new PermissionsDispatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mApplocation = (BusinessTravelApplication) getApplication();
        // Created once per activity instance; sendRequest and cancelRequest both go through this
        // one object.
        mHttpService = new HttpService();
    }

    /**
     * 发送Http请求
     *
     * @param requester 请求数据载体
     * @param listener  网络交互结果回调
     * @return 本次网络请求id
     */
    public String sendRequest(Requester requester, IRequestListener listener) {
        return mHttpService.request(requester, listener);
    }

    /**
     * 取消一次Http请求
     *
     * @param taskId 请求任务id
     */
    public void cancelRequest(String taskId) {
        mHttpService.cancel(taskId);
    }

    protected PageExtra getPageData() {
        // Tracking gets null extra data by default; subclasses override this to attach page data.
        return null;
    }

    /**
     * 页面统计时使用的页面标识，默认使用对应 Activity 的类名；<br>
     * 可重载此方法指定其他标识。
     */
    protected String getTrackName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so one screen can log
        // several page views.
        Track.getInstance(getApplication()).trackPageView(getTrackName(), getPageData());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After super handles the framework side, the same results are forwarded to the dispatcher
        // used by requestPermissions below.
        permissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        permissionsDispatcher.requestPermissions(activity, permissions, requestCode, listener);
    }
    public int[] checkPermissions(Activity activity, String[] permissions) {
        return permissionsDispatcher.checkPermissions(activity, permissions);
    }
}
