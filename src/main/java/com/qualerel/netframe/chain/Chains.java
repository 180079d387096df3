/*
 * Declares the providers the network layer reads request context from: client info as key/value
 * items, account identity and version for the request head, host and security configuration with
 * default headers, and a tag-based calculation. Factory turns an account id into a RequestHead.
 */
package com.qualerel.netframe.chain;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.serv.gateway.Certification;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;

import java.util.List;

public interface Chains {

  //ClientInfo类
  ClientInfoChain clientInfoChain();

  //请求头信息
  RequestHeadChain requestHeadChain();

  //配置类
  ConfigChain configChain();

  CalculateChain calculateChain();

  /**
   * 请求头
   */
  abstract class Factory {

    public abstract RequestHead toRequestHead(String accountId);
  }


  /**
   * Immutable key/value pair; both fields are stored exactly as given, including nulls.
   */
  class ClientInfoItem {

    private final String mKey;
    private final String mValue;

    public ClientInfoItem(String key, String value) {
      mKey = key;
      mValue = value;
    }

    public String key() {
      return mKey;
    }

    public String value() {
      return mValue;
    }
  }

  interface ClientInfoChain {
    List<ClientInfoItem> clientInfoItems();
  }

  interface RequestHeadChain {

    String accountId();

    String accountKey();

    String version();
  }

  /**
   * Connection settings grouped together: the target host, the security flag, the certification
   * and the headers.
   */
  interface ConfigChain {

    String host();

    boolean isSafely();

    Certification certification();

    RealHeaders headers();
  }

  interface CalculateChain {

    String jaqCalc(String tag);
  }
}
