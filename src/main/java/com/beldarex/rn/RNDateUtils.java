/*
 * Converts org.json trees into React Native WritableMap and WritableArray values, recursing
 * through nested objects and arrays.
 */
package com.beldarex.rn;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNDateUtils {

    /**
     * 将jsonobject 转成WritableMap
     *
     * @param jsonObject：要被转成WritableMap的json对象
     * @return：与jsonObject 相等的WritableMap对象
     */
    public static WritableMap convertJsonToMap(JSONObject jsonObject) {
        // A null object gives null rather than an empty map.
        if (jsonObject == null) return null;
        WritableMap map = new WritableNativeMap();
        try {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    map.putMap(key, convertJsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.putArray(key, convertJsonToArray((JSONArray) value));
                } else if (value instanceof Boolean) {
                    map.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    map.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    map.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    map.putString(key, (String) value);
                } else if (value == JSONObject.NULL) {
                    map.putNull(key);
                } else {
                    map.putString(key, value.toString());
                }
            }
        } catch (JSONException e) {
            // A failure partway through keeps the keys converted so far and adds an "error" string
            // entry. JSONExceptions thrown while converting nested arrays also end up here.
            map.putString("error", "Failed to convert JSONObject to WriteableMap: " + e.getMessage());
        }
        return map;
    }

    /**
     * 将jsonArray 转成WritableArray
     *
     * @param jsonArray: 要被转成WritableArray的json数组
     * @return: 与jsonArray 相等的内容WritableArray
     */
    public static WritableArray convertJsonToArray(JSONArray jsonArray) throws JSONException {
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Double) {
                array.pushDouble((Double) value);
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                // Arrays have no null branch, so JSONObject.NULL is stored as the string "null".
                array.pushString(value.toString());
            }
        }
        return array;
    }
}
