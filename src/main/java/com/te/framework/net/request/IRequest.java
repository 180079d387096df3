/*
 * Handle for one network request: it can be executed, cancelled normally or at once, and retried,
 * and it exposes its option, callback, id and progress flags.
 */
package com.te.framework.net.request;

import com.te.framework.net.request.callback.INetworkCallback;

public interface IRequest {
	public void execute();
	public void cancel();
	public void cancelNow();
	public void retry();
	public BaseRequestOption getReqOption();
	public INetworkCallback getIResponseCallback();
	public boolean isInNetworkProcess();
	public boolean isProcess();
	public int getId();
}
