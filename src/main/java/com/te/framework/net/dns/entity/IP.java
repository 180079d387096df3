/*
 * Carries one candidate address of a domain, parsed by fastjson from the "IP" and "SwitchStatus"
 * keys. DomainIPs passes getIp to both the HTTP probe and the ping test.
 */
package com.te.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 域名的IP列表中的IP实体
 *
 */
public class IP implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * IP
     */
    @JSONField(name = "IP")
    public String ip;

    /**
     * IP切换状态
     */
    @JSONField(name = "SwitchStatus")
    public int switchStatus;

    /**
     * 获取IP
     *
     */
    @JSONField(name = "IP")
    public String getIp() {
        return ip;
    }

    /**
     * 获取IP切换状态
     *
     */
    @JSONField(name = "SwitchStatus")
    public int getSwitchStatus() {
        // Returns 0 when the parsed JSON had no SwitchStatus key, since that is the int field's
        // default.
        return switchStatus;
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
     * 设置IP切换状态
     *
     */
    @JSONField(name = "SwitchStatus")
    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
