/*
 * Pairs an empty presenter type with a view that receives either the flight list or a failure
 * message.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.AirListRes;

import java.util.List;

public interface AirListContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onSuccess(List<AirListRes.CarScheduleFlightsBean> flightItineraryItems);

        void onFailed(String msg);
    }
}
