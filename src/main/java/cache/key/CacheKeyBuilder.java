package cache.key;

/** File name of a cache entry: the key itself; a null key names the directory. */
public class CacheKeyBuilder {

    public String buildKey(String key, long expireTime) {
        return key == null ? "" : key;
    }
}
