/*
 * Serves reads from the in-memory map when it holds a usable value and otherwise falls back to the
 * wrapped reader. Memory entries are not checked for age here.
 */
package app.cache.memory;

import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.memory.IMemoryCache;

import java.lang.reflect.Type;

import app.cache.log.Logger;

/**
 * 内存取数据
 */
public class MemoryReader implements IMemoryCache, IReader {
	public final IReader reader;

	public MemoryReader(IReader reader) {
		this.reader = reader;
	}

	@Override
	public byte[] readBytes(String key) {
		if (key == null) {
			return null;
		}
		CacheEntry cache = sCacheMap.get(key);
		// Only a byte[] value is returned from memory; a value of another type under the same key
		// falls through to the wrapped reader.
		if (cache != null && cache.getValue() != null && cache.getValue() instanceof byte[]) {
			// 内存存储
			Logger.log("MemoryReader", "MEMORY READ %s", key);
			return (byte[]) cache.getValue();
		}
		return reader.readBytes(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T readObject(String key, Type type) {
		if (key == null) {
			return null;
		}
		CacheEntry cache = sCacheMap.get(key);
		// Any non-null value is returned whatever its type. The cast is unchecked, so a type
		// mismatch shows up at the caller's assignment.
		if (cache != null && cache.getValue() != null) {
			// 内存存储
			Logger.log("MemoryReader", "MEMORY READ %s", key);
			return (T) cache.getValue();
		}
		return reader.readObject(key, type);
	}

	@Override
	public String readString(String key) {
		if (key == null) {
			return null;
		}
		CacheEntry cache = sCacheMap.get(key);
		if (cache != null && cache.getValue() != null && cache.getValue() instanceof String) {
			// 内存存储
			Logger.log("MemoryReader", "MEMORY READ %s", key);
			return (String) cache.getValue();
		}
		return reader.readString(key);
	}

}
