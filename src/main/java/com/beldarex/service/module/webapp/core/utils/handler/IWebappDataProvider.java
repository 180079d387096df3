/*
 * Data and UI services for a webapp: its WebViewBundle, a loading dialog, requests sent without a
 * dialog that return a String, a message Handler, and a settable IH5Callback.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import android.os.Handler;

import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;

public interface IWebappDataProvider {
    public abstract WebViewBundle getWebViewBundle();

    public abstract void setWebViewBundle(WebViewBundle bundle);

    public abstract void showLoadingDialog(String msg);

    public abstract void dismissLoadingDialog();

    public abstract String sendRequestWithNoDialog(Requester requester, IRequestListener listener);

    public abstract Handler getMsgHandler();

    public abstract IH5Callback getIH5CallBack();

    public abstract void setIH5CallBack(IH5Callback callback);

}
