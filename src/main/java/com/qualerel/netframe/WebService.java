/*
 * Gateway request service built from an IParameter; it adds no behaviour and hands the parameter
 * to NativeJsonGatewayService.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.netframe.serv.gateway.NativeJsonGatewayService;

/**
 * 描        述：通过新版网关发送的WebService请求，请求类可以通过建立新类实现{@link IParameter}接口来实现
 */
public class WebService extends NativeJsonGatewayService {

  public WebService(IParameter parameter) {
    super(parameter);
  }
}
