package com.qualerel.urlroute.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.IBridge;
import com.qualerel.urlroute.check.IValid;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Function: route address scheme://project/module?key=value&amp;... . Valid when the scheme is one
 * registered by URLBridge.init (or the route was built from an IBridge) and project and module
 * are present. Query values are url-decoded into the data bundle.
 */
public class URI implements IValid {

    private static final Set<String> SCHEMES = new HashSet<>();
    private static String sRegisterScheme = "";

    private final String mScheme;
    private final String mProject;
    private final String mModule;
    private final boolean mInner;
    private final Bundle mData = new Bundle();
    private final HashMap<String, String> mDataMap = new HashMap<>();
    private String mString;

    private URI(String scheme, String project, String module, boolean inner) {
        mScheme = scheme;
        mProject = project;
        mModule = module;
        mInner = inner;
    }

    public static void registerScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            SCHEMES.add(scheme.toLowerCase());
            sRegisterScheme = scheme.toLowerCase();
        }
    }

    /** The app's own scheme, the one last registered ("" before any). */
    public static String getRegisterScheme() {
        return sRegisterScheme;
    }

    public static URI build(IBridge bridge) {
        return new URI(null, bridge.project(), bridge.module(), true);
    }

    public static URI parse(String url) {
        String scheme = null;
        String rest = url == null ? "" : url;
        int schemeEnd = rest.indexOf("://");
        if (schemeEnd > 0) {
            scheme = rest.substring(0, schemeEnd);
            rest = rest.substring(schemeEnd + 3);
        }
        String query = null;
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        int slash = rest.indexOf('/');
        String project = slash >= 0 ? rest.substring(0, slash) : rest;
        String module = slash >= 0 ? rest.substring(slash + 1) : "";
        if (module.endsWith("/")) {
            module = module.substring(0, module.length() - 1);
        }
        URI uri = new URI(scheme, project, module, false);
        uri.mString = url;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
                uri.mData.putString(key, value);
                uri.mDataMap.put(key, value);
            }
        }
        return uri;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public String scheme() {
        return mScheme;
    }

    public String project() {
        return mProject;
    }

    public String module() {
        return mModule;
    }

    /** The address this route was parsed from; a route built from a bridge gives project/module. */
    public String string() {
        return mString != null ? mString : mProject + "/" + mModule;
    }

    /** The live bundle of the route's data; changes to it travel with the route. */
    public Bundle dataBundle() {
        return mData;
    }

    /** The query values as parsed. */
    public HashMap<String, String> dataMap() {
        return mDataMap;
    }

    @Override
    public boolean isValid() {
        return (mInner || (mScheme != null && SCHEMES.contains(mScheme.toLowerCase())))
                && !TextUtils.isEmpty(mProject) && !TextUtils.isEmpty(mModule) && !mModule.contains("/");
    }
}
