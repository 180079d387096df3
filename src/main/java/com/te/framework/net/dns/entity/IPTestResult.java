/*
 * Holds one IP's ping outcome, created by the pinger in DomainIPs.pingTest, with JSON keys IP,
 * STATUS, RTT, TTL and SP. In the code shown, only TTL drives any choice. DomainTestResult.sort
 * orders entries by it in ascending order, and DomainIPs adopts the first entry's IP unless that
 * TTL is 9999.
 */
package com.te.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * ping 测试结果实体
 *
 */
public class IPTestResult implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * IP
     */
    @JSONField(name = "IP")
    public String ip;
    /**
     * 状态码
     */
    @JSONField(name = "STATUS")
    public int status;
    /**
     * RTT
     */
    @JSONField(name = "RTT")
    public int rtt;
    /**
     * TTL
     */
    @JSONField(name = "TTL")
    public int ttl;
    /**
     * SP
     */
    @JSONField(name = "SP")
    public String sp;

    /**
     * 获取IP
     *
     */
    @JSONField(name = "IP")
    public String getIp() {
        return ip;
    }

    /**
     * 获取 RTT
     *
     */
    @JSONField(name = "RTT")
    public int getRtt() {
        return rtt;
    }

    /**
     * 获取SP字段值
     *
     */
    @JSONField(name = "SP")
    public String getSp() {
        return sp;
    }

    /**
     * 获取状态码
     *
     */
    @JSONField(name = "STATUS")
    public int getStatus() {
        return status;
    }

    /**
     * 获取 TTL
     *
     */
    @JSONField(name = "TTL")
    public int getTtl() {
        // The sort subtracts one TTL from another, so a smaller value ranks this IP earlier. An
        // unset TTL is 0 and sorts before any positive one.
        return ttl;
    }

    /**
     * 设置IP
     *
     */
    @JSONField(name = "IP")
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 设置 RTT
     *
     */
    @JSONField(name = "RTT")
    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    /**
     * 设置SP字段值
     *
     */
    @JSONField(name = "SP")
    public void setSp(String sp) {
        this.sp = sp;
    }

    /**
     * 设置状态码
     *
     */
    @JSONField(name = "STATUS")
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置 TTL
     *
     */
    @JSONField(name = "TTL")
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
