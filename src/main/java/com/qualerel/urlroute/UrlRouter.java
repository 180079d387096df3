/*
 * Routes a URL string. An empty URL is marked invalid at construction, convert can rewrite the URL
 * through UrlManager patterns, and bridge parses it into a URI and dispatches it with the URL
 * visibility flag.
 */
package com.qualerel.urlroute;

import android.text.TextUtils;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.pattern.UrlManager;

/**
 * Function: Router handler
 */
public class UrlRouter extends BaseRouter {
    private final boolean isValid;

    private String mUrl;

    UrlRouter(String url) {
        this.mUrl = url;
        this.isValid = !TextUtils.isEmpty(mUrl);
    }

    /**
     * url pattern convert
     *
     * @return UrlRouter
     */
    public UrlRouter convert() {
        if (isValid) {
            mUrl = UrlManager.match(mUrl).output();
        }
        return this;
    }

    @Override
    protected int visibility() {
        return Router.FLAG_CONDITION_URL;
    }

    @Override
    public void bridge(Invoker invoker) {
        if (isValid) {
            URI uri = URI.parse(mUrl);
            if (uri.isValid()) {
                super.bridge(invoker, uri);
                return;
            }
        }

        // Reached when the URL is empty or parses to an invalid URI; the injected handler gets the
        // current URL, after any conversion.
        URLBridge.sFlowHandler.onCatchUnknownRouter(invoker, mUrl);
    }
}
