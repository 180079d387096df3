/*
 * Declares the home view's four separate loads: banners, news, tips and the book list, each with
 * its own success and failure. The banner success hands over the whole user info body rather than
 * a banner list type, so the view reads banners from inside that body.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.BasePresenter;
import com.beldarex.mixapp.BaseView;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.res.NewHomeCardPermission;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;
import com.beldarex.mixapp.network.res.TmcNewsResBody;

public interface NewHomeContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void onGetBannerListSuccess(UserInfoDetailResBody result);
        void onGetBannerListFailed(String msg);

        void onGetNewsSuccess(TmcNewsResBody newsList);
        void onGetNewsFailed(String msg);

        void onGetTipsSuccess(NewHomeNoticeRsp tips);
        void onGetTipsFailed(String msg);

        void onGetBookListSuccess(NewHomeCardPermission bookList);
        void onGetBookListFailed(String msg);

    }
}
