/*
 * Fetches train-station and airport-terminal lists for a city picker and hands them to a
 * CityPickerContract.View. Both load methods take the same path. They read the stored token, build
 * a request object and send it through the shared HttpApi with an endpoint key from
 * ServerApiConfig. In the callback they unpack the typed body. A non-empty list goes to the
 * matching success method, while a missing body, null list or empty list goes to view.onFailed
 * with one fixed message.
 */
package app.city.presenter;

import request.core.ParameterRequest;

import com.ly.tmc.biz.city.CityPickerContract;
import com.ly.tmc.biz.city.net.CityAirPortReq;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationReq;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmcservices.database.LocalDatabaseHelper;
import com.ly.tmcservices.network.HttpApi;
import com.ly.tmcservices.network.IHttpCallBack;
import com.ly.tmcservices.network.config.ServerApiConfig;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.List;
import java.util.Objects;

public class CityPickerPresenter {

    /**
     * The callbacks read this field when they run, so replacing it after a request is sent sends
     * that request's result to the new view.
     */
    public CityPickerContract.View view;

    public CityPickerPresenter(CityPickerContract.View view) {
        this.view = view;
    }

    public void loadTrainStations() {
        CityStationReq trainStationReq = new CityStationReq();
        // If the token table holds no entity, this throws NullPointerException before any request
        // is sent.
        trainStationReq.token = Objects.requireNonNull(LocalDatabaseHelper.INSTANCE.getTokenDao().queryTokenEntity()).getToken();

        ParameterRequest parameterRequest = new ParameterRequest(ServerApiConfig.QUERY_CITY_STATION);
        HttpApi.INSTANCE.sendRequest(parameterRequest, trainStationReq, new IHttpCallBack() {
            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                CityStationRes carStationRes = jsonResponse.getResponseBody(CityStationRes.class);
                if (carStationRes != null) {
                    List<CityStationRes.CarStationsBean> carStations = carStationRes.getCarStations();
                    // An empty list is treated like a missing one, so the view never receives an
                    // empty success list.
                    if (carStations != null && !carStations.isEmpty()) {
                        view.onTrainStationSuccess(carStations);
                    } else {
                        view.onFailed("服务器返回数据为空");
                    }
                } else {
                    view.onFailed("服务器返回数据为空");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Transport errors pass their own message through unchanged, so only the text
                // tells them apart from the empty-data case.
                view.onFailed(errorMsg);
            }
        });
    }

    public void loadAirports() {
        CityAirPortReq cityAirPortReq = new CityAirPortReq();
        cityAirPortReq.token = Objects.requireNonNull(LocalDatabaseHelper.INSTANCE.getTokenDao().queryTokenEntity()).getToken();

        ParameterRequest parameterRequest = new ParameterRequest(ServerApiConfig.QUERY_AIRPORT_TERMINALS);
        HttpApi.INSTANCE.sendRequest(parameterRequest, cityAirPortReq, new IHttpCallBack() {
            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                CityAirportRes cityAirportRes = jsonResponse.getResponseBody(CityAirportRes.class);
                if (cityAirportRes != null) {
                    List<CityAirportRes.CarAirportTerminalsBean> carAirportTerminals = cityAirportRes.getCarAirportTerminals();
                    if (carAirportTerminals != null && !carAirportTerminals.isEmpty()) {
                        view.onAirportSuccess(carAirportTerminals);
                    } else {
                        view.onFailed("服务器返回数据为空");
                    }
                } else {
                    view.onFailed("服务器返回数据为空");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onFailed(errorMsg);
            }
        });
    }
}
