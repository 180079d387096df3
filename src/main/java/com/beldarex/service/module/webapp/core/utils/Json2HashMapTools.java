/*
 * Hands out one shared Gson whose untyped numbers parse as Long when integral and as Double
 * otherwise. For example, 3 becomes 3L and 3.5 stays 3.5.
 */
package com.beldarex.service.module.webapp.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * H5 给出的 JSON 转为 HashMap：整数保持为整数（Long），不变成带小数的 Double
 */
public class Json2HashMapTools {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Gson getInstance() {
        return GSON;
    }
}
