/*
 * Declares the callbacks for a login made after choosing a company, plus a separate user info
 * fetch. Each has its own success and failure path, and only the login failure marks its message
 * as non-null.
 */
package com.beldarex.mixapp.contract;

import android.support.annotation.NonNull;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.network.res.LoginRes;

public interface ChooseCompanyContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        /**
         * tmcCode的值不为空
         */
        void onLoginSuccess(LoginRes loginRes);

        /**
         * tmcCode的值为空
         */
        void onLoginFailed(@NonNull String msg);


        void onUserInfoSuccess();

        void onUserInfoFailed(String msg);

    }
}
