/*
 * Handles a page's login request. If the account store already reports a login, it replies at
 * once. Otherwise it registers a result handler with the callback handler, opens the login screen
 * through the URL bridge using the request code it got back, and replies when that screen returns
 * a result. The reply carries a status code, plus the app token when the user is logged in.
 */
package com.beldarex.service.module.webapp.core.plugin.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.beldarex.service.config.urlbridge.AccountBridge;
import com.beldarex.service.global.entity.Profile;
import com.beldarex.service.global.impl.ProfileCacheHandler;
import com.beldarex.service.module.sp.AccountShare;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.H5LoginCBData;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.MemberInfoObject;
import com.beldarex.service.module.webapp.core.entity.user.params.H5LoginParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.qualerel.urlroute.URLBridge;

public class UserLoginPlugin extends BaseWebappPlugin {

    /**
     * Set by user_login just before loginCheck reads it, and overwritten by every request.
     */
    private H5CallTObject<H5LoginParamsObject> h5LoginObject;

    public UserLoginPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        user_login(h5CallContent);
    }

    /**
     * 用户登录插件
     */
    private void user_login(H5CallContent h5CallContent) {
        h5LoginObject = h5CallContent.getH5CallContentObject(H5LoginParamsObject.class);
        loginCheck();
    }

    private void loginCheck() {
        // Copied into a local so that a pending login result answers the call that started it,
        // even if a later request replaces the field in the meantime.
        final H5CallTObject<H5LoginParamsObject> callObject = h5LoginObject;
        AccountShare accountShare = AccountShare.getInstance(iWebapp.getWebappActivity());
        if (!accountShare.isLogin()) {
            // The returned request code links the result of the opened login screen to this
            // handler.
            int requestCode = iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                @Override
                public void onWebappResult(int requestCode, int resCode, Intent data) {
                    StringBuilder tmp = new StringBuilder();
                    tmp.append("requestCode: ")
                            .append(requestCode)
                            .append(" resCode: ")
                            .append(resCode)
                            .append(" intent data: ")
                            .append(data != null ? data.getAction() : "null");

                    Log.i("UserLoginPlugin", tmp.toString());

                    // loginResultCallBack reads the login state again, so the reply reflects the
                    // account after the login screen closed, not resCode alone.
                    loginResultCallBack(callObject, resCode);// RESULT_OK,RESULT_CANCEL
                }
            });

            URLBridge.withBridge(AccountBridge.INTERCEPT_LOGIN)
                    .requestCode(requestCode)
                    .bridge(iWebapp.getWebappActivity());
        } else {
            // Already logged in: the reply is sent immediately with RESULT_OK and ends up with
            // status "0".
            loginResultCallBack(h5LoginObject, Activity.RESULT_OK);
        }
    }


    public void loginResultCallBack(H5CallTObject<H5LoginParamsObject> h5LoginObject, int resCode) {
        // Null parameters mean no reply is sent.
        if (h5LoginObject != null) {
            H5LoginCBData h5LoginCBData = new H5LoginCBData();

            h5LoginCBData.memberInfo = getMemberInfo();

            AccountShare accountShare = AccountShare.getInstance(iWebapp.getWebappActivity());
            // Status "0" means logged in now, "1" means the screen returned RESULT_OK but no login
            // is recorded, and "2" covers any other result; for example, a user who backs out with
            // RESULT_CANCELED gets "2".
            if (accountShare.isLogin()) { //已登录
                h5LoginCBData.status = "0";
            } else {
                if (resCode == Activity.RESULT_OK && !accountShare.isLogin()) {
                    h5LoginCBData.status = "1";
                } else {
                    h5LoginCBData.status = "2";
                }
            }
            iWebapp.getWebappCallbackHandler().cbObj(h5LoginObject, h5LoginCBData);
        }
    }


    /**
     * Only the token is filled in here, and only when logged in; every other member field stays
     * unset.
     */
    private MemberInfoObject getMemberInfo() {
        MemberInfoObject memberInfoObject = new MemberInfoObject();

        ProfileCacheHandler profileCacheHandler = new ProfileCacheHandler();
        final Profile pro = profileCacheHandler.read();

        AccountShare am = AccountShare.getInstance(iWebapp.getWebappActivity());
        if (am.isLogin()) {
            memberInfoObject.token = getAppToken();
        }
        return memberInfoObject;
    }


    private String getAppToken() { //获取Token
        AccountShare am = AccountShare.getInstance(iWebapp.getWebappActivity());
        return am.getAppToken();
    }

}
