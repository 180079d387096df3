/*
 * Reads the entry under a key as bytes, text or a typed object.
 */
package com.qualerel.cache.op;

import java.lang.reflect.Type;

public interface IReader {

    byte[] readBytes(String key);

    <T> T readObject(String key, Type type);

    String readString(String key);
}
