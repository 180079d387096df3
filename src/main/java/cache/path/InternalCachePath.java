package cache.path;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.path.IPathGetter;

import java.io.File;

/** App-private storage: files dir / the cache root name. */
public class InternalCachePath implements IPathGetter {

    @Override
    public File rootFile(Context context) {
        return new File(context.getFilesDir(), Cache.getInstance(context).getDirName());
    }
}
