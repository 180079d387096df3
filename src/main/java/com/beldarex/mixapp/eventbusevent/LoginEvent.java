/*
 * Carries a login response; the no-argument constructor leaves mResBody null.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.network.res.LoginRes;

public class LoginEvent {
    public LoginRes mResBody;

    public LoginEvent(LoginRes resBody) {
        mResBody = resBody;
    }

    public LoginEvent() {
    }

}
