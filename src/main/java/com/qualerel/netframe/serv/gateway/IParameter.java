/*
 * Contract for request parameters: an action, a service name and cache options.
 */
package com.qualerel.netframe.serv.gateway;

public interface IParameter {

    String action();

    String serviceName();

    int cacheOptions();
}
