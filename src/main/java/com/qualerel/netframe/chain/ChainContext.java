/*
 * Holds the process-wide network environment in one instance reached through InstanceHolder: the
 * Android context, a TaskQueue per Type, a network-state helper, the app's Chains and one
 * NetEngine per Type. init(Context) creates the queues; init(Context, Chains, FlowHandler) builds
 * engines on them, and initWrapperConfig installs the ConfiguredTaskFactory that getWrapperConfig
 * demands. Task factories turn a Type into a NetEngine by pairing that type's queue with a lazily
 * built OkHttp-backed HttpTask, and the configured factory wraps engines in gateway task wrappers
 * using static URL, header, observer and DNS controllers.
 */
package com.qualerel.netframe.chain;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualerel.netframe.chain.gateway.WrapperConfig;
import net.rentarex.monitor.RequestObserver;
import net.rallalin.gateway.GatewayTaskWrapper;

import com.qualerel.net.DnsController;
import com.qualerel.net.HttpTask;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.chain.gateway.HeaderController;
import com.qualerel.netframe.chain.gateway.UrlController;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.TaskQueue;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 *
 * 网络请求全局环境，提供各种网络请求需要的环境配置和变量
 */

public class ChainContext {

    /**
     * Selects which TaskQueue a request runs on; each constant gets its own dispatcher in
     * init().
     */
    public enum Type{

        FOREGROUND,

        BACKGROUND
    }

    public Context context;

    /**
     * Set once by init(Context) under the instance lock; later calls return early, so the first
     * context and queues stay.
     */
    public boolean initialized = false;

    /**
     * Guards createWrapperConfig so only the first WrapperConfig is kept.
     */
    public boolean wrapperCreated = false;


    /**
     * Filled by init(Context); empty before it, so getConfig returns null until then.
     */
    public final HashMap<Type, TaskQueue> configs = new HashMap<Type, TaskQueue>();

    public final TaskQueue getConfig(ChainContext.Type type) {
        return configs.get(type);
    }

    public static class InstanceHolder{
        /**
         * Created when InstanceHolder is first touched; the static getters and init methods all
         * read this instance.
         */
        public static final ChainContext INSTANCE = new ChainContext();

        public static ChainContext getInstance() {
            return INSTANCE;
        }
    }

    public ChainContext() {

    }

    public static class TaskFactory {

        public final ChainContext context;

        /**
         * Built on first getHttpTask and reused for every engine this factory creates.
         */
        public HttpTask httpTask;

        public HttpTask getHttpTask() {
            if (httpTask == null) {
                httpTask = createBuilder().build();
            }
            return httpTask;
        }

        public OKHttpTask.Builder createBuilder() {
            return new OKHttpTask.Builder();
        }

        /**
         * Each call builds a new NetEngine, yet all share the factory's single HttpTask and the
         * queue for the type.
         */
        public NetEngine getTaskConfig(ChainContext.Type type) {
            return resolveTaskConfig(type, getHttpTask());
        }

        public NetEngine resolveTaskConfig(ChainContext.Type type, HttpTask task) {
            return newTaskConfig(ChainContext.getConfig(context, type), task);
        }

        public NetEngine newTaskConfig(TaskQueue dispatcher2, HttpTask task) {
            return new NetEngine(dispatcher2, task);
        }

