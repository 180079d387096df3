/*
 * Keeps a small pool of ReactInstanceManagers that are built ahead of time with the base bundle
 * already loaded, so a screen can take a warm instance. The host has to be set through host()
 * before initCache. initCache drops cached entries older than the local base version, then starts
 * enough background builds to refill the pool up to its size cap. Each build reports back through
 * ReactInstanceLoadedCallBack and is added only while the pool is below the cap. getReactInstance
 * hands out one matching entry and removes it, so each instance is handed out only once.
 */
package com.qualerel.rn.update.component.prestrain;

import rn.instance.InstanceEntry;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.component.BaseReactNativeHost;
import com.qualerel.rn.update.component.RNExceptionHandler;
import com.qualerel.rn.update.entity.obj.InstanceInfo;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.utils.RNConfigUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ReflectUtils;
import com.qualerel.utils.string.StringConversionUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RNInstanceManager {

    private BaseReactNativeHost host;
    /**
     * Shared by the build callbacks and the lookup methods; iteration and check-then-add are done
     * inside synchronized blocks on this list.
     */
    private List<InstanceEntry> mCachedInstanceList = Collections.synchronizedList(new ArrayList<InstanceEntry>());
    /**
     * Pool size cap taken from RNConfig's mCount, where -1 means the default of 3; it is read
     * once, when the singleton is built. Example: mCount 5 gives a cap of 5 and mCount -1 a cap of
     * 3.
     */
    private final int mMaxCacheSize =RNConfig.getInstance().mCount==-1 ? DEFAULT : RNConfig.getInstance().mCount;
    private static final int DEFAULT = 3;
    private RNInstanceManager() {
    }
    /**
     * Only the first non-null host is kept and later calls are ignored; the method returns this
     * for chaining.
     */
    public RNInstanceManager host(BaseReactNativeHost hostPackages){
        if (host == null) {
            host = hostPackages;
        }
        return this;
    }

    public BaseReactNativeHost getHost() {
        return host;
    }
    public static RNInstanceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public static boolean isX86CPU(Context context) {
        String property = System.getProperty("os.arch");
        String abi = get(context, "ro.product.cpu.abi");
        String cpu = get(context, "ro.cpu.vendor");

        // True when the ABI starts with x86, the CPU vendor is intel or os.arch is i686; a
        // property read through get() that fails yields an empty string, which matches none of
        // these.
        return (!TextUtils.isEmpty(abi) && abi.toLowerCase().startsWith("x86"))
                || ("intel".equalsIgnoreCase(cpu))
                || ("i686".equalsIgnoreCase(property)) ;

    }
    public static final String CLS_NAME_SYSTEM_PROPERTIES = "android.os.SystemProperties";
    /**
     * Reads an Android system property by reflection on SystemProperties.get(String) and returns
     * an empty string on any Throwable.
     */
    public static String get(Context context, String key){
        String defaulValue = "";
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class clazz = cl.loadClass(CLS_NAME_SYSTEM_PROPERTIES);
            @SuppressWarnings("unchecked")
            Method mth = clazz.getMethod("get", new Class<?>[] { String.class});

            String value = (String) mth.invoke(clazz, new Object[] {
                    new String(key)
            });

            return value;
        } catch (Throwable e){
            e.printStackTrace();
            return defaulValue;
        }
    }

    private ReactInstanceManagerBuilder createManagerBuilder() {
        // Needs a host set first; the builder starts in the BEFORE_CREATE lifecycle state and
        // receives every package the host lists.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(host.getInnerApplication())
                .setUseDeveloperSupport(host.getUseDeveloperSupport())
                .setUIImplementationProvider(host.getUIImplementationProvider())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);

        for (ReactPackage reactPackage : host.getPackages()) {
            builder.addPackage(reactPackage);
        }
        return builder;
    }


    public synchronized void getReactInstance(ReactInstanceLoadedCallBack back, String
            serverVersion) {
        InstanceEntry instanceHolder = null;
        ReactInstanceManager instanceManager = null;
        synchronized (mCachedInstanceList) {
            Iterator<InstanceEntry> iterator = mCachedInstanceList.iterator();
            while (iterator.hasNext()) {
                InstanceEntry ins = iterator.next();
                if (ins == null || ins.info == null) continue;
                InstanceInfo instanceInfo = ins.info;
                // The first cached instance whose base version is at least serverVersion and whose
                // state is non-zero is chosen; a collected one is dropped and the search goes on.
                if (StringConversionUtil.parseInt(serverVersion) <=
                        (StringConversionUtil.parseInt(instanceInfo.commonVersion))) {
                    if (instanceInfo.instanceState != 0) {
                        instanceManager = ins.manager.get();
                        instanceHolder = ins;
                        if (instanceManager != null) {
                            break;
                        }
                        // An entry whose manager was collected is dropped here, but instanceHolder
                        // still points to it until a later match replaces it.
                        iterator.remove();
                    }
                }
            }
        }
        // When nothing matched, the callback gets no entry and state -1; otherwise it gets the
        // entry and state 0, and the entry leaves the pool after the callback returns. Example:
        // serverVersion "4" matches a cached entry at commonVersion 5 with state 1.
        if (instanceManager == null) {
            back.onReactInstanceLoaded(null, -1);
        } else {
            back.onReactInstanceLoaded(instanceHolder, 0);
            mCachedInstanceList.remove(instanceHolder);
        }
    }

    public synchronized void clear() {
        mCachedInstanceList.clear();
    }

    public synchronized void initCache() {
        // Does nothing before host() is called, on x86 devices, or when no base package info is
        // stored.
        if (host == null||isX86CPU(RNConfig.getInstance().getContext()))
            return;
        ReferenceInfo info = RNConfigUtils.readProjectObject(null);
        if (info == null) return;
        //将缓存中比当前较旧的版本删除
        synchronized (mCachedInstanceList) {
            Iterator<InstanceEntry> iterator = mCachedInstanceList.iterator();
            while (iterator.hasNext()) {
                InstanceEntry ins = iterator.next();
                if (ins == null || ins.info == null) continue;
                InstanceInfo instanceInfo = ins.info;
                // Example: a local base at commonVersion 6 removes cached entries at 5 or lower
                // and keeps those at 6 or higher.
                if (StringConversionUtil.parseInt(info.commonVersion) >
                        (StringConversionUtil.parseInt(instanceInfo.commonVersion))) {
                    iterator.remove();
                }
            }
        }
        int size = mCachedInstanceList.size();
        // The size is read once, so a pool of 1 under a cap of 3 starts two builds, which finish
        // later.
        for (int i = size; i < mMaxCacheSize; i++) {
            createNative(new ReactInstanceLoadedCallBack() {
                @Override
                public void onReactInstanceLoaded(InstanceEntry instanceHolder, int
                        instanceState) {
                    synchronized (mCachedInstanceList) {
                        // Rechecked under the lock because completions from this call or an
                        // earlier initCache may already have filled the pool; failed builds arrive
                        // as null and are skipped.
                        if (mCachedInstanceList.size() < mMaxCacheSize && instanceHolder != null) {
                            mCachedInstanceList.add(instanceHolder);
                            LogCat.e("RNInstanceManager","onReactInstanceLoaded");
                        }
                    }
                }
            });
        }
    }

    private synchronized void createNative(final ReactInstanceLoadedCallBack
                                                   reactInstanceLoadedCallBack) {
        final ReferenceInfo info = RNConfigUtils.readProjectObject(null);
        // Without base package info no build is started, and the callback gets -1 at once.
        if (info == null) {
            reactInstanceLoadedCallBack.onReactInstanceLoaded(null, -1);
            return;
        }
        final ReactInstanceManagerBuilder builder = createManagerBuilder();
        // A one-slot array lets the loader's anonymous class record a failure that the context
        // listener reads later.
        final boolean[] loadFailed = new boolean[]{false};
        builder.setNativeModuleCallExceptionHandler(new RNExceptionHandler());
        builder.setJSBundleLoader(new JSBundleLoader() {
            @Override
            public String loadScript(CatalystInstanceImpl instance) {
                Class[] paramTypes = {String.class, String.class, boolean.class};
                // The base bundle path serves as both file name and source URL; a failure to load
                // it is recorded.
                Object[] parameter = {info.commonPath, info.commonPath,false};
                try {
                    // Calls loadScriptFromFile(String, String, boolean) on the Catalyst instance
                    // by reflection, passing false as the third argument.
                    ReflectUtils.invokeMethod(instance, "loadScriptFromFile", paramTypes, parameter);
                }catch (Exception ignore){
                    loadFailed[0] = true;
                }
                return info.commonPath;
            }
        });
        final ReactInstanceManager manager = builder.build();

        manager.addReactInstanceEventListener(
                new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext context) {
                        // An instance whose bundle load threw is reported as null with state -1,
                        // so it is not offered to the pool.
                        if (loadFailed[0]) {
                            reactInstanceLoadedCallBack.onReactInstanceLoaded(null, -1);
                            return;
                        }
                        InstanceEntry instanceWrapper = new InstanceEntry();
                        instanceWrapper.info = new InstanceInfo();
                        instanceWrapper.info.instanceState = 1;
                        instanceWrapper.info.commonVersion = info.commonVersion;
                        // Only a weak reference is kept, and getReactInstance drops entries whose
                        // manager has been cleared.
                        instanceWrapper.manager = new WeakReference<>(manager);
                        reactInstanceLoadedCallBack.onReactInstanceLoaded(instanceWrapper,
                                1);
                    }
                });

        // The listener is registered before the background build starts, so it is already in place
        // when the context finishes initializing.
        manager.createReactContextInBackground();
    }

    private static class SingletonHolder {
        private static final RNInstanceManager INSTANCE = new RNInstanceManager();
    }

}
