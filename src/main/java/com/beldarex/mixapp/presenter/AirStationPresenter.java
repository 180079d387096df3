/*
 * Loads flight or train itineraries for a list type and an employee, sending the request through
 * the view cast to BaseActivity. queryServer builds the body with the stored app token and keeps
 * it so that retryServer can resend it. goServer records the request tag that cancelRequest uses.
 * A successful response goes to exactly one of the flight or train callbacks, or to onFailed when
 * neither list has entries.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.contract.AirStationContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.AirStationReq;
import com.beldarex.mixapp.network.res.AirStationRes;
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
 * Func: 机场火车站界面P层
 * Desc:
 */
public class AirStationPresenter implements AirStationContract.Presenter {
    private AirStationContract.View mView;

    private String requestTag;//请求标识
    /**
     * 备份用于（失败重试）的请求体,默认为空
     */
    private AirStationReq requestBody;

    public AirStationPresenter(AirStationContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * The type value is limited by the ListType annotation declared on AirStationActivity. The
     * body is rebuilt on every call and replaces the one kept for retry.
     */
    public void queryServer(@AirStationActivity.ListType int type, String employeeId) {
        requestBody = new AirStationReq();
        requestBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
        requestBody.type = type;
        requestBody.employeeId = employeeId;

        goServer(requestBody);
    }

    private void goServer(AirStationReq requestBody) {
        WebService webService = new WebService(RequestParam.queryAirOrTrains);
        Requester requester = new Requester(webService, requestBody);
        requestTag = ((BaseActivity) mView).sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                AirStationRes stationRes = response.getResponseBody(AirStationRes.class);
                if (stationRes != null) {
                    //机票
                    List<AirStationRes.FlightItineraryItemsBean> flightItineraryItems = stationRes.getFlightItineraryItems();
                    //火车票
                    List<AirStationRes.TrainItineraryItemsBean> trainItineraryItems = stationRes.getTrainItineraryItems();
                    // Flights take precedence: when both lists have entries, only onFlightSuccess
                    // runs and the trains are dropped. For example, 2 flights and 3 trains give
                    // the view just the 2 flights.
                    if (flightItineraryItems != null && !flightItineraryItems.isEmpty()) {
                        mView.onFlightSuccess(flightItineraryItems);
                    } else if (trainItineraryItems != null && !trainItineraryItems.isEmpty()) {
                        mView.onTrainSuccess(trainItineraryItems);
                    } else {
                        mView.onFailed("服务器返回数据为空");
                    }
                } else {
                    // A body that fails to parse gets the same empty-data message as a parsed body
                    // whose two lists are both null or empty.
                    mView.onFailed("服务器返回数据为空");
                }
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
                // A cancelled request reaches the view through onFailed, using the cancel
                // description.
                mView.onFailed(cancelInfo.getDesc());
            }
        });
    }

    public void cancelRequest() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).cancelRequest(requestTag);
        }
    }

    public void retryServer() {
        // Without a prior queryServer call there is no body, so the retry is ignored.
        if (requestBody != null) {
            goServer(requestBody);
        }
    }
}
