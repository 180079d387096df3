/*
 * Lets one lookup report to its view through separate callbacks: one for flight items, one for
 * train items, and a message on failure.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.AirStationRes;

import java.util.List;

public interface AirStationContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onFlightSuccess(List<AirStationRes.FlightItineraryItemsBean> flightItineraryItems);

        void onTrainSuccess(List<AirStationRes.TrainItineraryItemsBean> trainItineraryItemsBean);

        void onFailed(String msg);
    }
}
