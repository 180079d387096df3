/*
 * Converts values between React Native bridge maps and arrays and Android Bundles, in both
 * directions. toBundle walks a ReadableMap key by key and sends nested maps back into itself and
 * arrays into toArrayList, which recurses the same way, so a nested JS object becomes a tree of
 * Bundles and ArrayLists. fromBundle goes the other way: it builds native-backed writable maps
 * through createMap and hands Java arrays and Lists to fromArray, which calls fromBundle again for
 * Bundle elements. No state is kept between calls.
 */
package com.qualerel.rn.update.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * RN 与原生之间传值的工具类，支持 String 类型的数组
 */
public class BundleUtils {

    /**
     * Returns null for a null map. Otherwise each key is copied by its bridge type, and keys of
     * any type the switch does not list are left out of the Bundle.
     */
    @Nullable
    public static Bundle toBundle(@Nullable ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        Bundle bundle = new Bundle();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    // Storing a null String keeps the key present, so fromBundle later finds a
                    // null value and writes it back with putNull.
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // Every JS number becomes a double, so 3 arrives as 3.0, and fromBundle hands
                    // it back as a double rather than an int.
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    // The ArrayList is stored as a Serializable. When fromBundle reads it back, it
                    // is a List and not a Java array, so it goes through fromArray's List branch.
                    bundle.putSerializable(key, BundleUtils.toArrayList(readableMap.getArray(key)));
                    break;

                default:
                    break;
            }
        }
        return bundle;
    }

    /**
     * The array must not be null, because size() is called on it. Element i of the source becomes
     * position i of the list, and each type is converted as in toBundle.
     */
    @NonNull
    public static ArrayList<Object> toArrayList(ReadableArray readableArray) {
        ArrayList<Object> list = new ArrayList<>();

        ReadableType readableType;
        for (int i = 0; i < readableArray.size(); i++) {
            readableType = readableArray.getType(i);
            switch (readableType) {
                case Null:
                    // Adding null instead of skipping keeps list positions aligned with the source
                    // indexes.
                    list.add(null);
                    break;
                case Boolean:
                    list.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    list.add(readableArray.getDouble(i));
                    break;
                case String:
                    list.add(readableArray.getString(i));
                    break;
                case Map:
                    // Maps inside arrays become Bundles and nested arrays become nested
                    // ArrayLists, so any depth of nesting converts.
                    list.add(toBundle(readableArray.getMap(i)));
                    break;
                case Array:
                    list.add(toArrayList(readableArray.getArray(i)));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * 将 bundle 转换为 WritableMap
     *
     * @param bundle 要转换的 bundle
     * @return 转换后的 WritableMap
     */
    public static WritableMap fromBundle(Bundle bundle) {
        // The bundle must not be null. The isArray test runs before the instanceof tests, so
        // String[], int[] and the other Java arrays all go to fromArray.
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);

            if (value == null) {
                map.putNull(key);
            } else if (value.getClass().isArray()) {
                map.putArray(key, fromArray(value));
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Number) {
                // Only Integer keeps int form. Long, Float and Double go through doubleValue, so a
                // Long 5 becomes 5.0.
                if (value instanceof Integer) {
                    map.putInt(key, (Integer) value);
                } else {
                    map.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                // fromArray keeps the Bundle, String and Number elements of a List. Values of any
                // other type are skipped without notice.
                map.putArray(key, fromArray(value));
            }
        }
        return map;
    }

    /**
     * Returns a new native-backed map and array each time, and the converters fill them.
     */
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /**
     * Dispatches on the runtime type. An object that matches no branch, such as a long[], gives
     * back an empty array instead of an error.
     */
    public static WritableArray fromArray(Object array) {
        WritableArray writableArray = createArray();

        if (array instanceof String[]) {
            for (String value : (String[]) array) {
                writableArray.pushString(value);
            }
        } else if (array instanceof Bundle[]) {
            for (Bundle value : (Bundle[]) array) {
                writableArray.pushMap(fromBundle(value));
            }
        } else if (array instanceof int[]) {
            for (int value : (int[]) array) {
                writableArray.pushInt(value);
            }
        } else if (array instanceof float[]) {
            for (float value : (float[]) array) {
                // The float is widened to double, so 0.1f is pushed as 0.10000000149011612.
                writableArray.pushDouble(value);
            }
        } else if (array instanceof double[]) {
            for (double value : (double[]) array) {
                writableArray.pushDouble(value);
            }
        } else if (array instanceof boolean[]) {
            for (boolean value : (boolean[]) array) {
                writableArray.pushBoolean(value);
            }
        } else if (array instanceof List) {
            for (Object value : (List) array) {
                if (value instanceof Bundle) {
                    writableArray.pushMap(fromBundle((Bundle) value));
                } else if (value instanceof String) {
                    writableArray.pushString((String) value);
                } else if (value instanceof Integer) {
                    writableArray.pushInt((Integer) value);
                } else if (value instanceof Number) {
                    writableArray.pushDouble(((Number) value).doubleValue());
                }
            }
        }

        return writableArray;
    }

}
