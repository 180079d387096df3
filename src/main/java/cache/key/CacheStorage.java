package cache.key;

import android.os.Environment;

import com.qualerel.cache.path.IPathGetter;

/** Picks the storage for a path type (1 internal, 2 external, else external when mounted). */
public abstract class CacheStorage {

    public abstract IPathGetter createPathGetter(int type);

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
