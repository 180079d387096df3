/*
 * Declares a view told only whether a password update succeeded, with a message when it fails.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;

public interface ModifyPwdContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onUpdatePwdSuccess();

        void onUpdatePwdFailed(String msg);
    }
}
