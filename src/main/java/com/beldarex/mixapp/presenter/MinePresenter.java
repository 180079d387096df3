/*
 * Loads the signed-in user's profile and order-status summary for the "mine" screen and hands each
 * result, or a failure message, to the view. start sends both requests one after the other. Each
 * request reads the stored app token from the "tmcSP" preferences, builds a requester, and sends
 * it through the host activity. The activity returns a tag that is kept in a field so cancelHttp
 * can cancel the request later. A successful profile is also saved to preferences, along with a
 * home-page flag derived from homePageMark.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.contract.MineContract;
import com.beldarex.mixapp.entity.resbody.GetOrderStatusRes;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class MinePresenter implements MineContract.Presenter {
    private MineContract.View mView;
    private BaseActivity mActivity;
    /**
     * Each request method overwrites this field, so it only ever holds the service of the most
     * recent call.
     */
    private IService mService;
    /**
     * Tags returned by sendRequest. Each stays null until its request has been sent, which is what
     * cancelHttp checks.
     */
    private String tagGetUserInfo,tagGetOrderInfo;

    public MinePresenter(BaseActivity mActivity, MineContract.View mineView) {
        mView = mineView;
        this.mActivity = mActivity;
    }

    @Override
    public void start() {
        // The second request is sent without waiting for the first one's response.
        getUserInfo();
        getOrderInfo();
    }

    /*请求用户信息*/
    public void getUserInfo() {
        mService = new WebService(RequestParam.GET_APPUSERSIMPLEANDDETAIL_MERGE);
        TokenReqBody body = new TokenReqBody();
        // The token is read from the "app_token" key of the "tmcSP" preferences on every call, so
        // a token saved after login is picked up without rebuilding the presenter.
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(mService, body);
        tagGetUserInfo = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The raw body is parsed into UserInfoDetailResBody. A null result is reported to
                // the view as a failed login rather than a success.
                UserInfoDetailResBody userInfoDetail = response.getResponseBody(UserInfoDetailResBody.class);
                if (userInfoDetail != null) {
                    MySpUtils.saveUserInfo("app_userinfo", userInfoDetail);
                    mView.onUserInfoSuccess(userInfoDetail);
                    // Stores true only when homePageMark equals 1. For example, a mark of 0 or 2
                    // stores false. This write happens after the view has already been told of
                    // success.
                    SPUtils.getInstance("tmcSP").put("use_new_home",userInfoDetail.homePageMark==1);
                } else {
                    mView.onUserInfoFailed("登录失败，获取用户信息为空");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                mView.onUserInfoFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // The framework's default error handling runs first, then the error description is
                // passed to the view.
                super.onError(errorInfo, requestInfo);
                mView.onUserInfoFailed(errorInfo.getDesc());
            }
        });
    }

    /*拉取订单状态*/
    public void getOrderInfo(){
        mService = new WebService(RequestParam.QUERY_MY_ORDER_STATUS);
        TokenReqBody body = new TokenReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(mService, body);
        tagGetOrderInfo = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetOrderStatusRes getOrderStatusRes = response.getResponseBody(GetOrderStatusRes.class);
                // A null order body triggers no view callback at all, so the view receives neither
                // success nor failure in that case.
                if (getOrderStatusRes != null){
                    mView.onOrderInfoSuccess(getOrderStatusRes);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                mView.onOrderInfoFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mView.onOrderInfoFailed(errorInfo.getDesc());
            }
        });
    }

    public void cancelHttp(){
        // Only tags that were actually assigned are cancelled, so calling this before start does
        // nothing.
        if (null!=tagGetUserInfo)
            mActivity.cancelRequest(tagGetUserInfo);
        if (null!=tagGetOrderInfo)
            mActivity.cancelRequest(tagGetOrderInfo);
    }

}
