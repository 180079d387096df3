/*
 * Callbacks a city picker screen implements to receive loaded airport terminals, loaded train
 * stations or a failure message.
 */
package com.ly.tmc.biz.city;

import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationRes;

import java.util.List;

/**
 * 城市选择页面的View接口。
 */

public interface CityPickerContract {

    interface View {
        void onFailed(String message);

        void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> airport);

        void onTrainStationSuccess(List<CityStationRes.CarStationsBean> countries);
    }

}
