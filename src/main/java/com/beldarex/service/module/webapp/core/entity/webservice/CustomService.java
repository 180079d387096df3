package com.beldarex.service.module.webapp.core.entity.webservice;

import com.qualerel.netframe.WebService;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.IParameter;

public class CustomService extends WebService {
    public static final String TCT_HOST = "mobileapi.example";
    public static final String TCT_QA_HOST = "mobileapi.qa.example";
    private final IParameter parameter;
    private String host;

    /**
     * constructor
     *
     * @param parameter param
     */
    public CustomService(IParameter parameter) {
        super(parameter);
        this.parameter = parameter;
        // Every instance starts on TCT_HOST. Call setHost afterwards to use TCT_QA_HOST or another
        // host.
        setHost(TCT_HOST);
    }

    public void setHost(String host) {
        this.host = host;
    }


    @Override
    public String url() {
        String scheme = ChainContext.getChains().configChain().host().split("://")[0];
        String actionName = parameter.action();
        // The "server.host" setting (the stand-in server sets it to this machine) takes the place of the host.
        if (System.getProperty("server.host") != null) {
            return System.getProperty("server.host") + actionName;
        }
        return String.format("%s://%s/%s", scheme, host, actionName);
    }
}
