package com.qualerel.netframe.serv.strategy;

import android.content.Context;

import com.qualerel.netframe.chain.ChainContext;

import net.rentarex.secure.VerifiedStrategy;

/**
 * The Requester generation's name for the signed and verified strategy of net/rentarex/secure:
 * requests carry secver and reqdata = md5(body + requestKey()), replies must carry the same
 * version and md5(body + responseKey()).
 */
public abstract class ResponseSecureStrategy extends VerifiedStrategy {

    protected abstract String responseKey();

    protected abstract String requestKey();

    protected abstract int secureVersion();

    @Override
    public int getSecVersion() {
        return secureVersion();
    }

    @Override
    public String getDataKey() {
        return requestKey();
    }

    @Override
    public String getResponseDataKey() {
        return responseKey();
    }

    protected Context context() {
        return ChainContext.getContext();
    }
}
