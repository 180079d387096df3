/*
 * Fills the new home screen with the user profile, news, notice tips, booking cards, approval
 * orders and company permissions. start sends six requests in a row. Each reads the app token from
 * "tmcSP" preferences, goes out through the host activity, and has its returned tag kept in a
 * field for cancelHttp. Profile, news, tips and booking results reach the view as success or
 * failure, while permissions and approval orders are only stored and their failures only logged.
 * Transport errors with code -50 show the framework's description; other codes show a generic
 * server-error string.
 */
package com.beldarex.mixapp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.contract.NewHomeContract;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.TmcIdReqBody;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.network.res.NewHomeCardPermission;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.google.gson.Gson;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class NewHomePresenter implements NewHomeContract.Presenter{
    private NewHomeContract.View mView;
    private BaseActivity mActivity;
    /**
     * One cancel tag per request sent by start. bannerRequestStr holds the tag of the user-info
     * request.
     */
    private String bannerRequestStr, newsRequestStr,tipsRequestStr,bookRequestStr,validOrderRequestStr,corReqStr;

    public NewHomePresenter (BaseActivity mActivity, NewHomeContract.View mView){
        this.mView = mView;
        this.mActivity = mActivity;
    }

    /**
     * The order of these calls only sets the order in which requests are sent; none of them waits
     * for another's response.
     */
    @Override
    public void start() {
        //请求userInfo
        getUserInfo();
        //请求快讯
        getNews();
        //首页消息标签
        getTips();
        //预定卡片
        getBookList();
        //审批单数据
        getvalidorder();
        //获取公司权限
        getCorporationPermission();
    }

    /*获取用户信息*/
    private void getUserInfo(){
        WebService service = new WebService(RequestParam.GET_APPUSERSIMPLEANDDETAIL_MERGE);
        // Only the token field of this body is set here.
        TmcIdReqBody body = new TmcIdReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(service, body);
        bannerRequestStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                UserInfoDetailResBody userInfoDetail = response.getResponseBody(UserInfoDetailResBody.class);
                if (userInfoDetail != null) {
                    MySpUtils.saveUserInfo("app_userinfo", userInfoDetail);
                    // The preference flag is written before the view is notified: homePageMark 1
                    // stores true, and any other value stores false.
                    SPUtils.getInstance("tmcSP").put("use_new_home",userInfoDetail.homePageMark==1);
                    // The user profile is delivered through the view's banner callbacks, so a
                    // failure here arrives as a banner failure.
                    mView.onGetBannerListSuccess(userInfoDetail);
                } else {
                    mView.onGetBannerListFailed("获取服务器数据错误");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onGetBannerListFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Code -50 shows the framework's description; every other code falls back to the
                // str_server_error resource.
                if (errorInfo.getCode() == -50)
                    mView.onGetBannerListFailed(errorInfo.getDesc());
                else
                    mView.onGetBannerListFailed(mActivity.getString(R.string.str_server_error));
            }
        });
    }

    /*获取公司权限*/
    private void getCorporationPermission() {
        WebService webService = new WebService(RequestParam.GET_CORPORATION_AUTHORITY_V2);
        TokenReqBody body = new TokenReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        // The response class is passed here, and onSuccess reads the body from
        // getPreParseResponseBody with a cast to that type instead of parsing it itself.
        Requester requester = RequesterFactory.create(webService, body, GetCorporationAuthorityV2ResBody.class);

        corReqStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetCorporationAuthorityV2ResBody getCorporationAuthorityV2ResBody = (GetCorporationAuthorityV2ResBody) jsonResponse.getPreParseResponseBody();
                // When the body is null nothing is saved, so whatever was stored earlier under
                // "permissions" stays as it was.
                if (getCorporationAuthorityV2ResBody != null) {
                    MySpUtils.saveObjecttoSp("permissions", getCorporationAuthorityV2ResBody);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Failures are only logged; the view is never told that permissions could not be
                // loaded.
                Log.e("NewHomePresenter","getCorporationPermission onError");
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                Log.e("NewHomePresenter","getCorporationPermission onBizError");
            }
        });
    }

    /*请求快讯数据*/
    private void getNews(){
        WebService service = new WebService(RequestParam.GET_TMCNEWS);
        TmcIdReqBody body = new TmcIdReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(service, body);
        newsRequestStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                TmcNewsResBody tmcNewsResBody = response.getResponseBody(TmcNewsResBody.class);
                // A null news body is reported to the view as a failure with a fixed message.
                if (tmcNewsResBody != null){
                    mView.onGetNewsSuccess(tmcNewsResBody);
                }else {
                    mView.onGetNewsFailed("获取快讯信息发生错误");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onGetNewsFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // The same -50 rule as the other view-facing requests: the framework's description
                // for -50, the generic server-error text otherwise.
                if (errorInfo.getCode()==-50)
                    mView.onGetNewsFailed(errorInfo.getDesc());
                else
                    mView.onGetNewsFailed(mActivity.getString(R.string.str_server_error));
            }
        });
    }

    /*请求消息标签信息*/
    private void getTips(){
        final WebService service = new WebService(RequestParam.queryHomePageNotice);
        TokenReqBody body = new TokenReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(service, body);
        tipsRequestStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                NewHomeNoticeRsp newHomeNoticeRsp = response.getResponseBody(NewHomeNoticeRsp.class);
                // A parsed NewHomeNoticeRsp goes to the tips callback; a null body gives the fixed
                // failure text.
                if (newHomeNoticeRsp != null){
                    mView.onGetTipsSuccess(newHomeNoticeRsp);
                }else {
                    mView.onGetTipsFailed("获取消息卡片数据失败");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onGetTipsFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                if (errorInfo.getCode()==-50)
                    mView.onGetTipsFailed(errorInfo.getDesc());
                else
                    mView.onGetTipsFailed(mActivity.getString(R.string.str_server_error));
            }
        });
    }

    /*获取首页预定卡片数据*/
    private void getBookList(){
        WebService service = new WebService(RequestParam.GET_NEW_HOME_PAGE_CARD);
        TokenReqBody body = new TokenReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(service, body);
        bookRequestStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The booking cards are parsed as NewHomeCardPermission. A null result is reported
                // as a failure to load product permissions.
                NewHomeCardPermission newHomeCardPermission = response.getResponseBody(NewHomeCardPermission.class);
                if (newHomeCardPermission != null){
                    mView.onGetBookListSuccess(newHomeCardPermission);
                }else {
                    mView.onGetBookListFailed("获取用户产品权限失败");
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onGetBookListFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Code -50 shows the framework's description; other codes show str_server_error.
                if (errorInfo.getCode()==-50){
                    mView.onGetBookListFailed(errorInfo.getDesc());
                }else {
                    mView.onGetBookListFailed(mActivity.getString(R.string.str_server_error));
                }
            }
        });
    }

    /*拉取用户审批单数据*/
    private void getvalidorder() {
        WebService webService = new WebService(RequestParam.GET_VALIDORDER);
        TokenReqBody body = new TokenReqBody();
        body.token = SPUtils.getInstance("tmcSP").getString("app_token");
        Requester requester = RequesterFactory.create(webService, body, GetApprovalResBody.class);

        validOrderRequestStr = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(final JsonResponse jsonResponse, RequestInfo requestInfo) {
                // There is no null check here: a null body is still assigned to the memory cache,
                // and Gson serializes it as the text "null" into the file.
                GetApprovalResBody getApprovalResBody = (GetApprovalResBody) jsonResponse.getPreParseResponseBody();
                // The memory cache is set before the file is written, so in-process readers see
                // the new data first.
                MemoryCache.INSTANCE.mGetApprovalResBody = getApprovalResBody;
                Gson gson = new Gson();
                String abp = mActivity.getCacheDir().getAbsolutePath();
                // Overwrites a single file named "validorder" in the app cache directory with the
                // JSON form of the same object on each successful response.
                FileIOUtils.writeFileFromString(abp + "/validorder", gson.toJson(getApprovalResBody));

                Log.d("NewHomePresenter", "审批单数据返回success abp: " + abp);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // On failure the memory cache and the file keep their previous contents; only a
                // log line is written.
                Log.e("NewHomePresenter", "onError 审批单 " + errorInfo.getDesc());
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                Log.w("NewHomePresenter", "onBizError 审批单 " + jsonResponse.getRspDesc());
            }
        });
    }

    /**
     * Cancels each of the six requests that start sends, including the two whose results are only
     * stored and never shown.
     */
    public void cancelHttp(){
        mActivity.cancelRequest(bannerRequestStr);
        mActivity.cancelRequest(bookRequestStr);
        mActivity.cancelRequest(newsRequestStr);
        mActivity.cancelRequest(tipsRequestStr);
        mActivity.cancelRequest(validOrderRequestStr);
        mActivity.cancelRequest(corReqStr);
    }
}
