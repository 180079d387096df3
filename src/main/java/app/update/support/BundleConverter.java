/*
 * Turns an Android Bundle into a React Native WritableMap. It recurses into nested Bundles, and
 * into arrays and Lists through toArray, which calls back into bundleToMap for Bundle elements.
 * newMap and newArray supply the native-backed containers that both converters fill. Values of
 * types neither converter recognises are left out instead of failing the conversion.
 */
package app.update.support;

import android.os.Bundle;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;

/**
 * Convert a Bundle object into a WritableMap
 * <p/>
 * ------note---------
 * <p>将Bundle对象转换为 {@link WritableMap}
 */

public class BundleConverter {

    /**
     * Each value is tested in a fixed order, arrays before String and Number, so a String[]
     * becomes an array, an Integer stays an int, and any other Number such as a Long 5 becomes the
     * double 5.0. A value that matches no branch adds no key. The bundle must be non-null because
     * keySet is called on it directly.
     */
    public static WritableMap bundleToMap(Bundle bundle) {
        WritableMap map = newMap();
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            if (obj == null) {
                map.putNull(key);
            } else if (obj.getClass().isArray()) {
                map.putArray(key, toArray(obj));
            } else if (obj instanceof String) {
                map.putString(key, (String) obj);
            } else if (obj instanceof Number) {
                if (obj instanceof Integer) {
                    map.putInt(key, (Integer) obj);
                } else {
                    map.putDouble(key, ((Number) obj).doubleValue());
                }
            } else if (obj instanceof Boolean) {
                map.putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Bundle) {
                map.putMap(key, bundleToMap((Bundle) obj));
            } else if (obj instanceof List) {
                map.putArray(key, toArray(obj));
            }
        }
        return map;
    }

    /**
     * 通过创建新的Map对象
     */
    public static WritableMap newMap() {
        return new WritableNativeMap();
    }

    /**
     * 创建一个新的数组
     */
    public static WritableArray newArray() {
        return new WritableNativeArray();
    }

    /**
     * 将Object对象转换为数组返回
     */
    public static WritableArray toArray(Object obj) {
        // Only String, Bundle, int, float, double and boolean arrays and Lists are filled; any
        // other array, such as a long[], returns an empty array.
        WritableArray array = newArray();
        if (obj instanceof String[]) {
            for (String s : (String[]) obj) {
                array.pushString(s);
            }
        } else if (obj instanceof Bundle[]) {
            for (Bundle s : (Bundle[]) obj) {
                array.pushMap(bundleToMap(s));
            }
        } else if (obj instanceof int[]) {
            for (int s : (int[]) obj) {
                array.pushInt(s);
            }
        } else if (obj instanceof float[]) {
            // Floats are widened to double because WritableArray has no float push.
            for (float s : (float[]) obj) {
                array.pushDouble(s);
            }
        } else if (obj instanceof double[]) {
            for (double s : (double[]) obj) {
                array.pushDouble(s);
            }
        } else if (obj instanceof boolean[]) {
            for (boolean s : (boolean[]) obj) {
                array.pushBoolean(s);
            }
        } else if (obj instanceof List) {
            // List elements other than Bundle, String or Integer, null included, are dropped, so a
            // List of Longs yields an empty array.
            for (Object o : (List) obj) {
                if (o instanceof Bundle) {
                    array.pushMap(bundleToMap((Bundle) o));
                } else if (o instanceof String) {
                    array.pushString((String) o);
                } else if (o instanceof Integer) {
                    array.pushInt((Integer) o);
                }
            }
        }
        return array;
    }

}
