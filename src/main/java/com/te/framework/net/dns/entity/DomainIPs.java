/*
 * Holds one domain and its candidate IPs as parsed by fastjson, and picks the address to use for
 * it. httpTest probes the IPs in list order, and on the first status 699 it sets bestResult to the
 * domain itself; otherwise the last probed status stays in httpStatus. pingTest then pings every
 * IP and sorts the results by TTL. It sets bestResult to the domain if httpStatus is 699, else to
 * the lowest-TTL IP unless that TTL is 9999. Calling httpTest before pingTest is what lets the
 * domain win.
 */
package com.te.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import app.net.dns.DnsPinger;
import app.net.dns.PingTester;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 域名 IPS
 *
 */
public class DomainIPs implements Serializable {

    /**
     * 返回 Domain 下任意 IP 切换到 Domain
     */
    public static final int HTTP_STATUS_SWITCH2DOMAIN = 699;

    public static final long serialVersionUID = 1L;

    /**
     * 域名
     */
    @JSONField(name = "Domain")
    public String domain;
    /**
     * IP 列表
     */
    @JSONField(name = "IPS")
    public List<IP> ips;

    /**
     * IP 优化结果
     */
    @JSONField(name = "BestResult")
    public String bestResult;

    /**
     * http 探测状态码
     */
    public int httpStatus;

    /**
     * ping 测试结果
     */
    @JSONField(name = "PingTestResult")
    public DomainTestResult pingTestResult;

    /**
     * 获取优化结果
     *
     */
    @JSONField(name = "BestResult")
    public synchronized String getBestResult() {
        return bestResult;
    }

    /**
     * 获取域名
     *
     */
    @JSONField(name = "Domain")
    public String getDomain() {
        return domain;
    }

    /**
     * 获取IP列表
     *
     */
    @JSONField(name = "IPS")
    public List<IP> getIPs() {
        return ips;
    }

    /**
     * 获取ping测试结果
     *
     */
    @JSONField(name = "PingTestResult")
    public DomainTestResult getPingTestResult() {
        return pingTestResult;
    }

    /**
     * 尝试做 http 探测
     *
     */
    public void httpTest() {
        // With a null or empty list nothing is probed, and httpStatus keeps its earlier value,
        // which is 0 on a fresh instance.
        if (ips != null && !ips.isEmpty()) {
            DnsPinger tester = new DnsPinger();
            for (IP ip : ips) {
                //当前IP探测httpStatus，遇到 699 时切换到域名
                httpStatus = tester.checkHttpStatus(ip.getIp(), domain);
                if (HTTP_STATUS_SWITCH2DOMAIN == httpStatus) {
                    setBestResult(domain);
                    break;
                }
            }
        }
    }

    /**
     * 做 ping 测试
     *
     */
    public void pingTest() {
        // Each call replaces any earlier DomainTestResult, so results never pile up across runs.
        pingTestResult = new DomainTestResult();
        pingTestResult.setDomain(domain);
        List<IPTestResult> ipTestResults = new ArrayList<IPTestResult>();
        PingTester pingTester = new PingTester();
        // Null ips are skipped; each IP is pinged in list order.
        if (ips != null) {
            for (IP ip : ips) {
                IPTestResult result = pingTester.pingIp(ip.getIp(), domain);
                ipTestResults.add(result);
            }
        }
        pingTestResult.setIPs(ipTestResults);
        pingTestResult.sort();
        // Example: if httpTest saw statuses 200 and then 699, httpStatus is 699 and the domain
        // wins here, whatever the pings returned.
        if (HTTP_STATUS_SWITCH2DOMAIN == httpStatus) {
            //可以切换到 domain 时，bestResult 设置为域名
            setBestResult(domain);
        } else if (!ipTestResults.isEmpty()) {
            // After sort, index 0 holds the smallest TTL. If no entry qualifies, bestResult keeps
            // whatever it held before, possibly the value parsed from JSON.
            IPTestResult ipTestResult = pingTestResult.getIPs().get(0);
            if (ipTestResult.getTtl() != 9999) {
                //排序后第一个 IP 的 ttl 不为 9999 时才采用该 IP
                setBestResult(ipTestResult.getIp());
            }
        }
    }

    /**
     * 设置优化结果
     *
     */
    @JSONField(name = "BestResult")
    public synchronized void setBestResult(String bestResult) {
        // This setter is synchronized together with getBestResult, so a value written by a probing
        // thread is visible to readers that use the getter.
        this.bestResult = bestResult;
    }

    /**
     * 设置域名
     *
     */
    @JSONField(name = "Domain")
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * 设置IP列表
     *
     */
    @JSONField(name = "IPS")
    public void setIPs(List<IP> ips) {
        this.ips = ips;
    }
}
