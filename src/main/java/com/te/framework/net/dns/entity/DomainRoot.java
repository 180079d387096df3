/*
 * Top-level node of a DNS resolution response. fastjson fills domains from the "IPLists" key, and
 * each entry is a DomainIPs holding one domain and its candidate IPs.
 */
package com.te.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 解析返回结果根结点
 *
 */
public class DomainRoot implements Serializable {
    public static final long serialVersionUID = 1L;

    @JSONField(name = "IPLists")
    public List<DomainIPs> domains;

    /**
     * 获取域名列表
     *
     */
    @JSONField(name = "IPLists")
    public List<DomainIPs> getIPLists() {
        return domains;
    }

    /**
     * 设置域名列表
     *
     */
    @JSONField(name = "IPLists")
    public void setDomainIPs(List<DomainIPs> domains) {
        this.domains = domains;
    }
}
