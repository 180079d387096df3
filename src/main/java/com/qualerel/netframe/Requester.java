/*
 * Describes one network request: a service that supplies the URL and method, a payload, an
 * optional response type and a random per-instance key. Static helpers wrap a URL and headers in
 * an OriginalService for GET, which carries no data, or for POST. build first validates the
 * service, then turns the requester into a RealRequest through the builder set by setRealBuilder,
 * falling back to the default builder when none was set.
 */
package com.qualerel.netframe;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.original.OriginalService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 网络请求发起方
 */
public class Requester {
    private final IService mService;
    private final Object mObject;
    /**
     * A random UUID is made for each instance, so two requesters with the same service and data
     * still have different keys.
     */
    private final String mKey;
    private RealBuilder mRealBuilder;
    /**
     * Null when the two-argument constructor is used.
     */
    private final Class<?> mResponseType;

    public static Requester buildGet(String url, RealHeaders headers) {
        return new Requester(new OriginalService(url, headers, RequestType.GET), null);
    }

    public static Requester buildGet(String url) {
        // Passes null headers, unlike the senders, which pass an empty RealHeaders.
        return buildGet(url, null);
    }

    public static Requester buildPost(String url, RealHeaders headers, Object data) {
        return new Requester(new OriginalService(url, headers, RequestType.POST), data);
    }

    public static Requester buildPost(String url, Object data) {
        return buildPost(url, null, data);
    }

    /**
     * 创建请求发起器
     *
     * @param service 请求服务，采用委托的方式
     * @param data    请求数据
     */
    public Requester(IService service, Object data) {
        this(service, data, null);
    }

    /**
     * 创建请求发起器
     *
     * @param service      请求服务，采用委托的方式
     * @param data         请求数据
     * @param responseType 返回类型
     */
    public Requester(IService service, Object data, Class<?> responseType) {
        mService = service;
        mObject = data;
        mResponseType = responseType;
        mKey = UUID.randomUUID().toString();
    }

    /**
     * Both failures use code -1. The URL is built only to check it parses, so a value with no
     * protocol, such as "streamcloud/a.gif", fails here before any builder runs.
     */
    void checkService() throws HttpException {
        if (mService == null) {
            throw new HttpException(-1, "Please check the service. It can't be null");
        }

        try {
            new URL(mService.url());
        } catch (MalformedURLException error) {
            throw new HttpException(-1, "Please check the url. [MalformedURLException]");
        }
    }

    /**
     * set up the real builder for the specific net engine
     */
    public void setRealBuilder(RealBuilder builder) {
        mRealBuilder = builder;
    }

    public RealRequest build() throws HttpException {
        checkService();
        RealBuilder builder = mRealBuilder;
        // The default builder is used only when setRealBuilder was never called or was given null.
        if (builder == null) {
            builder = RealBuilder.getDefault();
        }
        return builder.build(this);
    }

    public IService service() {
        return mService;
    }

    public Object data() {
        return mObject;
    }

    public String key() {
        return mKey;
    }

    public Class<?> responseType() {
        return mResponseType;
    }
}
