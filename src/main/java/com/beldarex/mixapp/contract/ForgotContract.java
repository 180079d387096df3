/*
 * Declares the view side of three request pairs: fetching a tmc code, fetching phone and email,
 * and verification. Only the tmc code callbacks and the verification failure mark their argument
 * non-null.
 */
package com.beldarex.mixapp.contract;

import android.support.annotation.NonNull;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.GetPhoneEmailRes;
import com.beldarex.mixapp.network.res.StatusDataRes;

public interface ForgotContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onTmcCodeSuccess(@NonNull String tmcCode);

        void onTmcCodeFailed(@NonNull String msg);


        void onGetPhoneEmailSuccess(GetPhoneEmailRes res);

        void onGetPhoneEmailFailed(String msg);


        void onVerifySuccess(StatusDataRes res);

        void onVerifyFailed(@NonNull String msg);
    }
}
