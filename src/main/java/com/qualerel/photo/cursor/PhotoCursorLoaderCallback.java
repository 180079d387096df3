/*
 * Supplies a CursorLoader over the same image table, columns and newest-first order that
 * PhotoManager uses, leaving onLoadFinished and onLoaderReset to subclasses. The loader id is not
 * read; only the Bundle decides whether a bucket condition is added.
 */
package com.qualerel.photo.cursor;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.qualerel.photo.MediaStoreConstants;

/**
 * 从图库中通过游标加载器查询图片信息的回调接口
 * <p>
 * 使用方法：
 * <p>
 * "android.support.v4.app.LoaderManager.initLoader"，参数配置举例如下：
 * int loaderId = 10;
 * LoaderManager.LoaderCallbacks loaderCallbacks = new PhotoCursorLoaderCallback(getContext()) {
 *
 * @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
 * // something
 * }
 * }
 * 查询所有照片：Bundle argsAll = null;
 * 查询指定文件夹下的照片：Bundle argsSpecific. putString(MediaStoreConstants.BUCKET_ID, "指定的bucketId");
 */
public abstract class PhotoCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

  private Context mContext;

  public PhotoCursorLoaderCallback(Context context) {
    mContext = context;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // 由于允许外部传递过来的Bundle加载特定的文件夹，这里需要给文件夹查询条件配置好，其余保持固定内容
    String selection = null;
    String[] selectionArgs = null;
    // A null Bundle or one without the BUCKET_ID key loads every image; with the key, its value is
    // bound to the single ? placeholder instead of being written into the SQL text.
    if (args != null && args.containsKey(MediaStoreConstants.BUCKET_ID)) {
      selection = MediaStoreConstants.BUCKET_ID + " = ?";
      selectionArgs = new String[] { args.getString(MediaStoreConstants.BUCKET_ID) };
    }

    // 新建一个游标加载器，并设置查询条件等参数
    return new CursorLoader(mContext, MediaStoreConstants.MEDIA_STORE_CONTENT_URI,
        MediaStoreConstants.PHOTOS_PROJECTION, selection, selectionArgs,
        MediaStoreConstants.PHOTOS_ORDER_BY);
  }
}
