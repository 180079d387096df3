/*
 * Turns an H5 call into a plugin invocation. WebappClassLoader maps the JS API name to a class,
 * the class is registered in a list to get a stable index, and that index picks a cached or
 * freshly built instance. Instances are built through a constructor taking IWebapp, even one that
 * is not public. Only plugins reporting USE_TYPE_ALWAYS are cached, keyed by index; all others are
 * rebuilt on every call.
 */
package com.beldarex.service.module.webapp.core.plugin.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.IWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.UiKit;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

public class WebappPluginFactory implements IWebappPluginManager {
    /**
     * A class's position in this list is its id; entries are only ever appended, so indexes stay
     * stable.
     */
    private ArrayList<Class<? extends IWebappPlugin>> listWebappPluginClass = new ArrayList<>();
    private HashMap<Integer, IWebappPlugin> mapWebappPluginInstance = new HashMap<>();

    @Override
    public int setWebappPlugin(Class<? extends IWebappPlugin> iWebappPluginClass) {
        if (iWebappPluginClass == null) {
            return -1;
        }

        int index = listWebappPluginClass.indexOf(iWebappPluginClass);
        if (index < 0) {
            listWebappPluginClass.add(iWebappPluginClass);

            index = listWebappPluginClass.size() - 1;
        }

        return index;
    }

    @Override
    public int setWebappPlugin(String clazzName) {
        if (TextUtils.isEmpty(clazzName)) {
            return -1;
        }

        Class<? extends IWebappPlugin> aClass = null;
        try {
            aClass = (Class<? extends IWebappPlugin>) Class.forName(clazzName);
        } catch (Exception e) {
        }

        // A failed load leaves aClass null, which the overload turns into -1.
        return setWebappPlugin(aClass);
    }

    @Override
    public IWebappPlugin subHandler(IWebapp iWebapp, H5CallContent h5CallContent) {
        // This uses the index already carried by the call content instead of resolving the API
        // name.
        IWebappPlugin iWebappPlugin = newInstance(iWebapp, h5CallContent.pluginIndex);

        if (iWebappPlugin != null) {
            iWebappPlugin.subHandler(h5CallContent);
        }

        return iWebappPlugin;
    }

    @Override
    public Object getPluginInstance(IWebapp iWebapp, Class iWebappPluginClass) {
        // Registers the class if needed, then builds or reuses its instance; a null class gives
        // index -1 and so a null result.
        return newInstance(iWebapp, setWebappPlugin((Class<? extends IWebappPlugin>) iWebappPluginClass));
    }

    private IWebappPlugin newInstance(IWebapp iWebapp, int index) {
        // A cached instance comes back with the IWebapp it was first built with, not the one
        // passed now.
        IWebappPlugin iWebappPlugin = mapWebappPluginInstance.get(index);

        if (iWebappPlugin == null) {

            try {
                // An index of -1 or one past the end throws here; the exception is swallowed and
                // the result is null.
                Class<? extends IWebappPlugin> subHandlerClass = listWebappPluginClass.get(index);
                if (subHandlerClass != null) {
                    Constructor<? extends IWebappPlugin> constructor = subHandlerClass.getDeclaredConstructor(IWebapp.class);
                    constructor.setAccessible(true);

                    iWebappPlugin = constructor.newInstance(iWebapp);
                }
            } catch (Exception e) {
            }
        }

        // A USE_TYPE_ONCE plugin is not stored and is dropped after this call.
        if (iWebappPlugin != null && iWebappPlugin.supportType() == WebappPluginConstant.USE_TYPE_ALWAYS) {
            mapWebappPluginInstance.put(index, iWebappPlugin);
        }

        return iWebappPlugin;
    }

    @Override
    public void callWebappPluginImpl(IWebapp iWebapp, H5CallContent h5CallContent) {

        IWebappPlugin iWebappPlugin = getIWebappPlugin(iWebapp, h5CallContent);

        if (iWebappPlugin != null) {
            iWebappPlugin.subHandler(h5CallContent);
        } else {
            // The toast appears only in non-release builds; the error log is written either way.
            if (!WebappConfigHelper.getInstance().isRelease()) {
                UiKit.showToast("webapp not support api_name=" + h5CallContent.jsApiName, iWebapp.getWebappActivity());
            }
            LogCat.e("webapp BaseWebappPlugin", h5CallContent.jsApiName + " hasn't impl");
        }
    }

    private IWebappPlugin getIWebappPlugin(IWebapp iWebapp, H5CallContent h5CallContent) {
        long time = SystemClock.elapsedRealtime();

        // An unknown API name yields a null class, then index -1, then a null plugin.
        Object iWebappPlugin = getPluginInstance(iWebapp, WebappClassLoader.getWebappPluginClass(h5CallContent.jsApiName));

        if (iWebappPlugin != null) {

            if (iWebappPlugin instanceof IWebappPlugin) {
                LogCat.i("webapp initImp", "from string file, time=" + (SystemClock.elapsedRealtime() - time));
                return (IWebappPlugin) iWebappPlugin;
            }
        }

        LogCat.e("webapp initImp", "finish time=" + (SystemClock.elapsedRealtime() - time));
        return null;
    }


}
