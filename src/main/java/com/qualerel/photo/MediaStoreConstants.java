/*
 * Query settings shared by PhotoManager and PhotoCursorLoaderCallback: the external image table,
 * five projected columns, a newest-first order, and the bucket column used both for filtering and
 * as a Bundle key.
 */
package com.qualerel.photo;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreConstants {

  /**
   * 照片
   */
  public static final Uri MEDIA_STORE_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

  /**
   * 排序方式
   */
  public static final String PHOTOS_ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " desc";

  /**
   * Image _ID，Mini Thumb Magic，Storage Path，Folder Name,bucket id
   */
  public static final String[] PHOTOS_PROJECTION =
      { MediaStore.Images.Media._ID, MediaStore.Images.Media.MINI_THUMB_MAGIC,
          MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
          MediaStore.Images.Media.BUCKET_ID };

  public static final String BUCKET_ID = MediaStore.Images.Media.BUCKET_ID;
}
