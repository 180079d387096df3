/*
 * Sends a new password for a phone number to the forgotten-password change endpoint through the
 * host activity and reports the outcome to the view, which gets onSetPwdSuccess or onSetPwdFailed
 * with a message. start does nothing, so setPwd must be called directly.
 */
package com.beldarex.mixapp.presenter;

import com.beldarex.R;
import com.beldarex.mixapp.contract.SetPwdContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.SetPwdReq;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class SetPwdPresenter implements SetPwdContract.Presenter {
    private BaseActivity mActivity;
    private SetPwdContract.View mView;

    public SetPwdPresenter(BaseActivity activity, SetPwdContract.View view) {
        mView = view;
        mActivity = activity;
    }

    public void setPwd(String phone, String password) {
        // The service object is local to each call rather than kept in a field.
        WebService mService = new WebService(RequestParam.CHANGE_PWD_FORGOT);
        SetPwdReq setPwdReq = new SetPwdReq(phone, password);
        Requester requester = RequesterFactory.create(mService, setPwdReq);
        mActivity.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mView.onSetPwdSuccess();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                mView.onSetPwdFailed(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String errorDesc = "";
                // Only error code -50 passes its own description through; any other code becomes
                // the generic str_server_error text.
                if (errorInfo.getCode() == -50) {
                    errorDesc = errorInfo.getDesc();
                } else {
                    errorDesc = mActivity.getString(R.string.str_server_error);
                }
                mView.onSetPwdFailed(errorDesc);
            }
        });
    }

    /**
     * Left empty: no request is made when the presenter starts.
     */
    @Override
    public void start() {

    }
}
