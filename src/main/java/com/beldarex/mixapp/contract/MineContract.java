/*
 * Declares a view that receives the user's detail body and an order status summary through
 * separate callbacks, each with its own failure message.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.entity.resbody.GetOrderStatusRes;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;

public interface MineContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onUserInfoSuccess(UserInfoDetailResBody data);

        void onUserInfoFailed(String msg);


        void onOrderInfoSuccess(GetOrderStatusRes data);

        void onOrderInfoFailed(String msg);

    }
}
