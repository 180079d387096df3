/*
 * Receives the stages of an IRequest: ready, in progress, and then a raw byte response, a
 * NetFrameworkError, or a cancellation.
 */
package com.te.framework.net.request.callback;

import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.IRequest;

public interface INetworkCallback {
	public void onReady(IRequest req);
	public void onDoing(IRequest req);
	public void onPost(IRequest req,byte[] response);
	public void onError(IRequest req,NetFrameworkError error);
	public void onCancel(IRequest req);
}