        public TaskFactory(ChainContext context) {
            // permissive verifier and trust manager, created but never used
            new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            };
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            this.context = context;
        }
    }

    public static class ConfiguredTaskFactory extends TaskFactory {

        /**
         * Static, so shared by every ConfiguredTaskFactory and set through the setters here or
         * ChainContext's static forwarders.
         */
        public static UrlController urlController;

        public static HeaderController headerController;

        public static RequestObserver interceptor;

        /**
         * Read when createBuilder runs; once getHttpTask has cached a task, later changes to this
         * field do not reach it.
         */
        public static DnsController dnsController;

        public final WrapperConfig serviceConfig;

        public ConfiguredTaskFactory(ChainContext context, WrapperConfig config) {
            super(context);
            this.serviceConfig = config;
        }

        @Override
        public OKHttpTask.Builder createBuilder() {
            // Same defaults as TaskFactory plus the DNS controller; a null controller keeps the
            // default resolver.
            return super.createBuilder().dns(dnsController);
        }

        public static void setUrlController(UrlController urlController){
            ConfiguredTaskFactory.urlController = urlController;
        }

        public static void setHeaderController(HeaderController headerController) {
            ConfiguredTaskFactory.headerController = headerController;
        }

        public static void setInterceptor(RequestObserver interceptor) {
            ConfiguredTaskFactory.interceptor = interceptor;
        }

        public TaskWrapper createTaskWrapper(NetEngine requestContext) {
            // Takes the observer's current static value; setting a new one later does not change
            // wrappers already made.
            return new GatewayTaskWrapper(requestContext, interceptor, serviceConfig);
        }

        public TaskWrapper getTaskWrapper(ChainContext.Type type) {
            // A fresh engine and wrapper per call; the type selects the queue, e.g. BACKGROUND
            // uses the queue created with 20 and 3.
            final NetEngine requestContext = getTaskConfig(type);
            return createTaskWrapper(requestContext);
        }

        public String getUrl(String serviceName) {
            // Null when no controller is registered.
            return urlController == null ? null : urlController.url(serviceName);
        }

        public RealHeaders getHeaders(String serviceName){
            return headerController == null ? null : headerController.headers(serviceName);
        }

        /**
         * Declared again here, so this class caches its task in this field and not in
         * TaskFactory.httpTask; the override below uses it.
         */
        public HttpTask httpTask;

        @Override
        public HttpTask getHttpTask() {
            if (httpTask == null) {
                httpTask = createBuilder().build();
            }
            return httpTask;
        }
    }

    public ConfiguredTaskFactory wrapperConfig;

    public static void setUrlController(UrlController urlController) {
        ConfiguredTaskFactory.setUrlController(urlController);
    }
    public static void setHeaderController(HeaderController headerController) {
        ConfiguredTaskFactory.setHeaderController(headerController);
    }

    public static void setInterceptor(RequestObserver interceptor) {
        ConfiguredTaskFactory.setInterceptor(interceptor);
    }

    public NetworkHelper networkHelper;

    public static class NetworkHelper {
        public final Context context;

        public NetworkHelper(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            // Uses the context given at construction; a null context or missing
            // ACCESS_NETWORK_STATE permission gives null info and thus false.
            final NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            return networkInfo != null && networkInfo.isConnected();
        }

        public final NetworkInfo getActiveNetworkInfo2(Context context) {
            NetworkInfo info = null;
            // Without the permission the system service is never queried and null is returned.
            if (hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                final ConnectivityManager manager = getConnectivityManager(context);
                info = manager.getActiveNetworkInfo();
            }
            return info;
        }

        public final boolean hasPermission(Context ctx, String permission) {
            if (ctx == null) {
                return false;
            }
            final PackageManager pm = ctx.getPackageManager();
            return pm.checkPermission(permission, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }

        public final ConnectivityManager getConnectivityManager(Context ctx) {
            return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static NetworkHelper getNetworkHelper() {
        return InstanceHolder.getInstance().networkHelper;
    }

    public static Context getContext() {
        return InstanceHolder.getInstance().context;
    }

    public static ConfiguredTaskFactory getWrapperConfig() {
        final ConfiguredTaskFactory configuration = InstanceHolder.getInstance().wrapperConfig;
        if (configuration == null) {
            // initWrapperConfig must run first; otherwise every lookup fails with this
            // RuntimeException.
            throw new RuntimeException("Need bind wrapper config first !");
        }
        return configuration;
    }

    public static TaskQueue getConfig(ChainContext context, ChainContext.Type type) {
        return context.getConfig(type);
    }

    public Chains chains;

    public final HashMap<Type, NetEngine> engines = new HashMap<Type, NetEngine>();

    /**
     * Start of the Requester generation: keeps the app's chains and builds one engine per type
     * on the dispatchers of init(Context), reporting to the flow handler.
     */
    public static void init(Context ctx, Chains chains, FlowHandler flowHandler) {
        final ChainContext cfg = InstanceHolder.getInstance();
        // Creates the queues first, a no-op if init(Context) already ran, so the engines below
        // find one per type.
        cfg.init(ctx);
        synchronized (cfg) {
            cfg.chains = chains;
            // A plain TaskFactory, so this task has no DNS controller; each call of this method
            // builds a new task and replaces the chains and every engine.
            final HttpTask task = new TaskFactory(cfg).getHttpTask();
            for (Type type : Type.values()) {
                // One engine per Type, each on that type's queue but all sharing the one task and
                // flow handler.
                cfg.engines.put(type, new NetEngine(cfg.getConfig(type), task, flowHandler));
            }
        }
    }

    public static Chains getChains() {
        return InstanceHolder.getInstance().chains;
    }

    public static NetEngine getNetEngine(Type type) {
        // Null until init(Context, Chains, FlowHandler) has run.
        return InstanceHolder.getInstance().engines.get(type);
    }

    /**
     * Request heads of the Requester generation, signed with the account of the chains.
     */
    public static Chains.Factory getFactory() {
        return new Chains.Factory() {
            @Override
            public RequestHead toRequestHead(String serviceName) {
                // Chains are read at each call, so init with chains must have run before a head is
                // built, not before the factory is made.
                return RequestHead.Factory.create(serviceName, getChains().requestHeadChain());
            }
        };
    }

    public static void initContext(Context ctx) {
        final ChainContext cfg = InstanceHolder.getInstance();
        cfg.init(ctx);
    }

    public static void initWrapperConfig(WrapperConfig requestConfig) {
        final ChainContext ctx = InstanceHolder.getInstance();
        ctx.createWrapperConfig(requestConfig);
    }

    public final void createWrapperConfig(WrapperConfig requestConfig) {
        synchronized (this) {
            // Later calls keep the first config and ignore their argument.
            if (wrapperCreated) {
                return;
            }
            wrapperCreated = true;
            wrapperConfig = new ConfiguredTaskFactory(this, requestConfig);
        }
    }

    public final void init(Context ctx) {
        synchronized (this) {
            if (initialized) {
                return;
            }
            initialized = true;

            this.context = ctx;

            // Foreground and background requests get separate TaskQueue instances, each named
            // after its enum constant.
            configs.put(Type.FOREGROUND, new TaskQueue(Type.FOREGROUND.name(), 60, 7));
            // FOREGROUND gets (60, 7) and BACKGROUND (20, 3); each queue is named after its enum
            // constant.
            configs.put(Type.BACKGROUND, new TaskQueue(Type.BACKGROUND.name(), 20, 3));

            // Network checks use the context passed to the first init call.
            networkHelper = new NetworkHelper(ctx);
            new TaskFactory(this);
        }
    }

}
