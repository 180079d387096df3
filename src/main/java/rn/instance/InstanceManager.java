/*
 * Keeps a small pool of React Native instances that are built ahead of time on the common bundle,
 * so that a caller can take one that is already loaded. fillInstances first drops pooled entries
 * whose common version is older than the stored reference. It then calls createInstance until the
 * pool could reach maxInstances, and the callback adds each finished entry while there is still
 * room. takeInstance hands out a pooled entry whose common version covers the requested one, drops
 * entries whose manager was collected, and removes the entry it hands out. setHost must supply a
 * host first, because createBuilder reads from it.
 */
package rn.instance;

import android.content.Context;
import android.text.TextUtils;

import app.rn.update.RnUpdateConfig;
import app.rn.host.BaseReactNativeHost;
import app.rn.host.RnErrorHandler;
import app.update.support.ReferenceUtil;
import app.util2.Logger;
import app.util2.Reflect;
import app.parse.ParseUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.qualerel.rn.update.component.prestrain.ReactInstanceLoadedCallBack;
import com.qualerel.rn.update.entity.obj.InstanceInfo;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class InstanceManager {
    public static InstanceManager getInstance() {
        return Holder.get();
    }

    /**
     * Holds the single shared instance, which is created when this nested class is first
     * initialized.
     */
    public static class Holder {
        public static final InstanceManager INSTANCE = new InstanceManager();

        public static InstanceManager get() {
            return INSTANCE;
        }
    }

    /**
     * Synchronized list, but iterating it still needs its lock held explicitly, as fillInstances
     * and takeInstance do.
     */
    public List<InstanceEntry> instances = Collections.synchronizedList(new ArrayList<InstanceEntry>());
    public BaseReactNativeHost host;

    /**
     * Pool size comes from the config's requestType, and -1 selects the default: -1 gives 3, while
     * 2 gives 2.
     */
    public final int maxInstances = RnUpdateConfig.getInstance().requestType == -1 ? 3 : RnUpdateConfig.getInstance().requestType;

    public InstanceManager() {
    }

    /**
     * Only the first non-null host sticks and later calls are ignored; returns this so calls can
     * be chained.
     */
    public InstanceManager setHost(BaseReactNativeHost host) {
        if (this.host == null) {
            this.host = host;
        }
        return this;
    }

    /**
     * Does nothing without a host, on a detected emulator, or when no common reference is stored.
     */
    public synchronized void fillInstances() {
        if (host == null) {
            return;
        }
        if (isEmulator(RnUpdateConfig.getInstance().getContext())) {
            return;
        }

        // The reference looked up with a null project id supplies the current common version
        // compared below.
        ReferenceInfo vaInfo = ReferenceUtil.getFirstReference(null);
        if (vaInfo == null) {
            return;
        }

        // Drop cached instances built on an older common bundle
        synchronized (instances) {
            Iterator<InstanceEntry> iterator = instances.iterator();
            while (iterator.hasNext()) {
                InstanceEntry entry = iterator.next();
                if (entry != null && entry.info != null) {
                    InstanceInfo info = entry.info;
                    // For example, a stored version of 12 against an entry built on 11 removes the
                    // entry, while an equal version keeps it.
                    if (ParseUtils.parseIntSafe(vaInfo.commonVersion) > ParseUtils.parseIntSafe(info.commonVersion)) {
                        iterator.remove();
                    }
                }
            }
        }

        // The bound uses the size at loop start, so a pool of 1 with max 3 starts two creations;
        // the callback re-checks room, because entries arrive later.
        for (int i = instances.size(); i < maxInstances; i++) {
            createInstance(new ReactInstanceLoadedCallBack() {
                @Override
                public void onReactInstanceLoaded(InstanceEntry entry, int state) {
                    synchronized (InstanceManager.this.instances) {
                        // Null entries from failed loads are ignored, and entries that arrive once
                        // the pool is full are dropped.
                        if (InstanceManager.this.instances.size() < maxInstances && entry != null) {
                            InstanceManager.this.instances.add(entry);
                            Logger.logInfo("RNInstanceManager", "onReactInstanceLoaded");
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports true for an x86 CPU ABI, an Intel CPU vendor or an i686 JVM arch; a property that
     * can't be read comes back as "" and matches none of these.
     */
    public static boolean isEmulator(Context context) {
        String arch = System.getProperty("os.arch");
        String devCpuAbi = getSystemProperty(context, "ro.product.cpu.abi");
        String cpuVendor = getSystemProperty(context, "ro.cpu.vendor");

        if (!TextUtils.isEmpty(devCpuAbi) && devCpuAbi.toLowerCase().startsWith("x86")) {
            return true;
        }

        if ("intel".equalsIgnoreCase(cpuVendor)) {
            return true;
        }

        if ("i686".equalsIgnoreCase(arch)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the hidden android.os.SystemProperties.get(String) through reflection; the call is
     * static, so the receiver passed to invoke is ignored. Any failure prints the trace and yields
     * "".
     */
    public static String getSystemProperty(Context context, String key) {
        try {
            Class spClz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class[]{String.class});
            String value = (String) method.invoke(spClz, new String(key));
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Needs a non-null host; the builder starts in BEFORE_CREATE and gets every package the host
     * lists.
     */
    public final ReactInstanceManagerBuilder createBuilder() {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(host.getHostApplication())
                .setUseDeveloperSupport(host.getUseDeveloperSupport())
                .setUIImplementationProvider(host.getUIImplementationProvider())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
        for (ReactPackage reactPackage : host.getPackages()) {
            builder.addPackage(reactPackage);
        }

        return builder;
    }


    /**
     * Reports (entry, 0) for a match or (null, -1) otherwise. An entry matches when its common
     * version is at least bundleVersion and its state is non-zero, so a request for 10 accepts
     * entries built on 10 or 12 but not on 9.
     */
    public synchronized void takeInstance(ReactInstanceLoadedCallBack callBack, String bundleVersion) {
        InstanceEntry entry = null;
        ReactInstanceManager manager = null;

        synchronized (instances) {
            Iterator<InstanceEntry> it = instances.iterator();
            while (it.hasNext()) {
                InstanceEntry item = it.next();
                // entry follows every visited item, but it is used only when the loop breaks with
                // a live manager, and then it is the match.
                entry = item;
                if (item != null && item.info != null) {
                    InstanceInfo info = item.info;
                    if (ParseUtils.parseIntSafe(bundleVersion) <= ParseUtils.parseIntSafe(info.commonVersion) && info.instanceState != 0) {
                        manager = item.manager.get();
                        if (manager != null) {
                            break;
                        }
                        // Drops a matching entry whose manager has already been garbage-collected,
                        // then keeps searching.
                        it.remove();
                    }
                }
            }
        }
        if (manager != null) {
            // The callback runs before the entry leaves the pool; remove takes the list's own
            // lock.
            callBack.onReactInstanceLoaded(entry, 0);
            instances.remove(entry);
        } else {
            callBack.onReactInstanceLoaded(null, -1);
        }
    }

    /**
     * Fails at once with (null, -1) when no common reference is stored or its packageVersion isn't
     * exactly "0.58.6". Otherwise it builds a manager that loads the common bundle in the
     * background, and the listener reports (entry, 1) or (null, -1).
     */
    public final synchronized void createInstance(final ReactInstanceLoadedCallBack callBack) {
        final ReferenceInfo info = ReferenceUtil.getFirstReference(null);
        if (info == null) {
            callBack.onReactInstanceLoaded(null, -1);
            return;
        }

        if (!"0.58.6".equals(info.packageVersion)) {
            callBack.onReactInstanceLoaded(null, -1);
            return;
        }

        ReactInstanceManagerBuilder builder = createBuilder();
        final RnErrorHandler provider = new RnErrorHandler();
        // One-element array, so that the anonymous loader can record a failure that the listener
        // reads later.
        final boolean[] loadFailed = new boolean[]{false};
        builder.setNativeModuleCallExceptionHandler(provider);
        builder.setJSBundleLoader(new JSBundleLoader() {
            @Override
            public String loadScript(CatalystInstanceImpl catalystInstance) {
                // Load the common bundle through CatalystInstanceImpl's loadScriptFromFile via reflection
                try {
                    // The arguments are file name, source URL and loadSynchronously=false. Any
                    // failure is recorded, and commonPath is still returned as the source URL.
                    Reflect.callMethod(catalystInstance, "loadScriptFromFile", new Class[]{String.class, String.class, boolean.class},
                            new Object[]{info.commonPath, info.commonPath, false});
                } catch (Exception e) {
                    loadFailed[0] = true;
                }

                return info.commonPath;
            }
        });

        // The listener must be registered before createReactContextInBackground below, or the
        // initialization event could be missed.
        final ReactInstanceManager manager = builder.build();
        manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                // The context can finish initializing even after the script load threw, so the
                // failure is reported here and the manager is not handed on.
                if (loadFailed[0]) {
                    callBack.onReactInstanceLoaded(null, -1);
                    return;
                }
                InstanceEntry entry = new InstanceEntry();
                InstanceInfo instance = new InstanceInfo();
                entry.info = instance;
                // State 1 marks a usable instance; takeInstance skips entries whose state is 0.
                instance.instanceState = 1;
                instance.commonVersion = info.commonVersion;
                instance.exceptionHandler = provider;
                // The entry holds the manager only weakly; once it is collected, takeInstance
                // drops the entry.
                entry.manager = new WeakReference<>(manager);
                callBack.onReactInstanceLoaded(entry, 1);
            }
        });
        manager.createReactContextInBackground();


    }


}
