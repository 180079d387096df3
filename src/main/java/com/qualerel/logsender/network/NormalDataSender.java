/*
 * Posts a string body to a URL fixed at construction, using the background network engine. It
 * passes each call's result to that call's listener.
 */
package com.qualerel.logsender.network;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;

public class NormalDataSender implements IDataSender<String> {

    private NetEngine mNetEngine;
    /**
     * Set once in the constructor, so every send from one instance goes to the same address.
     */
    private String mUrl;

    public NormalDataSender(String url) {
        mNetEngine = ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);
        mUrl = url;
    }

    @Override
    public void sendData(String data, final IRequestListener listener) {
        RealHeaders headers = new RealHeaders();
        // An empty header set is sent; no content type or other header is added here.
        Requester requester = Requester.buildPost(mUrl, headers, data);
        mNetEngine.newRequestHolder(requester).enqueue(new Callback() {
            @Override
            public void onFailure(RealRequest request, HttpException exception) {
                // Both listener arguments are null, so the listener learns only that the request
                // failed, not the cause or the request.
                listener.onError(null, null);
            }

            @Override
            public ResponseRet onResponse(RealResponse response) throws HttpException {
                // Null arguments here too: success is signalled, but the response body and status
                // code are not passed on.
                listener.onSuccess(null, null);
                return null;
            }
        });
    }
}
