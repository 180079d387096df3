/*
 * Holds a cached value with the time it was stored, and answers whether it is older than a given
 * timeout.
 */
package app.cache.memory;

public class CacheEntry {
	/**
	 * 保存缓存数据
	 */
	public Object value;
	public long savedAt;

	public CacheEntry(long savedAt, Object value) {
		this.savedAt = savedAt;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	// 获取当前缓存是否过期
	public boolean isExpired(long timeoutMillis) {
		// A timeout of zero or less means the entry never expires.
		if (timeoutMillis <= 0)
			return false;
		// Strictly greater: savedAt 1000, now 6000, timeout 5000 gives 5000 > 5000, which is
		// false, so the entry is still valid.
		return (System.currentTimeMillis() - savedAt) > timeoutMillis;
	}

}
