package com.qualerel.photo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** The device's gallery in a test: a provider that only answers queries, each test's gallery with its own photos. */
public abstract class GalleryProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
