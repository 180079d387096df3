/*
 * Saves and restores lists of failed records as JSON in a cache file. cacheRecords serializes the
 * whole list with Gson and writes it asynchronously; readRecords reads the file asynchronously,
 * parses it back into a list of the given record class, hands it to the callback and then deletes
 * the file.
 */
package com.qualerel.logsender;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.op.async.AsyncReader;

import java.lang.reflect.Type;
import java.util.ArrayList;

class RecordErrorDiskCache {

    static synchronized <T> void cacheRecords(Context context, String file, final ArrayList<T> list) {
        CacheHandler cacheHandler = getCacheHandle(context, file);
        String json = new Gson().toJson(list);

        cacheHandler.asyncWriter().writeString(json, null);
    }

    /**
     * recordType is the records' class (T itself is erased here), so that they are read back as
     * written.
     */
    static synchronized <T> void readRecords(final Context context, final String file, final Type recordType, final ReadRecordsCallBack<T> callBack) {
        CacheHandler cacheHandler = getCacheHandle(context, file);

        cacheHandler.asyncReader().readString(new AsyncReader.Callback<String>() {
            @Override
            public void onReadFinish(String json) {
                // Building ArrayList of recordType lets Gson create instances of the record class
                // rather than generic maps.
                Type type = TypeToken.getParameterized(ArrayList.class, recordType).getType();
                ArrayList<T> tArrayList = new Gson().fromJson(json, type);

                // The list can be null, for example when Gson is given null; RecordErrorHandle
                // checks for that.
                callBack.onReadFinish(tArrayList);

                //delete it
                getCacheHandle(context, file).delete();
            }

        });
    }

    /**
     * Both methods use this builder so they address the same file, the given name in the reporter
     * directory.
     */
    private static CacheHandler getCacheHandle(Context context, String file) {
        return Cache.with(context).load(true).forever().undeletableFolder().dir("reporter").name(file);
    }

    public interface ReadRecordsCallBack<T> {
        void onReadFinish(ArrayList<T> list);
    }

}
