/*
 * Supports the forgotten-password flow. start fetches the TMC code for the URL from TmcUtils.
 * checkAccount verifies a user name with a verification code. getPhoneEmail looks up the phone and
 * email tied to a phone number and code. Every request goes through the BaseActivity given to the
 * constructor, and each outcome goes to the matching pair of success and failure callbacks on the
 * view. All three connection-error handlers share one rule: code -50 passes the framework
 * description through, and any other code becomes the generic server-error string.
 */
package com.beldarex.mixapp.presenter;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.beldarex.R;
import com.beldarex.mixapp.contract.ForgotContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.CheckAccountReq;
import com.beldarex.mixapp.network.req.GetPhoneEmailSmsReq;
import com.beldarex.mixapp.network.req.TmcCodeReq;
import com.beldarex.mixapp.network.res.GetPhoneEmailRes;
import com.beldarex.mixapp.network.res.StatusDataRes;
import com.beldarex.mixapp.network.res.TmcCodeRes;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Func: 忘记密码的P层
 * Desc:
 */
public class ForgotPresenter implements ForgotContract.Presenter {


    private ForgotContract.View mView;
    private BaseActivity mActivity;

    public ForgotPresenter(BaseActivity activity, ForgotContract.View view) {
        this.mView = view;
        this.mActivity = activity;
    }

    /**
     * Each call to start sends one new TMC code request. Its result arrives later through
     * onTmcCodeSuccess or onTmcCodeFailed.
     */
    @Override
    public void start() {
        //获取tmc码
        getTmcCode();
    }

    /**
     * 请求url_code接口，获取tmc码，为空时使用默认值
     */
    private void getTmcCode() {
        TmcCodeReq reqBody = new TmcCodeReq(TmcUtils.getTmcCodeUrl());

        WebService webService = new WebService(RequestParam.GET_URL_CODE);
        Requester requester = RequesterFactory.create(webService, reqBody);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse response, RequestInfo requestInfo) {
                TmcCodeRes tmcCodeRes = response.getResponseBody(TmcCodeRes.class);
                // A missing body, a null code or an empty code all fall back to the built-in
                // default, so onTmcCodeSuccess always gets a non-empty code. For example, a null
                // body gives tmc null, isEmpty is true, and the default is sent.
                String tmc = tmcCodeRes == null ? null : tmcCodeRes.getTmcCode();
                if (ObjectUtils.isEmpty(tmc)) {
                    tmc = "tctmc";
                }
                mView.onTmcCodeSuccess(tmc);
            }

            // A business error does not fall back to the default code. The view receives only the
            // failure message and decides how to go on.
            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onTmcCodeFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String msg;
                // -50 keeps the framework's own description. Every other code maps to
                // str_server_error, so code -1, for example, shows the generic text.
                if (errorInfo.getCode() == -50) {
                    msg = errorInfo.getDesc();
                } else {
                    msg = mActivity.getString(R.string.str_server_error);
                }
                mView.onTmcCodeFailed(msg);
            }
        });
    }

    public void checkAccount(@NonNull String userName, @NonNull String verifyCode) {
        CheckAccountReq reqBody = new CheckAccountReq(userName, verifyCode);
        WebService webService = new WebService(RequestParam.CHECK_ACCOUNT_CREDENTIAL);
        Requester requester = RequesterFactory.create(webService, reqBody);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse response, RequestInfo requestInfo) {
                // The parsed status result is forwarded as is, including null when the body does
                // not parse, and the view interprets the status.
                StatusDataRes statusDataRes = response.getResponseBody(StatusDataRes.class);
                mView.onVerifySuccess(statusDataRes);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onVerifyFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String msg;
                if (errorInfo.getCode() == -50) {
                    msg = errorInfo.getDesc();
                } else {
                    msg = mActivity.getString(R.string.str_server_error);
                }
                mView.onVerifyFailed(msg);
            }
        });
    }

    /**
     * Follows the same send-and-report pattern as checkAccount, but the request carries a phone
     * number instead of a user name and parses into GetPhoneEmailRes.
     */
    public void getPhoneEmail(@NonNull String phoneNumber, @NonNull String verifyCode) {
        GetPhoneEmailSmsReq reqBody = new GetPhoneEmailSmsReq(phoneNumber, verifyCode);
        WebService webService = new WebService(RequestParam.GET_USER_PHONE_EMAIL);
        Requester requester = RequesterFactory.create(webService, reqBody);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse response, RequestInfo requestInfo) {
                // Despite the variable name, this holds the phone and email lookup result. It may
                // be null and is forwarded unchanged.
                GetPhoneEmailRes statusDataRes = response.getResponseBody(GetPhoneEmailRes.class);
                mView.onGetPhoneEmailSuccess(statusDataRes);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onGetPhoneEmailFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String msg;
                if (errorInfo.getCode() == -50) {
                    msg = errorInfo.getDesc();
                } else {
                    msg = mActivity.getString(R.string.str_server_error);
                }
                mView.onGetPhoneEmailFailed(msg);
            }
        });
    }
}
