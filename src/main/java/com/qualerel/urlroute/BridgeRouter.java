/*
 * Builds a route from an IBridge object. The constructor builds a URI and seeds its data bundle
 * with a request code and an intent flag, both stored as text and defaulting to "-1". The chained
 * setters overwrite those values or merge extra ones before bridge dispatches with the inner
 * visibility flag.
 */
package com.qualerel.urlroute;

import android.os.Bundle;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;

/**
 * Function: Router handler
 */
public class BridgeRouter extends BaseRouter {
    private static final String DEFAULT_STRING = "-1";
    private final URI mUri;
    private final Bundle mBundle;

    BridgeRouter(IBridge bridge) {
        mUri = URI.build(bridge);
        mBundle = mUri.dataBundle();

        // Initialize system's default value
        mBundle.putString("bridgeJumpCode", DEFAULT_STRING);
        mBundle.putString("bridgeJumpFlag", DEFAULT_STRING);
    }

    /**
     * Set bridge request code
     *
     * @return BridgeRouter
     */
    public BridgeRouter requestCode(int requestCode) {
        // Stored as text under the key the constructor seeded, so requestCode(100) replaces "-1"
        // with "100".
        mBundle.putString("bridgeJumpCode", String.valueOf(requestCode));
        return this;
    }

    /**
     * Set bridge intent flag
     *
     * @return BridgeRouter
     */
    public BridgeRouter intentFlag(int intentFlag) {
        mBundle.putString("bridgeJumpFlag", String.valueOf(intentFlag));
        return this;
    }

    /**
     * Add extra's value to bundle
     *
     * @return BridgeRouter
     */
    public BridgeRouter withBundle(Bundle bundle) {
        if (null != mBundle) {
            // putAll overwrites existing keys, so an extra bundle that carries bridgeJumpCode
            // replaces a value set by an earlier requestCode call.
            mBundle.putAll(bundle);
        }
        return this;
    }

    @Override
    protected int visibility() {
        return Router.FLAG_CONDITION_INNER;
    }

    @Override
    public void bridge(Invoker invoker) {
        super.bridge(invoker, mUri);
    }
}
