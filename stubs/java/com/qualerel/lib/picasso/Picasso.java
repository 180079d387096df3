/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualerel.lib.picasso.trend.PicDateListener;

import java.io.File;

public class Picasso {

    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static volatile Picasso sInstance;
    static PicDateListener sPicDateListener;
    static String sCacheDir;
    static boolean sCacheInner;

    final Context context;
    boolean indicatorsEnabled;

    private Picasso(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Picasso with(Context context) {
        if (sInstance == null) {
            synchronized (Picasso.class) {
                if (sInstance == null) {
                    sInstance = new Picasso(context);
                }
            }
        }
        return sInstance;
    }

    public static void setPicDateListener(PicDateListener listener) {
        sPicDateListener = listener;
    }

    /** Where the fork kept its disk cache; Glide keeps its own, so this is only recorded. */
    public static void setCacheDir(String dir, boolean inner) {
        sCacheDir = dir;
        sCacheInner = inner;
    }

    public void setIndicatorsEnabled(boolean enabled) {
        indicatorsEnabled = enabled;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    public RequestCreator load(File file) {
        return new RequestCreator(this, file);
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }

    public void cancelRequest(ImageView view) {
        Glide.with(context).clear(view);
    }
}
