/*
 * Fetches the train pre-sale window for a token and turns it into two date ranges for a
 * date-selection view. The response's begin date starts the outbound range, both ranges end 15
 * days after the response's end date, and the return range starts one day after that end date.
 * Success hands both ranges to onSuccessGetTrainDate. Any failure calls onFailGetTrainDate, with a
 * toast of the server's description for business errors only.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.mixapp.contract.DateSelectContract;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.resbody.TrainPreSaleDaysResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.Calendar;

public class TrainDatePresenter {
    public DateSelectContract.DateSelectView mDateSelectView;
    BaseActivity mActivity;

    public TrainDatePresenter(DateSelectContract.DateSelectView mDateSelectView, BaseActivity activity) {
        this.mDateSelectView = mDateSelectView;
        mActivity = activity;
    }

    public void getTrainDate(String token) {
        TokenReqBody reqBody = new TokenReqBody();
        reqBody.token = token;
        WebService mService = new WebService(RequestParam.GET_TRAINPRESALEDAYS);
        // The response class given here is the type that onSuccess casts getPreParseResponseBody
        // to.
        Requester requester = RequesterFactory.create(mService, reqBody, TrainPreSaleDaysResBody.class);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                TrainPreSaleDaysResBody trainPreSaleDaysResBody = (TrainPreSaleDaysResBody) jsonResponse.getPreParseResponseBody();
                DateRangeEntity dateRangeEntity = new DateRangeEntity();
                // Both server dates are strings split into year, month and day by MyDateUtils; the
                // entity months are treated as 1-based, so one is subtracted before Calendar.set
                // and added back after Calendar.get, since Calendar months run from 0.
                DateYearMonthDayEntity beginDate = MyDateUtils.getYearMonthDayFromStr(trainPreSaleDaysResBody.beginDate);
                DateYearMonthDayEntity endDate = MyDateUtils.getYearMonthDayFromStr(trainPreSaleDaysResBody.endDate);

                DateRangeEntity returnDateRange = new DateRangeEntity();
                dateRangeEntity.startYear = beginDate.year;
                dateRangeEntity.startMonth = beginDate.month;
                dateRangeEntity.startDay = beginDate.day;

                // range ends 15 days after the server's end date; return range starts the day after it
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();

                // Both calendars start from the server's end date; only year, month and day are
                // set, and the time of day is never read.
                startCalendar.set(endDate.year, endDate.month - 1, endDate.day);
                endCalendar.set(endDate.year, endDate.month - 1, endDate.day);

                // startCalendar becomes the shared end of both ranges and endCalendar the start of
                // the return range; add rolls over month and year, so day 20 of a 31-day month
                // plus 15 gives day 4 of the next month.
                startCalendar.add(Calendar.DAY_OF_MONTH, 15);
                endCalendar.add(Calendar.DAY_OF_MONTH, 1);

                dateRangeEntity.endYear = startCalendar.get(Calendar.YEAR);
                dateRangeEntity.endMonth = startCalendar.get(Calendar.MONTH) + 1;
                dateRangeEntity.endDay = startCalendar.get(Calendar.DAY_OF_MONTH);

                returnDateRange.startYear = endCalendar.get(Calendar.YEAR);
                returnDateRange.startMonth = endCalendar.get(Calendar.MONTH) + 1;
                returnDateRange.startDay = endCalendar.get(Calendar.DAY_OF_MONTH);

                // The return range copies its end from the outbound range, so both end on the same
                // day.
                returnDateRange.endYear = dateRangeEntity.endYear;
                returnDateRange.endMonth = dateRangeEntity.endMonth;
                returnDateRange.endDay = dateRangeEntity.endDay;
                mDateSelectView.onSuccessGetTrainDate(dateRangeEntity, returnDateRange);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                ToastUtils.showShort(jsonResponse.getRspDesc());
                mDateSelectView.onFailGetTrainDate();
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Transport errors show no toast here, unlike business errors.
                mDateSelectView.onFailGetTrainDate();
            }
        });
    }

}
