/*
 * View callbacks for a token check's success or failure and for fetching user details.
 */
package com.beldarex.mixapp.iview;

import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;

public interface IConfigView {
    void successCheckToken(String token);

    void failCheckToken(String rspDesc);

    void getUserInfo(UserInfoDetailResBody userInfoDetailResBody);

    void failGetUserInfo();
}
