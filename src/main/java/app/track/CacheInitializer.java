/*
 * Sets up the default handler of the Cache obtained for the application context: internal storage,
 * no expiry, and the track_cache directory. The object keeps no state of its own.
 */
package app.track;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

public class CacheInitializer {
    public CacheInitializer(Context context) {
        // 构造函数
        Context applicationCtx = context.getApplicationContext();

        CacheHandler cacheHandler =
            Cache.getInstance(applicationCtx).createDefaultHandler();

        // 使用缓存 使用内存永久缓存 设定缓存文件目录
        cacheHandler.useInternal();

        cacheHandler.setForever();

        cacheHandler.setDirectory("track_cache");
    }
}
