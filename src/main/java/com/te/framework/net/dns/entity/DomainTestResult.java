/*
 * Collects the ping results for one domain's IPs and is filled by DomainIPs.pingTest. sort orders
 * them so the entry with the smallest TTL comes first. The LocalIP, Domain and IPS names set the
 * JSON keys used when the object is serialized or parsed.
 */
package com.te.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 域名测试结果
 *
 */
public class DomainTestResult implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * 本地IP
     */
    @JSONField(name = "LocalIP")
    public String localIP;
    /**
     * 域名
     */
    @JSONField(name = "Domain")
    public String domain;
    /**
     * 测试结果列表
     */
    @JSONField(name = "IPS")
    public List<IPTestResult> ips;

    /**
     * 获取域名
     *
     */
    @JSONField(name = "Domain")
    public String getDomain() {
        return domain;
    }

    /**
     * 获取 IP 列表
     *
     */
    @JSONField(name = "IPS")
    public List<IPTestResult> getIPs() {
        return ips;
    }

    /**
     * 获取本地IP
     *
     */
    @JSONField(name = "LocalIP")
    public String getLocalIP() {
        return localIP;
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
     * 设置 IP 列表
     *
     */
    @JSONField(name = "IPS")
    public void setIPs(List<IPTestResult> ips) {
        this.ips = ips;
    }

    /**
     * 设置本地IP
     *
     */
    @JSONField(name = "LocalIP")
    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    /**
     * 根据 ttl 由小到大排序
     *
     */
    public void sort() {
        // A null or empty list is left as it is.
        if (ips != null && !ips.isEmpty()) {
            Collections.sort(ips, new Comparator<IPTestResult>() {
                @Override
                public int compare(IPTestResult o1, IPTestResult o2) {
                    // A null entry compares as equal to any other entry. Example: TTLs 64, 9999
                    // and 32 sort to 32, 64, 9999, so DomainIPs then looks at the entry with TTL
                    // 32.
                    if (o1 != null && o2 != null) {
                        return o1.getTtl() - o2.getTtl();
                    }
                    return 0;
                }
            });
        }
    }
}
