/*
 * Static helpers that turn H5 call text into typed objects. decodeDataFromH5 URL-decodes text that
 * is not already raw JSON, and fromJson parses through JsonHelper using a generic type built by
 * hand.
 */
package com.beldarex.service.module.webapp.core.entity.base;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.json.JsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;

public class H5CallContentHelper {


    public static <T extends BaseParamsObject> H5CallTObject<T> fromJson(String jsonStr, Class<T> clazz) {
        // Builds H5CallTObject<clazz> so that the parser knows the concrete class of param.
        ParameterizedType type = buildType(H5CallTObject.class, clazz);
        return (H5CallTObject<T>) JsonHelper.getInstance().fromJson(jsonStr, type);
    }

    public static ParameterizedType buildType(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                // There is no enclosing type, as for a top-level class.
                return null;
            }
        };
    }


    /**
     * 解码成文本
     */
    public static String decodeDataFromH5(String content) throws Exception {
        // Null, empty or text starting with "{" comes back unchanged. Other text is
        // percent-decoded as UTF-8, e.g. "%7B%22a%22%3A1%7D" becomes {"a":1}.
        if (TextUtils.isEmpty(content) || content.startsWith("{")) return content;
        return URLDecoder.decode(content, "UTF-8");
    }


}
