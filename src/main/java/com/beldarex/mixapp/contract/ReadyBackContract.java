/*
 * Declares a view with four request pairs: an email lookup, sending an SMS, verification, and
 * fetching a tmc code, each reported as success or failure. Only the tmc code callbacks mark their
 * argument non-null.
 */
package com.beldarex.mixapp.contract;

import android.support.annotation.NonNull;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.VerifySmsRes;

public interface ReadyBackContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onEmailSuccess(String email);

        void onEmailFailed(String msg);


        void onSmsSuccess();

        void onSmsFailed(String msg);


        void onVerifySuccess(VerifySmsRes res);

        void onVerifyFailed(String msg);


        void onTmcCodeSuccess(@NonNull String data);

        void onTmcCodeFailed(@NonNull String msg);
    }
}
