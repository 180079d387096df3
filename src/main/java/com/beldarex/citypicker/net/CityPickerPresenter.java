/*
 * Fetches train stations or airports by sending requests through the view, which must be a
 * BaseActivity to act as the sender. Each query reads app_token from the "tmcSP" preferences,
 * wraps it in a request body and keeps the key returned by sendRequest so cancelRequest can cancel
 * it. A null body, a null or empty list, a business error, a transport error and a cancellation
 * all end in onFailed; only a non-empty list reaches the success callbacks.
 */
package com.beldarex.citypicker.net;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationRes;

import java.util.List;

public class CityPickerPresenter implements CityPickerContract.Presenter {
    /**
     * The single channel for results and, when it is a BaseActivity, also the object that sends
     * and cancels requests.
     */
    private CityPickerContract.View mView;
    /**
     * Keys from sendRequest, null until a query is sent; each new query of the same kind replaces
     * the stored key.
     */
    private String requestStation;
    private String requestAirport;

    public CityPickerPresenter(CityPickerContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * 查询火车站
     */
    public void quertStations() {
        // When the view is not a BaseActivity nothing is sent and no callback runs, so the view
        // hears nothing at all.
        if (mView instanceof BaseActivity) {
            // Only token is filled; stationName is left null.
            CityStationReq req = new CityStationReq();
            req.token = SPUtils.getInstance("tmcSP").getString("app_token");
            WebService webService = new WebService(RequestParam.queryCityStation);
            Requester requester = new Requester(webService, req);
            requestStation = ((BaseActivity) mView).sendRequest(requester, new IRequestCallback() {
                @Override
                public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    CityStationRes res = jsonResponse.getResponseBody(CityStationRes.class);
                    // A null body and a null or empty list give the same message, so
                    // onTrainStationSuccess never receives an empty list.
                    if (res == null) {
                        mView.onFailed("服务器返回数据为空");
                    } else {
                        List<CityStationRes.CarStationsBean> stationsBeanList = res.getCarStations();
                        if (stationsBeanList != null && !stationsBeanList.isEmpty()) {
                            mView.onTrainStationSuccess(stationsBeanList);
                        } else {
                            mView.onFailed("服务器返回数据为空");
                        }
                    }
                }

                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    mView.onFailed(jsonResponse.getRspDesc());
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    mView.onFailed(errorInfo.getDesc());
                }

                // Cancellation is also reported through onFailed, so the view cannot tell it from
                // an error by callback alone.
                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                    mView.onFailed(cancelInfo.getDesc());
                }
            });
        }
    }

    /**
     * 查询机场
     */
    public void quertAirports() {
        // Same flow as the station query, using queryCityAirport and CityAirPortReq with
        // airportTerminalName left null.
        if (mView instanceof BaseActivity) {
            CityAirPortReq req = new CityAirPortReq();
            req.token = SPUtils.getInstance("tmcSP").getString("app_token");
            WebService webService = new WebService(RequestParam.queryCityAirport);
            Requester requester = new Requester(webService, req);
            requestAirport = ((BaseActivity) mView).sendRequest(requester, new IRequestCallback() {
                @Override
                public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    CityAirportRes res = jsonResponse.getResponseBody(CityAirportRes.class);
                    if (res == null) {
                        mView.onFailed("服务器返回数据为空");
                    } else {
                        List<CityAirportRes.CarAirportTerminalsBean> stationsBeanList = res.getCarAirportTerminals();
                        if (stationsBeanList != null && !stationsBeanList.isEmpty()) {
                            mView.onAirportSuccess(stationsBeanList);
                        } else {
                            mView.onFailed("服务器返回数据为空");
                        }
                    }
                }

                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    mView.onFailed(jsonResponse.getRspDesc());
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    mView.onFailed(errorInfo.getDesc());
                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                    mView.onFailed(cancelInfo.getDesc());
                }
            });
        }
    }

    /**
     * The casts below hold because a key is only stored inside the instanceof BaseActivity branch
     * and mView is never reassigned. Keys are not cleared afterwards, so a second call cancels the
     * same keys again.
     */
    public void cancelRequest() {
        if (requestStation != null) {
            ((BaseActivity) mView).cancelRequest(requestStation);
        }
        if (requestAirport != null) {
            ((BaseActivity) mView).cancelRequest(requestAirport);
        }
    }
}
