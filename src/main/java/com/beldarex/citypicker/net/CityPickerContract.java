/*
 * Ties a view to a presenter for station and airport lookups: the view gets either a non-empty
 * result list or one failure message. The presenter interface adds nothing beyond BasePresenter.
 */
package com.beldarex.citypicker.net;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;

import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationRes;

import java.util.List;

public interface CityPickerContract {
    interface View extends BaseView<Presenter> {
        void onFailed(String errMsg);
        void onTrainStationSuccess(List<CityStationRes.CarStationsBean> carStationsBeans);
        void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> carStationsBeans);
    }

    interface Presenter extends BasePresenter {
    }
}
