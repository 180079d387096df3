package cache.path;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.path.IPathGetter;

import java.io.File;

/** Shared storage: the app's external files dir (internal files dir when there is none) / the cache root name. */
public class ExternalCachePath implements IPathGetter {

    @Override
    public File rootFile(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), Cache.getInstance(context).getDirName());
    }
}
