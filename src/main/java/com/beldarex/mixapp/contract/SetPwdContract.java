/*
 * Declares a view told only whether setting a password succeeded, with a message when it fails.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;

public interface SetPwdContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onSetPwdSuccess();

        void onSetPwdFailed(String msg);
    }
}
