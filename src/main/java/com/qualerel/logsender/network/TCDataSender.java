package com.qualerel.logsender.network;

import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.trend.entity.webservice.TrendParameter;

/**
 * Raw IDataSender, so any data object is accepted. It is sent through the gateway as an ADD_TREND
 * web service on a background wrapper.
 */
public class TCDataSender implements IDataSender {

    private TaskWrapper mSender;

    public TCDataSender() {
    }

    @Override
    public void sendData(Object data, IRequestListener listener) {
        // The wrapper is made on the first send: the trend queue starts before the gateway engines exist.
        if (mSender == null) {
            mSender = WrapperFactory.createBackground();
        }
        Requester requester = RequesterFactory.create(new WebService(TrendParameter.ADD_TREND), data);
        mSender.sendRequest(requester, listener);
    }
}
