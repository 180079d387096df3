/*
 * Handles login after a company is chosen. loginUseSms signs in with a user name, an SMS
 * verification code and a TMC code. getUserInfo fetches the merged user detail for a token and
 * stores it in local preferences. Both calls send through the BaseActivity given to the
 * constructor and report to the separate view object. The two calls are independent here, and
 * getUserInfo takes its token as an argument rather than reading it from preferences.
 */
package com.beldarex.mixapp.presenter;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.contract.ChooseCompanyContract;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.LoginSmsReq;
import com.beldarex.mixapp.network.res.LoginRes;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Func: 选择企业登录的P层
 * Desc:
 */
public class ChoosePresenter implements ChooseCompanyContract.Presenter {

    private ChooseCompanyContract.View mView;
    private BaseActivity mActivity;

    public ChoosePresenter(BaseActivity activity, ChooseCompanyContract.View view) {
        this.mView = view;
        this.mActivity = activity;
    }

    @Override
    public void start() {

    }

    public void loginUseSms(@NonNull String userName, @NonNull String verifyCode, @NonNull String tmcCode) {
        LoginSmsReq body = new LoginSmsReq(userName, verifyCode, tmcCode);

        WebService webService = new WebService(RequestParam.LOGIN_WITH_VERIFY_CODE);
        Requester requester = RequesterFactory.create(webService, body);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The parsed result is passed on even when it is null, so onLoginSuccess must cope
                // with a missing body.
                LoginRes loginRes = response.getResponseBody(LoginRes.class);
                mView.onLoginSuccess(loginRes);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onLoginFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Code -50 keeps the framework's own description. Any other connection error shows
                // the generic server-error string from resources.
                if (errorInfo.getCode() == -50) {
                    mView.onLoginFailed(errorInfo.getDesc());
                } else {
                    mView.onLoginFailed(mActivity.getString(R.string.str_server_error));
                }
            }
        });
    }

    /**
     * 请求userInfo接口合并后
     *
     * @param token
     */
    public void getUserInfo(String token) {
        WebService webService = new WebService(RequestParam.GET_APPUSERSIMPLEANDDETAIL_MERGE);
        TokenReqBody tokenReqBody = new TokenReqBody();
        tokenReqBody.token = token;
        Requester requester = RequesterFactory.create(webService, tokenReqBody);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse response, RequestInfo requestInfo) {

                UserInfoDetailResBody detailResBody = response.getResponseBody(UserInfoDetailResBody.class);
                // The user detail and the home-page flag are both saved before onUserInfoSuccess
                // runs, so the view can read them from preferences as soon as it is notified.
                if (detailResBody != null) {
                    MySpUtils.saveUserInfo("app_userinfo", detailResBody);
                    //保存新首页标志
                    SPUtils.getInstance("tmcSP").put("use_new_home", detailResBody.homePageMark == 1);
                    mView.onUserInfoSuccess();
                } else {
                    mView.onUserInfoFailed("登录失败，获取用户信息为空");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                //服务器错误
                mView.onUserInfoFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Connection failures pass the framework description through unchanged, with none
                // of the -50 special case used in loginUseSms.
                super.onError(errorInfo, requestInfo);
                //连接错误
                mView.onUserInfoFailed(errorInfo.getDesc());
            }
        });
    }
}
