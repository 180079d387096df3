/*
 * Lets a routed call go on at once with next() when the account is logged in. Otherwise it
 * registers on EventBus and routes to the login bridge. mContext is kept from intercept for the
 * event handler. On any String event on the main thread, the handler unregisters first and
 * continues only if the account is now logged in. Otherwise the chain stays stopped.
 */
package com.beldarex.service.config.intercepts;

import android.content.Context;

import com.beldarex.service.config.urlbridge.AccountBridge;
import com.beldarex.service.module.sp.AccountShare;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

import de.greenrobot.event.EventBus;

/**
 * 登录拦截器
 */

public class LoginInterceptor extends Interceptor {

	private Context mContext;

	public void onEventMainThread(String eventType){
		EventBus.getDefault().unregister(this);
		if (AccountShare.getInstance(mContext).isLogin()) {
			LogCat.printf("login interceptor", "login success");
			next();
		}
	}

	@Override
	public int intercept(Invoker invoker, BridgeData data) {
		mContext = invoker.getContext();
		if (AccountShare.getInstance(mContext).isLogin()) {
			next();
		} else {
			EventBus.getDefault().register(this);
			URLBridge.withBridge(AccountBridge.INTERCEPT_LOGIN).bridge(invoker.getContext());
		}
		return 1;
	}

}
