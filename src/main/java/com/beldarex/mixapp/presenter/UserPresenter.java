/*
 * Sends user-related requests (permissions, profile update and details, news, valid orders,
 * feedback, token check and home notices) through the host activity, and turns each reply into a
 * call on a view or listener. Every method builds a WebService from a RequestParam endpoint plus a
 * request body and hands both to BaseActivity.sendRequest. It then handles the reply in an
 * anonymous IRequestCallback that has onSuccess, onError and onBizError branches. The constructor
 * used decides which view field is set: the permission, user-info and tips methods call
 * mIUserView, updateUserInfo calls mIUpdateUserInfoView, and the other methods take their listener
 * as an argument. Results reach callers only through those callbacks; the String some methods
 * return is whatever sendRequest returns.
 */
package com.beldarex.mixapp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.contract.UserContract;
import com.beldarex.mixapp.entity.reqbody.AddFeedbackReqBody;
import com.beldarex.mixapp.entity.resbody.AddFeedbackResBody;
import com.beldarex.mixapp.entity.resbody.CheckTokenResBody;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.minterface.IAddFeedback;
import com.beldarex.mixapp.minterface.ICheckToken;
import com.beldarex.mixapp.minterface.IGetApprovalOrder;
import com.beldarex.mixapp.minterface.IGetTmcNews;
import com.beldarex.mixapp.minterface.IUpdateUserInfoView;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.TmcIdReqBody;
import com.beldarex.mixapp.network.req.UpdateUserInfoReq;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.network.res.UpdateUserInfoResBody;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class UserPresenter {

    /**
     * Host activity that sends every request and supplies string resources. All three constructors
     * set it.
     */
    BaseActivity mBaseActivity;

    /**
     * Only the IUserView constructor sets this field, so getCorporationAuthorityV3, getUserInfo
     * and getTips need that constructor or their callbacks dereference a null field.
     */
    UserContract.IUserView mIUserView;
    /**
     * Receives the results of updateUserInfo. Only the IUpdateUserInfoView constructor sets it.
     */
    IUpdateUserInfoView mIUpdateUserInfoView;

    /**
     * Leaves both view fields null, so only the methods that take a listener argument (getTmsNews,
     * getvalidorder, addFeedback and checkToken) can run without reaching a null view.
     */
    public UserPresenter(BaseActivity activity) {
        mBaseActivity = activity;
    }

    /**
     * Use this constructor for the permission, user-info and tips calls.
     */
    public UserPresenter(BaseActivity activity, UserContract.IUserView iUserView) {
        mBaseActivity = activity;
        mIUserView = iUserView;
    }


    /**
     * Use this constructor for updateUserInfo; mIUserView stays null here.
     */
    public UserPresenter(BaseActivity activity, IUpdateUserInfoView iUserView) {
        mBaseActivity = activity;
        mIUpdateUserInfoView = iUserView;
    }

    /**
     * 获取用户权限
     */
    public String getCorporationAuthorityV3(String token) {
        // The parsed body is stored in preferences under "permissions" before the view is told, so
        // code run from onSuccessGetPermissions can already read the saved copy. A null body, a
        // transport error and a business error all end in onFailGetCorporationAuthority.
        WebService webService = new WebService(RequestParam.GET_CORPORATION_AUTHORITY_V2);
        TokenReqBody req = new TokenReqBody();
        req.token = token;
        return mBaseActivity.sendRequest(RequesterFactory.create(webService, req, GetCorporationAuthorityV2ResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetCorporationAuthorityV2ResBody authorityV2ResBody = (GetCorporationAuthorityV2ResBody) jsonResponse.getPreParseResponseBody();
                if (authorityV2ResBody != null) {
                    MySpUtils.saveObjecttoSp("permissions", authorityV2ResBody);
                    mIUserView.onSuccessGetPermissions(authorityV2ResBody);
                } else {
                    mIUserView.onFailGetCorporationAuthority();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mIUserView.onFailGetCorporationAuthority();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIUserView.onFailGetCorporationAuthority();
            }
        });
    }

    /**
     * Posts the caller's request object unchanged, and only the response's data field reaches
     * successUpdateUserInfo. On failure, a null body or a business error passes the response
     * description, and a transport error passes ErrorInfo.getMessage.
     */
    public void updateUserInfo(UpdateUserInfoReq infoReq) {
        WebService webService = new WebService(RequestParam.UPDATE_USER_INFO);
        mBaseActivity.sendRequest(RequesterFactory.create(webService, infoReq, UpdateUserInfoResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UpdateUserInfoResBody responseBody = (UpdateUserInfoResBody) jsonResponse.getPreParseResponseBody();
                if (responseBody != null) {
                    mIUpdateUserInfoView.successUpdateUserInfo(responseBody.data);
                } else {
                    mIUpdateUserInfoView.failUpdateUserInfo(jsonResponse.getRspDesc());
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIUpdateUserInfoView.failUpdateUserInfo(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mIUpdateUserInfoView.failUpdateUserInfo(errorInfo.getMessage());
            }
        });
    }


    /**
     * 获取个人信息详情
     */
    public String getUserInfo(String token) {
        // A null parsed body fails without a toast. Both error branches also show a short toast: a
        // transport error shows ErrorInfo's description, and a business error shows the response
        // description.
        WebService webService = new WebService(RequestParam.GET_APPUSERSIMPLEANDDETAIL_MERGE);
        TokenReqBody req = new TokenReqBody();
        req.token = token;
        return mBaseActivity.sendRequest(RequesterFactory.create(webService, req, UserInfoDetailResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UserInfoDetailResBody userInfoDetailResBody = (UserInfoDetailResBody) jsonResponse.getPreParseResponseBody();
                if (userInfoDetailResBody != null) {
                    mIUserView.successGetUserInfo(userInfoDetailResBody);
                } else {
                    mIUserView.failGetUserInfo();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mIUserView.failGetUserInfo();
                ToastUtils.showShort(errorInfo.getDesc());

            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIUserView.failGetUserInfo();
                ToastUtils.showShort(jsonResponse.getRspDesc());
            }
        });
    }

    /**
     * 获取新闻公告
     */
    public String getTmsNews(String token, IGetTmcNews iGetTmcNews) {
        // Only the token is set on the TmcIdReqBody. On success, the list and the isValid flag are
        // passed as separate arguments, and every failure path calls failedGetNotice without any
        // detail.
        WebService webService = new WebService(RequestParam.GET_TMCNEWS);
        TmcIdReqBody req = new TmcIdReqBody();
        req.token = token;
        return mBaseActivity.sendRequest(RequesterFactory.create(webService, req, TmcNewsResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                TmcNewsResBody tmcNewsResBody = (TmcNewsResBody) jsonResponse.getPreParseResponseBody();
                if (tmcNewsResBody != null) {
                    iGetTmcNews.successGet(tmcNewsResBody.tmcNewsDTOList, tmcNewsResBody.isValid);
                } else {
                    iGetTmcNews.failedGetNotice();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                iGetTmcNews.failedGetNotice();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                iGetTmcNews.failedGetNotice();
            }
        });
    }


    /**
     * The listener receives the whole parsed GetApprovalResBody on success. A null body, a
     * transport error and a business error all call failGetApproval.
     */
    public String getvalidorder(String token, IGetApprovalOrder iGetApprovalOrder) {
        WebService webService = new WebService(RequestParam.GET_VALIDORDER);
        TokenReqBody req = new TokenReqBody();
        req.token = token;
        return mBaseActivity.sendRequest(RequesterFactory.create(webService, req, GetApprovalResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetApprovalResBody approval = (GetApprovalResBody) jsonResponse.getPreParseResponseBody();
                // Logs the raw response text at debug level for each successful reply, before the
                // null check on the parsed body.
                Log.d("UserPresenter", jsonResponse.getResponseContent());
                if (approval != null) {
                    iGetApprovalOrder.successGetApproval(approval);
                } else {
                    iGetApprovalOrder.failGetApproval();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                iGetApprovalOrder.failGetApproval();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                iGetApprovalOrder.failGetApproval();
            }
        });
    }

    public void addFeedback(String content, String contact, IAddFeedback iAddFeedback) {
        WebService webService = new WebService(RequestParam.ADD_FEEDBACK);
        AddFeedbackReqBody addFeedbackReqBody = new AddFeedbackReqBody();
        addFeedbackReqBody.content = content;
        addFeedbackReqBody.contact = contact;
        // tmcUrl is filled from TmcUtils.getTmcCodeUrl, not by the caller; content and contact are
        // sent as given.
        addFeedbackReqBody.tmcUrl = TmcUtils.getTmcCodeUrl();
        mBaseActivity.sendRequest(RequesterFactory.create(webService, addFeedbackReqBody, AddFeedbackResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                AddFeedbackResBody feedbackResBody = (AddFeedbackResBody) jsonResponse.getPreParseResponseBody();
                // Success needs both a parsed body and a data value equal to "1". For example,
                // data "0" takes the failure branch, the same as a transport or business error.
                if (feedbackResBody != null && feedbackResBody.data.equals("1")) {
                    iAddFeedback.onSuccessAddFeedback(feedbackResBody.data);
                } else {
                    iAddFeedback.onFailAddFeedback();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                iAddFeedback.onFailAddFeedback();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                iAddFeedback.onFailAddFeedback();
            }
        });
    }

    /**
     * 验证token是否失效
     */
    public void checkToken(String token, ICheckToken iCheckToken) {
        // The listener hears only success or failure and never the reason.
        WebService webService = new WebService(RequestParam.CHECK_TOKEN);
        TokenReqBody req = new TokenReqBody();
        req.token = token;
        mBaseActivity.sendRequest(RequesterFactory.create(webService, req, CheckTokenResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                CheckTokenResBody checkTokenResBody = (CheckTokenResBody) jsonResponse.getPreParseResponseBody();
                // A null body maps to null, and "1".equals(null) is false, so only a data value of
                // exactly "1" counts as a valid token. A value such as "0", or a missing body,
                // leads to failCheckToken.
                String string = checkTokenResBody != null ? checkTokenResBody.data : null;
                if ("1".equals(string)) {
                    iCheckToken.successCheckToken();
                } else {
                    iCheckToken.failCheckToken();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // 接口异常时，先不执行自动登录
                iCheckToken.successCheckToken();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                // A business error reports the token as invalid, while the transport-error branch
                // above reports success, so callers go on as if the token were valid when the
                // request itself fails.
                iCheckToken.failCheckToken();
            }
        });
    }

    /**
     * 获取消息提示
     */
    public void getTips() {
        WebService webService = new WebService(RequestParam.queryHomePageNotice);
        TokenReqBody req = new TokenReqBody();
        // Any token the caller holds is ignored. The token is read from the "tmcSP" preference
        // file under "app_token", so it must be stored there before this call.
        req.token = SPUtils.getInstance("tmcSP").getString("app_token");
        // No response class is given to the factory, so onSuccess parses the body itself with
        // getResponseBody, not getPreParseResponseBody.
        Requester requester = RequesterFactory.create(webService, req);
        mBaseActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                NewHomeNoticeRsp responseBody = jsonResponse.getResponseBody(NewHomeNoticeRsp.class);
                // A null result gives the view a fixed failure message, not a server description.
                if (responseBody != null) {
                    mIUserView.getTipsSuccess(responseBody);
                } else {
                    mIUserView.getTipsFailed("获取消息卡片数据失败");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIUserView.getTipsFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // An error with code -50 passes the error's own description to the view. Every
                // other code passes the generic str_server_error string from the activity's
                // resources.
                if (errorInfo.getCode() == -50) {
                    mIUserView.getTipsFailed(errorInfo.getDesc());
                } else {
                    mIUserView.getTipsFailed(mBaseActivity.getString(R.string.str_server_error));
                }
            }
        });
    }

}
