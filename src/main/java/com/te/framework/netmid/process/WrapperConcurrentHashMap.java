/*
 * ConcurrentHashMap that accepts nulls instead of throwing. A null key turns put, putIfAbsent and
 * replace into no-ops. A null value in put or putIfAbsent removes the key. replace with any null
 * argument returns false, or returns the given value unchanged, and containsValue(null) returns
 * false.
 */
package com.te.framework.netmid.process;

import java.util.concurrent.ConcurrentHashMap;

public class WrapperConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {
    public static final long serialVersionUID = 3064574368236345316L;

    @Override
    public boolean containsValue(Object value) {
        if (value == null) {
            return false;
        }
        return super.containsValue(value);
    }

    @Override
    public V put(K key, V value) {
        if (key == null) {
            // Returns the caller's own value rather than a previous mapping, so the result cannot
            // show whether the key was present.
            return value;
        }
        if (value == null) {
            // put(k, null) deletes the entry and returns null, not the value that was removed.
            remove(key);
            return value;
        }
        return super.put(key, value);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        if (key == null) {
            return value;
        }
        if (value == null) {
            // This removes the key even when it was present, unlike the normal putIfAbsent, which
            // never replaces an existing entry.
            remove(key);
            return value;
        }
        return super.putIfAbsent(key, value);
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        if (key == null || oldValue == null || newValue == null) {
            return false;
        }
        return super.replace(key, oldValue, newValue);
    }

    @Override
    public V replace(K key, V value) {
        if (key == null) {
            return value;
        }
        if (value == null) {
            // Unlike put, a null value here leaves the existing entry as it is.
            return value;
        }
        return super.replace(key, value);
    }

}
