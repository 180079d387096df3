/*
 * Declares a view that is not tied to a presenter type and receives user info, corporation
 * permissions and home tips. The user info and permission failures carry no message, while the
 * tips failure does.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;

public interface UserContract {

    interface IUserView {
        void successGetUserInfo(UserInfoDetailResBody data);

        void failGetUserInfo();// 有可能跳到首页，有可能跳到登录页

        void onSuccessGetPermissions(GetCorporationAuthorityV2ResBody result);

        void onFailGetCorporationAuthority();// 获取权益失败

        void getTipsSuccess(NewHomeNoticeRsp newHomeNotice);

        void getTipsFailed(String msg);// 获取小贴士失败

    }
}
