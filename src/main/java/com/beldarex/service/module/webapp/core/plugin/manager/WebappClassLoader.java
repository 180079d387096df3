/*
 * Resolves a JS API name to a plugin class or plugin instance through a static map. Each map value
 * is either a fully qualified class name, loaded by reflection at lookup time, or a Class object.
 * setCommonPlugin adds or replaces entries at run time. getWebappPluginClass returns only the
 * class, which the factory then builds with an IWebapp argument, while getiWebappPlugin builds the
 * instance itself through a no-argument constructor. Lookups return null instead of throwing when
 * the name is unknown or loading fails.
 */
package com.beldarex.service.module.webapp.core.plugin.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.plugin.base.IWebappPlugin;
import com.qualerel.utils.LogCat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebappClassLoader {

    /**
     * Values must be Strings or Classes; any other value type makes both lookup methods return
     * null.
     */
    private static final HashMap<String, Object> mapApiName4subHandler = new HashMap<String, Object>() {{
        put(PluginProxyConstant.GET_DATA, "com.beldarex.service.module.webapp.core.plugin.utils.GetDataPlugin");
        put(PluginProxyConstant.SELECT_CITY,"com.beldarex.service.module.webapp.plugin.SelectCityImpl");
        put(PluginProxyConstant.SELECT_TRAIN_CITY, "com.beldarex.service.module.module.webapp.plugin.app.SelectTrainCityImpl");
        put(PluginProxyConstant.SELECT_FLIGHT_CITY,"com.beldarex.service.module.webapp.plugin.SelectFlightCityImpl");
        put(PluginProxyConstant.SELECT_HOTEL_CITY,"com.beldarex.service.module.webapp.plugin.SelectFlightCityImpl");
    }};

    /**
     * Putting an existing key replaces the default entry for that API name.
     */
    public static void setCommonPlugin(String name, Object object){
        mapApiName4subHandler.put(name, object);
    }

    /**
     * A String entry is resolved with Class.forName, which also initializes the class; the elapsed
     * time is logged only on that path.
     */
    public static Class<? extends IWebappPlugin> getWebappPluginClass(String apiName) {
        long time = SystemClock.elapsedRealtime();

        Object object = mapApiName4subHandler.get(apiName);
        Class iWebappPluginClass = null;

        try {
            if (object instanceof String) {
                String clazzName = object.toString();
                iWebappPluginClass = Class.forName(clazzName);

                LogCat.e("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - time));
            } else if (object instanceof Class) {
                iWebappPluginClass = (Class) object;
            }

        } catch (Exception e) {
        }

        return iWebappPluginClass;
    }


    public static IWebappPlugin getiWebappPlugin(String apiName) {

        long time = SystemClock.elapsedRealtime();

        Object object = mapApiName4subHandler.get(apiName);

        // A String entry goes through loadWebappClass with no arguments, so only a public
        // no-argument constructor is used. An object that is not an IWebappPlugin gives null.
        if (object instanceof String) {
            String clazzName = object.toString();
            Object iWebappPluginClass = loadWebappClass(clazzName, null);
            if (iWebappPluginClass != null && iWebappPluginClass instanceof IWebappPlugin) {

                LogCat.e("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - time));
                return (IWebappPlugin) iWebappPluginClass;
            }
        } else if (object instanceof Class) {

            try {
                // This needs an accessible no-argument constructor; any failure is swallowed and
                // null is returned.
                Object iWebappPluginObj = ((Class) object).newInstance();
                if (iWebappPluginObj != null && iWebappPluginObj instanceof IWebappPlugin) {

                    LogCat.e("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - time));
                    return (IWebappPlugin) iWebappPluginObj;
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Builds the named class with the public constructor whose parameter types are exactly the
     * map's keys, passing the map's values as arguments. The LinkedHashMap keeps keys and values
     * in insertion order, so each type stays aligned with its argument. Because keys are unique,
     * two parameters of the same type can't be passed. A null or empty name returns null at once;
     * reflective failures print a stack trace and return null.
     */
    public static Object loadWebappClass(String clazzName, LinkedHashMap<Class, Object> args) {

        if (TextUtils.isEmpty(clazzName)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(clazzName);

            ArrayList<Class> parameterClassTypes = new ArrayList<>();
            ArrayList<Object> parameterTypes = new ArrayList<>();
            if (args != null && args.size() > 0) {
                for (Map.Entry<Class, Object> entry : args.entrySet()) {
                    parameterClassTypes.add(entry.getKey());
                    parameterTypes.add(entry.getValue());
                }
            }

            Constructor constructor = clazz.getConstructor(parameterClassTypes.toArray(new Class[0]));
            return constructor.newInstance(parameterTypes.toArray());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
