/*
 * Describes an API endpoint: a name, a base URL that can be changed, a request type and a queue
 * level.
 */
package com.te.framework.netmid.api;

public interface IHusky {
    public String getName();
    public String getUrl();
    public void setUrl(String url);
    public ReqType getType();
    public int getQueneLev();
}
