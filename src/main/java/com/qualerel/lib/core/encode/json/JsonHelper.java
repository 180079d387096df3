/*
 * Gives every caller one shared Gson instance for both directions of conversion, optionally with
 * an explicit Type for generic values.
 */
package com.qualerel.lib.core.encode.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** The project's shared JSON (de)serializer, on Gson. */
public class JsonHelper {

    /**
     * Gson is thread-safe, so this single instance can serve all threads.
     */
    private static final JsonHelper INSTANCE = new JsonHelper();

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return mGson.toJson(object);
    }

    public String toJson(Object object, Type type) {
        return mGson.toJson(object, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return mGson.fromJson(json, type);
    }
}
