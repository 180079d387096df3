/*
 * Asks an HTTP DNS service for the IP list of a domain, trying a fixed table of endpoints in order
 * until one returns a parsed body. Each request goes to the endpoint's address, with the table's
 * host value as the Host header and the domain as a query parameter. Only a 200 answer is parsed,
 * into HttpDnsBody through WrapperJsonResponse.
 */
package com.qualerel.webdns;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.serv.original.OriginalService;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

public class IPGetter {
    /**
     * httpdns 地址列表数组
     * [k][0]协议加IP地址，[k][1]对应host参数。
     */
    private static final String[][] HTTP_DNS_ADDRESS = {
            {System.getProperty("server.host", "https://203.0.113.1/") + "1001/r/d", "httpdns.example"},
            {System.getProperty("server.host", "https://203.0.113.2/") + "1001/r/d", "httpdns.example"},
            {System.getProperty("server.host", "https://203.0.113.3/") + "1001/r/d", "httpdns.example"},
            {System.getProperty("server.host", "https://203.0.113.4/") + "1001/r/d", "httpdns.example"}

    };

    /**
     * 获取IpList
     * @param domain 域名
     * @return HttpDnsBody
     */
    public HttpDnsBody retrieve(String domain) {
        HttpDnsBody healthInfo = null;
        for (int i=0;i<HTTP_DNS_ADDRESS.length;i++){
            try {
                healthInfo = request(domain, i);
                // Stops at the first non-null body; an HttpException is logged and the next entry
                // is tried, and null is returned when all four fail.
                if (healthInfo!=null){
                    break;
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        return healthInfo;
    }

    /**
     * 发送请求
     * @param domain 域名
     * @param type 请求下标
     * @return HttpDnsBody
     * @throws HttpException
     */
    private HttpDnsBody request(String domain, int type) throws HttpException {
        RealHeaders realHeaders = new RealHeaders();
        realHeaders.addHeader("host", getHeaderHost(type));
        Requester requester = RequesterFactory.create(new OriginalService(buildUrl(domain, type), realHeaders), null);
        RealResponse exec = TaskUtils.buildIpNetEngine(domain).newRequestHolder(requester).executed();
        // Any other status, including other 2xx codes, yields null so retrieve moves on.
        if (exec.code() == 200) {
            WrapperJsonResponse response = new WrapperJsonResponse(requester, exec);
            return response.getResponseBody(HttpDnsBody.class);
        }
        return null;
    }

    /**
     * 组装URL
     * @param domain 域名
     * @param type 请求下标
     * @return URL
     */
    private String buildUrl(String domain, int type) {
        return HTTP_DNS_ADDRESS[type][0] + "?host=" + domain;
    }

    /**
     * 获取头部Host字段
     * @param type 请求下标
     * @return Host
     */
    private String getHeaderHost(int type) {
        return HTTP_DNS_ADDRESS[type][1];
    }

}
