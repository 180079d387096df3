package com.qualerel.cache.path;

import android.content.Context;

import java.io.File;

/** Root folder of one kind of cache storage. */
public interface IPathGetter {

    File rootFile(Context context);
}
