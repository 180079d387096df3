package com.qualerel.urlroute;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.urlroute.anno.InterceptorRegister;
import com.qualerel.urlroute.anno.RouterConfig;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.interceptor.InterceptManager;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.flow.FlowHandler;
import com.qualerel.urlroute.parse.BridgeLoader;

/**
 * Function: Remote router loader
 */
public class URLBridge {
    /**
     * Read by BaseRouter's default callback to decide whether routing failures are logged.
     */
    static boolean sDebugMode = false;
    /**
     * Must be set through injectUnknownHandler before any UrlRouter with an empty or unparsable
     * url is bridged. UrlRouter calls it without a null check.
     */
    static FlowHandler sFlowHandler;

    /**
     * Set debug mode
     *
     * @param enable debug mode
     */
    public static void setDebugMode(boolean enable) {
        sDebugMode = enable;
    }

    /**
     * Register scheme and load xml file from the router config annotation
     *
     * @param context context
     * @param clazz   class
     */
    public static void init(Context context, Class<?> clazz) {
        // Without @RouterConfig on clazz this does nothing. The scheme is registered even when
        // xmlName is empty.
        RouterConfig config = clazz.getAnnotation(RouterConfig.class);
        if (null != config) {
            URI.registerScheme(config.scheme());

            String xmlName = config.xmlName();
            if (!TextUtils.isEmpty(xmlName)) {
                // The xml resource is looked up by name in the app package. getIdentifier returns
                // 0 when no resource matches, and that 0 is passed on as is.
                BridgeLoader.getInstance().load(context, context.getResources().getIdentifier(xmlName, "xml", context.getPackageName())
                );
            }
        }
    }

    /**
     * inject interceptor
     *
     * @param clazz class
     */
    public static void injectInterceptor(Class<?> clazz) {
        InterceptorRegister register = clazz.getAnnotation(InterceptorRegister.class);
        if (null != register) {
            String[] names = register.names();
            Class<? extends Interceptor>[] targets = register.targets();

            // names and targets pair by index. Entries beyond the shorter array are ignored, e.g.
            // 3 names with 2 targets registers at most 2.
            int renameLen = names.length;
            int retargetLen = targets.length;
            int min = Math.min(retargetLen, renameLen);

            for (int i = 0; i < min; i++) {
                // Interceptor.class itself marks a slot to skip.
                if (targets[i] != Interceptor.class) InterceptManager.getInstance().injectInterceptor(names[i], targets[i]);
            }

            targets = register.globalTargets();

            // Global interceptors are registered independently of names and targets.
            for (Class<? extends Interceptor> target : targets) {
                if (target != Interceptor.class) InterceptManager.getInstance().addGlobalInterceptor(target);
            }
        }
    }

    /**
     * Custom error handler
     *
     * @param flowHandler flow handler
     */
    public static void injectUnknownHandler(FlowHandler flowHandler) {
        sFlowHandler = flowHandler;
    }

    /**
     * Use the control through url to the interface
     *
     * @param url full url
     * @return UrlRouter
     */
    public static UrlRouter withUrl(String url) {
        return new UrlRouter(url);
    }

    /**
     * Use the control through IBridge to the interface
     */
    public static BridgeRouter withBridge(IBridge bridge) {
        return new BridgeRouter(bridge);
    }
}
