/*
 * Gates reads by age and passes fresh ones to the wrapped reader. A path counts as stale when its
 * cached memory entry has expired, or else when the file's modification time is older than the
 * timeout.
 */
package app.cache.file;

import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.memory.IMemoryCache;

import java.io.File;
import java.lang.reflect.Type;

import app.cache.log.Logger;
import app.cache.memory.CacheEntry;

/**
 * 基于文件的超时时间处理
 */
public class TimeoutReader implements IMemoryCache, IReader {
	public final IReader reader;
	public final long timeoutMillis;

	public TimeoutReader(IReader reader, long timeoutMillis) {
		this.reader = reader;
		this.timeoutMillis = timeoutMillis;
	}

	/**
	 * If the memory entry exists but is still fresh, the file's age is checked as well. With
	 * timeoutMillis 60000 and a file modified 90000 ms ago, the result is true. File.lastModified
	 * gives 0 for a missing file, so any positive timeout marks it as timed out. A timeout of 0 or
	 * less never times out.
	 */
	public final boolean isTimedOut(String filePath) {
		CacheEntry cache = sCacheMap.get(filePath);
		if (cache != null && cache.isExpired(timeoutMillis)) {
			return true;
		}
		// otherwise fall back to the file's modification time
		return timeoutMillis > 0 && timeoutMillis < (System.currentTimeMillis() - new File(filePath).lastModified());
	}

	@Override
	public byte[] readBytes(String filePath) {
		// A null path returns null before the timeout check and before the wrapped reader is
		// called.
		if (filePath == null) {
			return null;
		}
		if (isTimedOut(filePath)) {
			Logger.log("TimeoutReader", "READ TIMEOUT  %s", filePath);
			return null;
		}
		return reader.readBytes(filePath);
	}

	@Override
	public <T> T readObject(String filePath, Type type) {
		if (filePath == null) {
			return null;
		}
		if (isTimedOut(filePath)) {
			Logger.log("TimeoutReader", "READ TIMEOUT  %s", filePath);
			return null;
		}
		return reader.readObject(filePath, type);
	}

	@Override
	public String readString(String key) {
		if (key == null) {
			return null;
		}
		if (isTimedOut(key)) {
			Logger.log("TimeoutReader", "READ TIMEOUT  %s", key);
			return null;
		}
		return reader.readString(key);
	}
}
