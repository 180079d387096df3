/*
 * Runs the login screen's network calls through the host BaseActivity and reports each result to
 * LoginContract.View. start fetches the tmcCode first. The view then drives password or SMS login,
 * SMS code requests, the company lookup by phone and the user-info fetch, passing the tmcCode back
 * into the calls that need it. Each kind of request stores its key in its own field, so cancelHttp
 * can cancel all six kinds, though a repeat call of the same kind overwrites the earlier key.
 * mService is scratch state that each call rebuilds before it creates its requester.
 */
package com.beldarex.mixapp.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.contract.LoginContract;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.LoginAccountReq;
import com.beldarex.mixapp.network.req.LoginSmsReq;
import com.beldarex.mixapp.network.req.QueryCompanyReq;
import com.beldarex.mixapp.network.req.SmsCodeReq;
import com.beldarex.mixapp.network.req.TmcCodeReq;
import com.beldarex.mixapp.network.res.LoginRes;
import com.beldarex.mixapp.network.res.QueryCompanyRes;
import com.beldarex.mixapp.network.res.TmcCodeRes;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class LoginPresenter implements LoginContract.Presenter {

    private BaseActivity mActivity;
    private LoginContract.View mLoginView;

    /**
     * Request keys returned by sendRequest, one per kind of request, read by cancelHttp; each
     * stays null until its request is first sent. The getUserInfo field holds a key even though it
     * shares the method's name.
     */
    private String tmcCodeHttp;
    private String pwdLoginHttp;
    private String smsLoginHttp;
    private String getSmsHttp;
    private String queryComHttp;
    private String getUserInfo;

    /**
     * Reassigned at the start of every login, SMS, company and user-info call and read right
     * after, so each call uses the service it just set.
     */
    private IService mService;

    public LoginPresenter(BaseActivity activity, @NonNull LoginContract.View loginView) {
        this.mLoginView = loginView;
        this.mActivity = activity;
    }

    /**
     * Starting the presenter resolves the tmcCode that the login calls need.
     */
    @Override
    public void start() {
        getTmcCode();
    }

    /**
     * Resolves the tmcCode from the URL that TmcUtils.getTmcCodeUrl returns; its key goes into
     * tmcCodeHttp for cancelHttp.
     */
    private void getTmcCode() {
        TmcCodeReq tmcCodeReq = new TmcCodeReq(TmcUtils.getTmcCodeUrl());

        WebService service = new WebService(RequestParam.GET_URL_CODE);

        tmcCodeHttp = mActivity.sendRequest(RequesterFactory.create(service, tmcCodeReq), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                TmcCodeRes resBody = jsonResponse.getResponseBody(TmcCodeRes.class);
                // A null body yields null here, which the next line replaces, so onTmcCodeSuccess
                // receives a code whenever the request succeeds, even with no body.
                String tmcCode = resBody == null ? null : resBody.getTmcCode();
                // fall back to the default TMC code when none is returned
                tmcCode = ObjectUtils.isEmpty(tmcCode) ? "tctmc" : tmcCode;
                mLoginView.onTmcCodeSuccess(tmcCode);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mLoginView.onTmcCodeFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Code -50 forwards the server's description; any other code shows the generic
                // server-error string.
                String msg = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mLoginView.onTmcCodeFailed(msg);
            }
        });
    }

    /**
     * Logs in with account and password. The request holds only the value returned by
     * TmcUtils.encryptStr for the password, together with userName and tmcCode.
     */
    public void loginUsePwd(@NonNull String userName, @NonNull String password, @NonNull String tmcCode) {

        LoginAccountReq pwdReq = new LoginAccountReq(userName, TmcUtils.encryptStr(password), tmcCode);

        mService = new WebService(RequestParam.LOGIN_WITH_CREDENTIAL);

        pwdLoginHttp = mActivity.sendRequest(RequesterFactory.create(mService, pwdReq), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                LoginRes loginRes = jsonResponse.getResponseBody(LoginRes.class);
                // A success without a body is still reported as a failed login, with a fixed
                // English message.
                if (loginRes != null) {
                    mLoginView.onLoginSuccess(loginRes);
                }else{
                    mLoginView.onLoginFailed("Response Body is Empty");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mLoginView.onLoginFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String msg = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mLoginView.onLoginFailed(msg);
            }
        });
    }

    /**
     * Logs in by SMS. Unlike loginUsePwd, verifyCode is sent as given, and both routes report
     * through onLoginSuccess and onLoginFailed, so the view gets the same callbacks either way.
     */
    public void loginUseSms(@NonNull String phone, @NonNull String verifyCode, @NonNull String tmcCode) {

        LoginSmsReq smsReq = new LoginSmsReq(phone, verifyCode, tmcCode);

        mService = new WebService(RequestParam.LOGIN_WITH_VERIFY_CODE);

        smsLoginHttp = mActivity.sendRequest(RequesterFactory.create(mService, smsReq), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                LoginRes resBody = jsonResponse.getResponseBody(LoginRes.class);
                if (resBody != null) {
                    mLoginView.onLoginSuccess(resBody);
                }else{
                    mLoginView.onLoginFailed("Response Body is Empty");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mLoginView.onLoginFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String msg = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mLoginView.onLoginFailed(msg);
            }
        });
    }

    /**
     * Requests an SMS login code for the phone; any successful response counts, with no body read.
     */
    public void getSmsCode(@NonNull String phone) {
        mService = new WebService(RequestParam.GET_SMS_CODE_FOR_LOGIN);
        SmsCodeReq smsCodeReq = new SmsCodeReq(phone);
        Requester requester = RequesterFactory.create(mService, smsCodeReq);

        getSmsHttp = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoginView.onSmsSuccess();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // The base onBizError is not called here, unlike in the login callbacks.
                mLoginView.onSmsFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String errorMsg = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mLoginView.onSmsFailed(errorMsg);
            }
        });
    }

    /**
     * Looks up company data for the phone and tmcCode. The parsed body, null included, goes
     * straight to onQuerySuccess.
     */
    public void queryCompany(@NonNull String phone, @NonNull String tmcCode) {
        mService = new WebService(RequestParam.GET_CREDENTIAL_BY_USER_PHONE);
        QueryCompanyReq queryCompanyReq = new QueryCompanyReq(phone, tmcCode);
        Requester requester = RequesterFactory.create(mService, queryCompanyReq);

        queryComHttp = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                QueryCompanyRes responseBody = jsonResponse.getResponseBody(QueryCompanyRes.class);
                mLoginView.onQuerySuccess(responseBody);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoginView.onQueryFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String errorMsg = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mLoginView.onQueryFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches user info for the token. On success it stores the body under app_userinfo through
     * MySpUtils and a use_new_home flag in tmcSP before notifying the view, so both values are
     * already written when onUserInfoSuccess runs.
     */
    public void getUserInfo(String token) {
        mService = new WebService(RequestParam.GET_APPUSERSIMPLEANDDETAIL_MERGE);
        TokenReqBody toke = new TokenReqBody();
        toke.token = token;

        Requester requester = RequesterFactory.create(mService, toke);
        getUserInfo = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UserInfoDetailResBody responseBody = jsonResponse.getResponseBody(UserInfoDetailResBody.class);
                if (responseBody != null) {
                    MySpUtils.saveUserInfo("app_userinfo", responseBody);
                    // use_new_home becomes true only when homePageMark equals 1; e.g. 0 or 2 store
                    // false.
                    SPUtils.getInstance("tmcSP").put("use_new_home", responseBody.homePageMark == 1);

                    mLoginView.onUserInfoSuccess();
                }else{
                    mLoginView.onUserInfoFailed("登录失败，获取用户信息为空");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoginView.onUserInfoFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // No -50 mapping here: every transport error shows errorInfo's description.
                mLoginView.onUserInfoFailed(errorInfo.getDesc());
            }
        });
    }

    /**
     * Cancels each tracked login request; kinds never sent are skipped because their keys are
     * still null.
     */
    public void cancelHttp() {
        cancelRequest(tmcCodeHttp);
        cancelRequest(pwdLoginHttp);
        cancelRequest(smsLoginHttp);
        cancelRequest(getSmsHttp);
        cancelRequest(queryComHttp);
        cancelRequest(getUserInfo);
    }

    /**
     * Null and empty keys are both skipped, since TextUtils.isEmpty is true for either.
     */
    private void cancelRequest(@NonNull String http) {
        if (!TextUtils.isEmpty(http)) {
            mActivity.cancelRequest(http);
        }
    }
}
