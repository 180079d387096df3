/*
 * Declares the login view's callbacks for login, the user info fetch, SMS sending, tmc code lookup
 * and company query, each with a success and a failure. Login success and failure, and tmc code
 * success and failure, take non-null arguments.
 */
package com.beldarex.mixapp.contract;

import android.support.annotation.NonNull;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.LoginRes;
import com.beldarex.mixapp.network.res.QueryCompanyRes;

public interface LoginContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        /**
         * tmcCode的值不为空
         */
        void onLoginSuccess(@NonNull LoginRes loginRes);

        /**
         * tmcCode的值为空
         */
        void onLoginFailed(@NonNull String msg);


        void onUserInfoSuccess();

        /**
         * Unlike login failure, this message has no non-null annotation, so the view should allow
         * for null.
         */
        void onUserInfoFailed(String msg);


        void onSmsSuccess();

        void onSmsFailed(String msg);


        void onTmcCodeSuccess(@NonNull String tmcCode);

        void onTmcCodeFailed(@NonNull String msg);


        void onQuerySuccess(QueryCompanyRes res);

        void onQueryFailed(String msg);
    }
}
