package request.options;

/**
 * Cache settings of one service: mode 32 stores successful replies and answers from them while
 * they are younger than the timeout; mode 16 (the default) never caches.
 */
public class CacheOptions {

    public static final int MODE_NO_CACHE = 16;
    public static final int MODE_CACHE = 32;
    /** Sub-folder of the cache directory that holds the stored replies. */
    public static final String FORMAT = "netframe";
    public static final long TIMEOUT_MILLIS = 24L * 60 * 60 * 1000;

    public static final CacheOptions DEFAULT = new CacheOptions(MODE_NO_CACHE);

    public final int mode;

    public CacheOptions(int mode) {
        this.mode = mode;
    }

    public static CacheOptions buildCacheOptions(boolean useCache) {
        return new CacheOptions(useCache ? MODE_CACHE : MODE_NO_CACHE);
    }

    public boolean isEnabled() {
        return (mode & MODE_CACHE) != 0;
    }

    public String getFormat() {
        return FORMAT;
    }

    public long getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }
}
