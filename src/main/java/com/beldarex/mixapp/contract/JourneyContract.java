/*
 * Declares the callbacks a journey presenter reports to, with one success and one failure per
 * action: cancel check-in, confirm check-in, delete, send a check-in SMS, query check-in detail,
 * and load the list.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.entity.resbody.CancelCheckInResBody;
import com.beldarex.entity.resbody.QueryCheckInDetailRes;
import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.JourneyListRes;

public interface JourneyContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onCancelCheckInSuccess(CancelCheckInResBody res);

        void onCancelCheckInFailed(String msg);


        void onCheckedSuccess();

        void onCheckedFailed(String msg);


        void onDeleteSuccess();

        void onDeleteFailed(String msg);


        void onSendCheckinSmsSuccess();

        void onSendCheckinSmsFailed(String msg);


        void onQueryCheckInDetailSuccess(QueryCheckInDetailRes queryCheckInDetailRes);

        void onQueryCheckInDetailFailed(String msg);


        void onGetJourneyListSuccess(JourneyListRes journeyListRes);

        void onGetJourneyListFailed(String msg);


        /**
         * Takes the same JourneyListRes type as onGetJourneyListSuccess, so only the callback used
         * tells a first load from a further page.
         */
        void onLoadMoreListSuccess(JourneyListRes journeyListRes);

        void onLoadMoreListFailed(String msg);
    }
}
