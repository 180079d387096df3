/*
 * Supplies fixed gateway request settings through IParameter: a handler path, a cache-options
 * value and a service name, with DEFAULT as a shared ready-made instance.
 */
package com.qualerel.urlroute.pattern.entity;

import com.qualerel.netframe.serv.gateway.IParameter;

public class URLPatternParameter implements IParameter{
    public static URLPatternParameter DEFAULT = new URLPatternParameter();

    @Override
    public String action() {
        return "pub/home/IndexHandler.ashx";
    }

    @Override
    public int cacheOptions() {
        return 16;
    }

    @Override
    public String serviceName() {
        return "getredirecturl";
    }
}
