/*
 * Base fragment that sets up shared state across the lifecycle: onAttach creates the HTTP service
 * used by sendRequest and cancelRequest, and onCreate, which runs after attach, reads the
 * isOfficial flag from the "tmcSP" preferences and caches the application object. Subclasses share
 * the approval and employee fields, which start as empty strings.
 */
package com.beldarex.service.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.service.module.network.HttpService;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;

import java.util.Objects;

/**
 * <p>描述：Fragment基类</p>
 * 提供网络请求等通用操作
 */
public class BaseFragment extends Fragment {
    protected TextView tvNoAuthority;
    protected String approvalOrder = "";
    protected String controlItemId = "";
    protected String employeeIds = "";
    protected String isOfficial;//从tmcSP中读取，默认为"1"
    protected BusinessTravelApplication mApplication;
    protected HttpService mHttpService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per onCreate, so later changes to the preference are not seen until the
        // fragment is created again.
        isOfficial = SPUtils.getInstance("tmcSP").getString("isOfficial","1");
        // requireNonNull throws NullPointerException if the fragment has no host activity at this
        // point.
        mApplication = (BusinessTravelApplication) Objects.requireNonNull(getActivity()).getApplication();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach replaces the service, so after reattachment cancelRequest goes to the new
        // instance, not the one that sent earlier requests.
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

}
