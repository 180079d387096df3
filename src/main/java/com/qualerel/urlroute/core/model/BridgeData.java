/*
 * Wraps a checked URI for routing. The constructor camel-cases the URI's project and module,
 * stores them and a flag in the URI's data bundle, and looks up the matching BridgeEvent in
 * BridgeManager. Callers read the event's action and interceptors and edit string extras through
 * the bundle.
 */
package com.qualerel.urlroute.core.model;

import android.os.Bundle;

import com.qualerel.urlroute.check.IValid;
import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.core.BridgeManager;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;
import com.qualerel.urlroute.utils.StringUtils;

import java.util.List;

public class BridgeData implements IValid {


    public static final String BRIDGE_PROJECT = "urlBridgeProject";
    public static final String BRIDGE_MODULE = "urlBridgeModule";
    public static final String BRIDGE_FLAG = "urlBridgeFlag";

    /**
     * Returns null instead of throwing when ValidChecker rejects the URI, so callers must
     * null-check the result.
     */
    public static BridgeData newInstance(URI uri) {
        //检查url，有效则创建实例；无效则返回null
        return ValidChecker.check(uri) ? new BridgeData(uri) : null;
    }


    private final URI mUri;
    private final BridgeEvent mEvent;
    @Deprecated
    public final Bundle externalData;

    private BridgeData(URI uri) {
        mUri = uri;

        // The camel-cased strings, not the raw URI parts, are stored in the bundle and also used
        // as the lookup key below.
        String project = StringUtils.toCamelCase(mUri.project());
        String module = StringUtils.toCamelCase(mUri.module());
        // 传递目标，暂存到bundle里，便于外界取用
        Bundle bundle = mUri.dataBundle();
        bundle.putString(BRIDGE_PROJECT, project);
        bundle.putString(BRIDGE_MODULE, module);
        // The flag is stored as the string "true", so get(BRIDGE_FLAG) yields a string, not a
        // boolean.
        bundle.putString(BRIDGE_FLAG, "true");

        // 获取 url 获取映射池里的规则
        mEvent = BridgeManager.getInstance().get(project, module);
        // 兼容旧版
        externalData = bundle;
    }

    @Override
    public boolean isValid() {
        // A checked URI with no mapped rule still yields an instance, and only this check reports
        // that no rule was found.
        return ValidChecker.check(mEvent);
    }

    public URI uri() {
        return mUri;
    }

    public Bundle extras() {
        return mUri.dataBundle();
    }


    public BridgeEvent event() {
        return mEvent;
    }


    /**
     * This method, actionType and interceptorList return null when no event was found rather than
     * throwing.
     */
    public String actionTarget() {
        return mEvent != null ? mEvent.getActionTarget() : null;
    }

    public String actionType() {
        return mEvent != null ? mEvent.getActionType() : null;
    }

    public List<BridgeInterceptor> interceptorList() {
        return mEvent != null ? mEvent.getInterceptorList() : null;
    }


    public boolean exists(String key) {
        return extras().containsKey(key);
    }

    public String get(String key) {
        // Bundle.getString yields null both for a missing key and for a key that holds a
        // non-string value.
        return extras().getString(key);
    }


    public void remove(String key) {
        extras().remove(key);
    }

    public void put(String key, String value) {
        extras().putString(key, value);
    }

    public void put(Bundle bundle) {
        extras().putAll(bundle);
    }


}
