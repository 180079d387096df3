/*
 * Stores a value under a key as bytes, text or a typed object, each call returning a boolean.
 */
package com.qualerel.cache.op;

import java.lang.reflect.Type;

public interface IWriter {

    boolean writeBytes(String key, byte[] val);

    boolean writeObject(String key, Object val, Type type);

    boolean writeString(String key, String val);
}
