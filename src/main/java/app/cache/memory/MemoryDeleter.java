/*
 * Wraps another deleter and, for each path that the caller's strategy approves, also removes that
 * path's in-memory cache entry.
 */
package app.cache.memory;

import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.op.memory.IMemoryCache;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;

public class MemoryDeleter implements IMemoryCache, IDeleter {
	public final IDeleter deleter;

	public MemoryDeleter(IDeleter deleter) {
		this.deleter = deleter;
	}

	@Override
	public boolean delete(final String key, final IDeleteStrategy strategy) {
		// 修改策略，多拦截一次回调
		IDeleteStrategy cacheStrategy = new IDeleteStrategy() {
			@Override
			public boolean delete(File file) {
				// The caller's strategy still decides; the wrapper only observes approvals and
				// passes the answer back.
				boolean del = strategy.delete(file);
				if (del) {
					if (file != null) {
						// The entry is removed by absolute path, so it only matches entries that
						// were written under absolute-path keys.
						sCacheMap.remove(file.getAbsolutePath());
					}
				}
				return del;
			}
		};
		return deleter.delete(key, cacheStrategy);
	}
}
