package com.qualerel.netframe.wrapper.gateway.entity;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.netframe.chain.Chains;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "header" node of a gateway request. digitalSign is the MD5 of accountID, serviceName,
 * reqTime and version joined by '&amp;' with the account key appended.
 */
public class RequestHead {

    public String accountID;
    public String serviceName;
    public String reqTime;
    public String digitalSign;
    public String version;

    public static class Factory {

        public static RequestHead create(String serviceName, Chains.RequestHeadChain endpoint) {
            RequestHead head = new RequestHead();
            head.accountID = endpoint.accountId();
            head.serviceName = serviceName;
            head.reqTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            head.version = endpoint.version();
            head.digitalSign = MD5.getMD5(head.accountID + "&" + serviceName + "&" + head.reqTime + "&" + head.version + endpoint.accountKey());
            return head;
        }
    }
}
