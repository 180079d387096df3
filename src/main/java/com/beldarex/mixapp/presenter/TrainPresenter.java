/*
 * Checks whether an employee is on a traveler grey list for a company and reports the result to a
 * listener. getTravelerGreyList sends the request through the host fragment, then stores and
 * returns the fragment's request key. On success it calls successGetTravelerGreyList only when the
 * returned employee list is empty, otherwise fail. Both error paths call dismmiss and show a
 * toast.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.mixapp.entity.reqbody.GetTravelerGreyListReqBody;
import com.beldarex.mixapp.entity.resbody.GetTravelerGreyListResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.service.component.fragment.BaseFragment;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class TrainPresenter {
    BaseFragment mBaseFragment;
    IGetTravelerGreyList mIGetTravelerGreyList;

    public TrainPresenter(BaseFragment baseFragment, IGetTravelerGreyList iGetTravelerGreyList) {
        this.mBaseFragment = baseFragment;
        this.mIGetTravelerGreyList = iGetTravelerGreyList;
    }

    /**
     * 设置当前显示的请求key
     */
    String requestKey = "";

    /**
     * The returned key is the one sendRequest gave for this call; it is also kept in requestKey,
     * which each call overwrites, so the field only holds the latest key.
     */
    public String getTravelerGreyList(String token, int employ, String companyId) {

        GetTravelerGreyListReqBody reqBody = new GetTravelerGreyListReqBody();
        reqBody.token = token;
        reqBody.corporationId = companyId;
        // The single employee id is converted to a string for the employeeIds field.
        reqBody.employeeIds = employ + "";
        WebService mService = new WebService(RequestParam.GET_TRAVELER_GREYLIST);
        Requester requester = RequesterFactory.create(mService, reqBody, GetTravelerGreyListResBody.class);
        requestKey = mBaseFragment.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetTravelerGreyListResBody resBody = (GetTravelerGreyListResBody) jsonResponse.getPreParseResponseBody();
                // An empty list passes the check; any listed employee leads to fail.
                if (resBody.employees.size() == 0) {
                    mIGetTravelerGreyList.successGetTravelerGreyList();
                } else {
                    mIGetTravelerGreyList.fail();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                mIGetTravelerGreyList.dismmiss();
                // Transport errors toast the error's own description, while business errors below
                // toast a fixed message instead of the server's.
                ToastUtils.showShort(errorInfo.getDesc());
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mIGetTravelerGreyList.dismmiss();
                ToastUtils.showShort("信息校验失败");
            }
        });
        return requestKey;
    }

    /**
     * Implemented by the caller to receive the grey-list outcome: dismmiss is called on both error
     * paths, and successGetTravelerGreyList or fail only on success.
     */
    public interface IGetTravelerGreyList {

        void dismmiss();

        void successGetTravelerGreyList();

        void fail();
    }

}
