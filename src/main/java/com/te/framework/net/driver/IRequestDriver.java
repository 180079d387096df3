/*
 * Defines how a request driver is used: initialize it with an Android Context, then have it build
 * an IRequest that pairs a request option with a callback.
 */
package com.te.framework.net.driver;

import android.content.Context;

import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

public interface IRequestDriver{
	public void initialize(Context context);
	public <T> IRequest getRequest(BaseRequestOption option, INetworkCallback iCallback);
}
