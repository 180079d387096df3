package com.qualerel.netframe.chain.gateway;

import com.qualerel.netframe.chain.Chains;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway settings of the Request2 generation: the account that signs the request head, and the
 * clientInfo entries sent in every body.
 */
public class WrapperConfig {

    private Endpoint endpoint;
    private RequestClientInfoFactory headers = new RequestClientInfoFactory();

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public RequestClientInfoFactory getHeaders() {
        return headers;
    }

    public void setHeaders(RequestClientInfoFactory headers) {
        this.headers = headers;
    }

    /**
     * The gateway account: its id goes in the head, the secret signs it.
     */
    public static class Endpoint implements Chains.RequestHeadChain {
        public final String accountId;
        public final String accessKey;
        public final String secret;

        public Endpoint(String accountId, String accessKey, String secret) {
            this.accountId = accountId;
            this.accessKey = accessKey;
            this.secret = secret;
        }

        @Override
        public String accountId() {
            return accountId;
        }

        @Override
        public String accountKey() {
            return secret;
        }

        @Override
        public String version() {
            return accessKey;
        }
    }

    /** Builds the clientInfo map of each request; the default is empty. */
    public static class RequestClientInfoFactory {
        public Map<String, String> create() {
            return new HashMap<>();
        }
    }
}
