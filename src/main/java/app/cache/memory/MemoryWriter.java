/*
 * Writes through the wrapped writer and, only when that reports success, stores the value in the
 * in-memory map stamped with the current time. TimeoutReader and CacheEntry read that stamp later.
 */
package app.cache.memory;

import com.qualerel.cache.op.IWriter;
import com.qualerel.cache.op.memory.IMemoryCache;

import java.lang.reflect.Type;

import app.cache.log.Logger;

public class MemoryWriter implements IMemoryCache, IWriter {
	public final IWriter writer;

	public MemoryWriter(IWriter writer) {
		this.writer = writer;
	}

	@Override
	public boolean writeBytes(String key, byte[] val) {
		// When the wrapped writer is an AsyncWriter, this is true once the write is queued, so
		// memory is updated before the file is written.
		boolean result = writer.writeBytes(key, val);
		if (result) {
			Logger.log("MemoryWriter", "MEMORY WRITE %s", key);
			// Stores the original array reference under the key, replacing any older entry.
			sCacheMap.put(key, new CacheEntry(System.currentTimeMillis(), val));
		}
		return result;
	}

	@Override
	public boolean writeObject(String key, Object val, Type type) {
		boolean result = writer.writeObject(key, val, type);
		if (result) {
			Logger.log("MemoryWriter", "MEMORY WRITE %s", key);
			sCacheMap.put(key, new CacheEntry(System.currentTimeMillis(), val));
		}
		return result;
	}

	@Override
	public boolean writeString(String key, String val) {
		boolean result = writer.writeString(key, val);
		if (result) {
			Logger.log("MemoryWriter", "MEMORY WRITE %s", key);
			sCacheMap.put(key, new CacheEntry(System.currentTimeMillis(), val));
		}
		return result;
	}

}
