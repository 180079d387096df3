/*
 * Sends a string to the background network engine as a GET request whose URL is the string itself,
 * with no body and an empty header set. The outcome is only written to the debug log, and the
 * listener passed to sendData is not called on either path.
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
import com.qualerel.utils.LogCat;

/**
 * 描        述：数据收集项目的发送方式，使用网络库提供的后台请求方式
 */
public class CollectorDataSender implements IDataSender<String> {

  private NetEngine mNetEngine;

  public CollectorDataSender() {
    mNetEngine = ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);
  }

  @Override public void sendData(String data, final IRequestListener listener) {
    // The data argument is used as the full request URL, so any query values must already be
    // encoded into it before sending.
    Requester requester = Requester.buildGet(data, new RealHeaders());
    mNetEngine.newRequestHolder(requester).enqueue(new Callback() {
      @Override public void onFailure(RealRequest request, HttpException exception) {
        LogCat.d("Collector send fail", exception.getMessage());
      }

      @Override public ResponseRet onResponse(RealResponse response) throws HttpException {
        LogCat.d("Collector send success", String.valueOf(response.code()));
        return null;
      }
    });
  }
}
