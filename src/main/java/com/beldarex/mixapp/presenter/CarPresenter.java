/*
 * Sends two car-booking requests through the fragment's sendRequest and passes parsed results to
 * the IUseCarView callbacks. One loads the employee's matching-flight authority settings. The
 * other asks for the driving distance and duration between two coordinate pairs. Both build the
 * requester with RequesterFactory and a response class, and each onSuccess casts
 * getPreParseResponseBody to that same class. The fragment carries the transport and the view
 * receives results, and no request state is kept between calls.
 */
package com.beldarex.mixapp.presenter;

import com.beldarex.mixapp.fragment.BaseCarFragment;
import com.beldarex.mixapp.minterface.IUseCarView;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.GetEnableMatchFlightByEmployeeIdReqBody;
import com.beldarex.mixapp.network.req.QueryCarRoadPlanByLngAndLatReqBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.network.res.QueryCarRoadPlanByLngAndLatResBody;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 用车页面
 */

public class CarPresenter {
    BaseCarFragment mBaseCarFragment;
    IUseCarView mIUseCarView;

    public CarPresenter(BaseCarFragment fragment, IUseCarView view){
        mBaseCarFragment = fragment;
        mIUseCarView = view;
    }

    public void getEnableMatchFlightByEmployeeId(long employId, String corpId) {
        GetEnableMatchFlightByEmployeeIdReqBody req = new GetEnableMatchFlightByEmployeeIdReqBody(
                employId, corpId);
        WebService ws = new WebService(RequestParam.GET_ENABLEMATCH_FLIGHT_BY_EMPLOYEEID);
        // The cast in onSuccess assumes the body was parsed into the class given here, so the two
        // must change together.
        Requester reqr = RequesterFactory.create(ws, req, GetCorporationAuthorityV2ResBody.OtherAuthorityDTO.class);
        mBaseCarFragment.sendRequest(reqr, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetCorporationAuthorityV2ResBody.OtherAuthorityDTO resBody =  (GetCorporationAuthorityV2ResBody.OtherAuthorityDTO)jsonResponse.getPreParseResponseBody();
                // A null body produces no view callback. The two error overrides below only
                // delegate to the base handling and also notify the view of nothing.
                if (resBody != null) {
                    mIUseCarView.onSuccessGetPlolicy(resBody);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
            }
        });
    }


    /**
     * The coordinates are passed through as strings with no parsing or range checks, with latitude
     * and longitude in separate fields for origin and destination.
     */
    public void queryCarRoadPlanByLngAndLat(String token, String originLat, String originLng, String destinationLat, String destinationLng){
        QueryCarRoadPlanByLngAndLatReqBody req = new QueryCarRoadPlanByLngAndLatReqBody();
        req.token = token;
        req.originLat = originLat;
        req.originLng = originLng;
        req.destinationLat = destinationLat;
        req.destinationLng = destinationLng;
        WebService ws = new WebService(RequestParam.QUERY_CAR_ROADPLAN_BYLNGANDLAT);
        Requester reqr = RequesterFactory.create(ws, req, QueryCarRoadPlanByLngAndLatResBody.class);
        mBaseCarFragment.sendRequest(reqr, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                QueryCarRoadPlanByLngAndLatResBody resBody = (QueryCarRoadPlanByLngAndLatResBody) jsonResponse.getPreParseResponseBody();
                // Here every handled outcome reaches the view. A parsed body gives distance and
                // duration. A null body, a business error or a connection error each call
                // onFailQueryCarRoadPlan with no details.
                if(resBody != null){
                    mIUseCarView.onSuccessQueryCarRoadPlan(resBody.distance, resBody.duration);
                }else {
                    mIUseCarView.onFailQueryCarRoadPlan();
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIUseCarView.onFailQueryCarRoadPlan();
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mIUseCarView.onFailQueryCarRoadPlan();
            }
        });
    }
}
