/*
 * Holds the settings the update framework reads, in one instance created by the holder class and
 * returned by getInstance. init sets the context, debug flag, bundle name, request type and
 * service factory together. Until init runs, those getters return null or false and requestType
 * stays -1. The module name, queue result callback and JS load listeners are set separately, and
 * UpdateCallbackImpl forwards errors to that callback.
 */
package app.rn.update;

import android.content.Context;

import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.component.IJSLoadListener;
import com.qualerel.rn.update.entity.services.ServiceFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * RN更新配置
 */
public class RnUpdateConfig {

    @Deprecated
    public static boolean legacyDebugFlag;
    public boolean debugEnabled;
    public Context appContext;
    public IQueueResultCallBack callback;
    public String bundleName;  // 当前宿主应用的bundleName
    public int requestType = -1;  // 请求方式
    public String moduleName= "";  // js组件名
    public ServiceFactory serviceFactory;
    /**
     * A HashSet, so adding an equal listener again keeps one entry, and removing an absent one
     * does nothing.
     */
    public final Set<IJSLoadListener> jsLoadListeners = new HashSet<>();
    /**
     * getExtras returns this map directly, so callers change the shared synchronized map itself.
     */
    public final Map<String, String> extras = Collections.synchronizedMap(new HashMap<String, String>());

    public static RnUpdateConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 提供给rn更新加载框架使用
     * @param requestType 请求方式
     * @param debugEnabled  是否启动debug 模式
     * @param bundleName 当前宿主的 bundleName
     */
    public void init(Context context, int requestType,boolean debugEnabled, String bundleName) {
        // Supplies a new default ServiceFactory, so each call replaces any factory set earlier.
        init(context, requestType, debugEnabled, bundleName, new ServiceFactory());
    }

    /**
     * 获取js模块名
     */
    public String getModuleName(){
        return  moduleName;
    }

    public Context getContext() {
        return appContext;
    }

    public IQueueResultCallBack getResultCallback(){
        return callback;
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * 是否启动了debug模式
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void init(Context context, int requestType,boolean debugEnabled, String bundleName, ServiceFactory factory) {
        // Keeps the application context rather than the given one, so a passed Activity is not
        // itself stored; a null context throws a NullPointerException.
        this.appContext = context.getApplicationContext();
        this.debugEnabled = debugEnabled;
        this.bundleName = bundleName;
        this.requestType = requestType;
        this.serviceFactory = factory;
    }

    public void removeJsLoadListener(IJSLoadListener listener) {
        jsLoadListeners.remove(listener);
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setModuleName(String moduleName){
        this.moduleName = moduleName;
    }

    public void addJsLoadListener(IJSLoadListener listener) {
        jsLoadListeners.add(listener);
    }

    public static class InstanceHolder {
        public static final RnUpdateConfig INSTANCE = new RnUpdateConfig();

        public static RnUpdateConfig getInstance() {
            return INSTANCE;
        }
    }
    public void setResultCallback(IQueueResultCallBack callback){
        this.callback = callback;
    }
}
