/*
 * Drives a journey screen by sending network requests through the host BaseActivity and turning
 * each callback into a success or failure call on JourneyContract.View. The two list loads,
 * getJourneyList and loadMoreList, share one slot: both first cancel the request whose key is held
 * in mJourneyReqKey, then store the new key there. Their request body comes from initRequest,
 * which reads mRequestParam and mToken, so setToken and setRequestParam must be called before a
 * list load for their values to be sent. Check-in SMS, check-in detail, cancel check-in, delete
 * and check requests keep no key, so clearHttp cannot cancel them.
 */
package com.beldarex.mixapp.presenter;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.entity.reqbody.CancelCheckInReq;
import com.beldarex.entity.reqbody.QueryCheckInDetailReq;
import com.beldarex.entity.reqbody.SendCheckInSmsReq;
import com.beldarex.entity.resbody.CancelCheckInResBody;
import com.beldarex.entity.resbody.QueryCheckInDetailRes;
import com.beldarex.mixapp.contract.JourneyContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.DeleteChangeItemReq;
import com.beldarex.mixapp.network.req.JourneyListReq;
import com.beldarex.mixapp.network.res.JourneyListRes;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class JourneyPresenter implements JourneyContract.Presenter {

    private BaseActivity mActivity;
    private JourneyContract.View mView;

    /**
     * Service used for list loads. It defaults to the to-do journey query, is replaced by
     * setRequestParam, and is read only when initRequest builds a request.
     */
    private RequestParam mRequestParam = RequestParam.QUERY_JOURNEY_TODO;
    /**
     * Session token sent in list, delete and check requests; null until setToken is called. The
     * check-in requests read their token from the tmcSP preferences instead.
     */
    private String mToken;
    /**
     * Key returned by sendRequest for the latest list load; clearHttp uses it to cancel that
     * request.
     */
    private String mJourneyReqKey;

    public JourneyPresenter(BaseActivity mActivity, JourneyContract.View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    /**
     * No work is done on start; list loads run only when the host calls them.
     */
    @Override
    public void start() {

    }

    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * Loads page 1 as a fresh list. A body without itinerary groups counts as a failure with a
     * fixed message, while loadMoreList accepts any non-null body.
     */
    public void getJourneyList() {
        // Cancels the previous list request before its key is overwritten below; without this the
        // old key is lost and that request can no longer be cancelled.
        clearHttp();

        Requester requester = initRequest(1);
        mJourneyReqKey = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                JourneyListRes resBody = jsonResponse.getResponseBody(JourneyListRes.class);
                if (resBody != null && resBody.getAppItineraryListGroups() != null) {
                    mView.onGetJourneyListSuccess(resBody);
                } else {
                    mView.onGetJourneyListFailed("暂无行程");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mView.onGetJourneyListFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Code -50 has its description shown as is; every other error code maps to the
                // generic server-error string.
                if (errorInfo.getCode() == -50) {
                    mView.onGetJourneyListFailed(errorInfo.getDesc());
                }else{
                    mView.onGetJourneyListFailed(mActivity.getString(R.string.str_server_error));
                }
            }
        });
    }

    /**
     * Loads the given page for paging. The caller tracks the page, e.g. passing 2 requests the
     * second page of 20 items, since initRequest fixes the page size.
     */
    public void loadMoreList(int pageNum) {
        clearHttp();

        Requester requester = initRequest(pageNum);

        mJourneyReqKey = mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                JourneyListRes resBody = jsonResponse.getResponseBody(JourneyListRes.class);
                // Only a null body fails here; a body with an empty or null group list still goes
                // to onLoadMoreListSuccess.
                if (resBody != null) {
                    mView.onLoadMoreListSuccess(resBody);
                } else {
                    mView.onLoadMoreListFailed("服务器返回数据为空");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mView.onLoadMoreListFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                if (errorInfo.getCode() == -50) {
                    mView.onLoadMoreListFailed(errorInfo.getDesc());
                }else {
                    mView.onLoadMoreListFailed(mActivity.getString(R.string.str_server_error));
                }
            }
        });
    }

    /**
     * Asks the server to send a check-in SMS for one order item. The returned key is not stored,
     * so clearHttp cannot cancel this request.
     */
    public void sendCheckInSms(String orderItemId, String tmcId) {
        WebService service = new WebService(RequestParam.SEND_CHECKIN_SMS);

        SendCheckInSmsReq smsReq = new SendCheckInSmsReq();
        smsReq.orderItemId = orderItemId;
        smsReq.tmcId = tmcId;

        Requester requester = RequesterFactory.create(service, smsReq);

        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onSendCheckinSmsSuccess();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // The base onBizError is not called here before reporting, unlike in the list
                // callbacks.
                mView.onSendCheckinSmsFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Every transport error passes errorInfo's description straight through, without
                // the -50 check that the list loads use.
                mView.onSendCheckinSmsFailed(errorInfo.getDesc());
            }
        });
    }

    /**
     * Fetches check-in details for an order. The token comes from the tmcSP preference file under
     * app_token, not from mToken, so this call does not depend on setToken.
     */
    public void queryCheckInDetail(String orderNo) {
        WebService service = new WebService(RequestParam.QUERY_CHECKIN_DETAIL);

        QueryCheckInDetailReq req = new QueryCheckInDetailReq();
        req.token = SPUtils.getInstance("tmcSP").getString("app_token");
        req.orderNo = orderNo;

        Requester requester = RequesterFactory.create(service, req);

        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                QueryCheckInDetailRes resBody = jsonResponse.getResponseBody(QueryCheckInDetailRes.class);
                // A null body is reported to the view as a failure.
                if (resBody != null) {
                    mView.onQueryCheckInDetailSuccess(resBody);
                } else {
                    mView.onQueryCheckInDetailFailed("服务器返回数据为空");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onQueryCheckInDetailFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mView.onQueryCheckInDetailFailed(errorInfo.getDesc());
            }
        });
    }

    /**
     * Cancels a check-in for one order item with the given captcha, taking its token from the same
     * preference as queryCheckInDetail.
     */
    public void cancelCheckIn(String captcha, String orderItemId) {
        WebService service = new WebService(RequestParam.CANCEL_CHECKIN);

        CancelCheckInReq req = new CancelCheckInReq();
        req.token = SPUtils.getInstance("tmcSP").getString("app_token");
        req.captcha = captcha;
        req.orderItemId = orderItemId;

        Requester requester = RequesterFactory.create(service, req);

        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                CancelCheckInResBody resBody = jsonResponse.getResponseBody(CancelCheckInResBody.class);
                // Succeeds only when a body arrives and cancelResult is 0. A null body or any
                // other cancelResult, e.g. 1, takes the failure branch with a fixed message.
                if (resBody != null && resBody.cancelResult == 0) {// 取消值机成功
                    mView.onCancelCheckInSuccess(resBody);
                }else{
                    mView.onCancelCheckInFailed("~取消值机操作失败~");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onCancelCheckInFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mView.onCancelCheckInFailed(errorInfo.getDesc());
            }
        });
    }

    /**
     * Builds the list request from the current mRequestParam and mToken, with the page size fixed
     * at 20; changing either field affects only requests built afterwards.
     */
    @NonNull
    private Requester initRequest(int pageNum) {
        WebService service = new WebService(mRequestParam);
        JourneyListReq bodyReq = new JourneyListReq();
        bodyReq.setToken(mToken);
        bodyReq.setPageNum(pageNum);
        bodyReq.setPageSize(20);
        return RequesterFactory.create(service, bodyReq);
    }

    /**
     * Does nothing before the first list load, because the key is still null then.
     */
    public void clearHttp() {
        if (mJourneyReqKey != null) {
            mActivity.cancelRequest(mJourneyReqKey);
        }
    }

    /**
     * Takes effect on the next getJourneyList or loadMoreList; a list request already sent keeps
     * its old service.
     */
    public void setRequestParam(RequestParam requestParam) {
        this.mRequestParam = requestParam;
    }

    /**
     * Deletes one journey card through UPDATE_JOURNEY_DATA. The constructor gets mToken, cardId
     * and a literal 1, while checkItem fills the same request type through setters.
     */
    public void deleteItem(long cardId) {
        DeleteChangeItemReq deleteReq = new DeleteChangeItemReq(mToken, cardId, 1);

        WebService service = new WebService(RequestParam.UPDATE_JOURNEY_DATA);

        mActivity.sendRequest(RequesterFactory.create(service, deleteReq), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onDeleteSuccess();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mView.onDeleteFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Same mapping as the list loads: -50 shows the server text, and any other code
                // shows the generic string.
                String desc = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mView.onDeleteFailed(desc);
            }
        });
    }

    /**
     * Sets checkedFlag on a card as its finish flag through the same update service as deleteItem,
     * filling the request with setters instead of the constructor.
     */
    public void checkItem(long cardId, int checkedFlag) {
        DeleteChangeItemReq checkReq = new DeleteChangeItemReq();
        checkReq.setToken(mToken);
        checkReq.setCardId(cardId);
        checkReq.setFinishFlag(checkedFlag);

        WebService service = new WebService(RequestParam.UPDATE_JOURNEY_DATA);

        mActivity.sendRequest(RequesterFactory.create(service, checkReq), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onCheckedSuccess();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mView.onCheckedFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String desc = errorInfo.getCode() == -50 ? errorInfo.getDesc() : mActivity.getString(R.string.str_server_error);
                mView.onCheckedFailed(desc);
            }
        });
    }
}
