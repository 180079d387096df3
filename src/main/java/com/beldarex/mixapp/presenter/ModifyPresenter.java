/*
 * Changes the user's password by sending the stored app token with the old and new password, then
 * reports success or a message to the view. start is empty, so updatePwd is the only call that
 * does any work. No request tag is kept, so an in-flight change cannot be cancelled through this
 * presenter.
 */
package com.beldarex.mixapp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.contract.ModifyPwdContract;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.ModifyPwdReq;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class ModifyPresenter implements ModifyPwdContract.Presenter {

    private ModifyPwdContract.View mView;
    private BaseActivity mActivity;

    public ModifyPresenter(BaseActivity mActivity, ModifyPwdContract.View mView) {
        this.mView = mView;
        this.mActivity = mActivity;
    }

    @Override
    public void start() {

    }

    //修改密码
    public void updatePwd(String oldPwd,String newPwd){
        String token = SPUtils.getInstance("tmcSP").getString("app_token");
        // The request body carries the token from the "tmcSP" preferences together with both
        // passwords exactly as passed in.
        ModifyPwdReq req = new ModifyPwdReq(token, oldPwd, newPwd);
        final WebService service = new WebService(RequestParam.UPDATE_PWD);
        Requester reqBodyJsonResponseRequester = RequesterFactory.create(service, req);
        mActivity.sendRequest(reqBodyJsonResponseRequester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // Success ignores the response body, so only the absence of a business or
                // transport error counts.
                mView.onUpdatePwdSuccess();
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                // For a business error, the view shows the server's response description.
                mView.onUpdatePwdFailed(response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                String errInfo;
                // Only error code -50 passes the framework's own description through. Any other
                // code, for example -1, shows the generic str_server_error string instead.
                if (errorInfo.getCode() == -50){
                    errInfo = errorInfo.getDesc();
                }else {
                    errInfo = mActivity.getString(R.string.str_server_error);
                }
                mView.onUpdatePwdFailed(errInfo);
            }
        });
    }
}
