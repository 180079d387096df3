/*
 * Builds flight-list queries, either by flight number or by departure and arrival city, and sends
 * them through the view when it is a BaseActivity. The parsed flight list or a failure message
 * goes back to the view. Both query methods fill a fresh request body with the stored app token
 * and hand it to goServer. goServer keeps the returned request tag so that cancelRequest can
 * target the call. The last body built is kept so that retryServer can resend the same query.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.mixapp.contract.AirListContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.AirListReq;
import com.beldarex.mixapp.network.res.AirListRes;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.List;

/**
 * Func: 机票列表界面P层
 * Desc:
 */
public class AirListPresenter implements AirListContract.Presenter {

    private AirListContract.View mView;
    /**
     * Tag that sendRequest returns for the most recent call. Each new query replaces it, so
     * cancelRequest reaches only the latest request.
     */
    private String requestTag;//请求标识
    /**
     * 备份用于（失败重试）的请求体,默认为空
     */
    private AirListReq requestBody;

    public AirListPresenter(AirListContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    public void cancelRequest() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).cancelRequest(requestTag);
        }
    }

    public void queryServerByNO(String flightDate, String flightNo) {
        // When the view is not a BaseActivity, no body is built and requestBody keeps its previous
        // value, so a later retryServer resends the older query.
        if (mView instanceof BaseActivity) {
            requestBody = new AirListReq();
            requestBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
            requestBody.flightDate = flightDate;
            requestBody.flightNo = flightNo;
            goServer(requestBody);
        }
    }

    private void goServer(AirListReq requestBody) {
        // Both query kinds share this one endpoint and differ only in which request fields are
        // filled.
        WebService webService = new WebService(RequestParam.QUERY_CITY_FLIGHTS);
        Requester requester = new Requester(webService, requestBody);
        requestTag = ((BaseActivity) mView).sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                AirListRes airListRes = response.getResponseBody(AirListRes.class);
                // A body that does not parse into AirListRes is reported through onFailed with the
                // response description. A parsed body whose flight list is null still goes to
                // onSuccess as null.
                if (airListRes == null) {
                    mView.onFailed(response.getRspDesc());
                    return;
                }
                List<AirListRes.CarScheduleFlightsBean> flights = airListRes.getCarScheduleFlights();
                mView.onSuccess(flights);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                mView.onFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mView.onFailed(errorInfo.getDesc());
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                super.onCanceled(cancelInfo);
                // A cancelled request also reaches the view through onFailed, so the view cannot
                // tell a cancelled query from a failed one.
                mView.onFailed(cancelInfo.getDesc());
            }
        });
    }

    public void queryServerByCity(String flightDate, String startCityName, String endCityName) {
        if (mView instanceof BaseActivity) {
            requestBody = new AirListReq();
            requestBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
            requestBody.flightDate = flightDate;
            requestBody.startCityName = startCityName;
            requestBody.endCityName = endCityName;
            goServer(requestBody);
        }
    }

    public void retryServer() {
        // Before any query has been built there is nothing to resend, and the call does nothing.
        if (requestBody != null) {
            goServer(requestBody);
        }
    }
}
