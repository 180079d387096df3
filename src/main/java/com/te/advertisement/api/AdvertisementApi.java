/*
 * A single-value enum that describes the ad-fetch endpoint to the network layer through IHusky. It
 * holds a name, URL, request type and queue level. The URL joins the "server.host" system
 * property, or a fallback host, with the ad gateway path.
 */
package com.te.advertisement.api;

import com.te.framework.netmid.api.IHusky;
import com.te.framework.netmid.api.ReqType;

public enum AdvertisementApi implements IHusky {
    /**
     * The host is read once, when the enum class initializes, so later changes to "server.host" do
     * not reach getAd.
     */
    getAd(System.getProperty("server.host", "http://ad-api.example/") + "adgateway/newad/app", ReqType.JAVA_GET);

    public String name;
    public String url;
    public ReqType type;
    public int queneLev;

    /**
     * Delegates to the full constructor with an empty name and queue level 2.
     */
    AdvertisementApi(String url, ReqType type) {
        this("", url, type, 2);
    }

    AdvertisementApi(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }


    /**
     * Fields and setters are public, and getAd is a single shared instance, so any change is
     * visible to every caller that uses it.
     */
    public void setName(String name) {
        this.name = name;
    }


    public void setQueneLev(int lev) {
        queneLev = lev;
    }


    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return this.name + " " + this.url + " " + this.type
                + " queneLev:" + getQueneLev();
    }
}
