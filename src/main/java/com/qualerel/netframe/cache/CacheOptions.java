package com.qualerel.netframe.cache;

/**
 * The cache settings of the Requester generation: the same options, built from the int mode its
 * services and parameters give (16 no cache, 32 cache).
 */
public class CacheOptions extends request.options.CacheOptions {

    public CacheOptions(int mode) {
        super(mode);
    }

    public static CacheOptions buildCacheOptions(int mode) {
        return new CacheOptions(mode);
    }
}
