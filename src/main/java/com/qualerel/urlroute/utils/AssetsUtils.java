/*
 * Loads a PatternBody by reading a named asset file through the application context's AssetManager
 * and parsing its text as JSON.
 */
package com.qualerel.urlroute.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.qualerel.cache.io.IOUtils;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.urlroute.pattern.entity.resbody.PatternBody;

import java.io.InputStream;

public class AssetsUtils {

    public static PatternBody load(Context context, String fileName) {
        AssetManager manager = context.getApplicationContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = manager.open(fileName);
            return JsonHelper
                    .getInstance()
                    .fromJson(IOUtils.toString(inputStream), PatternBody.class);
        } catch (Exception e) {
            // Open, read and parse failures are only printed, so the caller gets an empty
            // PatternBody rather than an exception; finally closes the stream either way.
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return new PatternBody();
    }
}
