/*
 * Queries the external image table of MediaStore on background threads and hands results back on
 * the main thread through one of three callback interfaces. Each query method checks its
 * arguments, refuses to run off the main thread, starts an AsyncTask, stores it in mTasks under a
 * newly incremented id and returns that id for a later cancel(int). The two bucket tasks group
 * accepted rows by bucket id in a map while also collecting every accepted path, and the photo
 * task only collects paths. An optional ImageFileFilter is tested on each row's file before the
 * row is counted or collected.
 */
package com.qualerel.photo;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qualerel.photo.filter.ImageFileFilter;
import com.qualerel.photo.model.MediaStoreBucket;
import com.qualerel.photo.model.MediaStoreFullBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：从系统公开数据库{@link android.provider.MediaStore}中查询图库中的照片（或文件夹）
 */
public class PhotoManager {

  /** 单例模式实现 */
  private PhotoManager() {
  }

  /**
   * Holder class: INSTANCE is created when the JVM first initialises this class, which happens on
   * the first getInstance() call.
   */
  private static class Singleton {
    private static PhotoManager INSTANCE = new PhotoManager();
  }

  public static PhotoManager getInstance() {
    return Singleton.INSTANCE;
  }

  /**
   * Returned instead of a task id when a query is rejected; cancel(int) returns at once for it.
   */
  public static final int INVALID_TASK_ID = -1;

  /**
   * Started tasks keyed by their id. Only the cancel methods remove entries, so finished tasks
   * stay here until one of them runs.
   */
  private SparseArray<AsyncTask> mTasks = new SparseArray<AsyncTask>();
  /**
   * Last id handed out, so the first query after construction or a reset returns 1. Example: two
   * queries return 1 and 2, cancel(1) and cancel(2) empty the map, the counter drops to 0 and the
   * next query returns 1 again.
   */
  private int mIncreasedTaskId;

  /**
   * 回调接口，从图库中查询出的文件夹列表以及所有图库中的文件路径列表
   */
  public interface BucketQueryResultCallback {

    void onResult(List<MediaStoreBucket> bucketList, List<String> photosList);
  }

  /**
   * 回调接口，从图库中查询出的文件夹列表（文件夹中包含文件所有路径）以及所有图库中的文件路径列表
   */
  public interface FullBucketQueryResultCallback {

    void onResult(List<MediaStoreFullBucket> bucketList, List<String> photosList);
  }

  /**
   * 回调接口，文件夹查询出的所有文件路径列表
   */
  public interface PhotoQueryResultCallback {

    void onResult(List<String> photosList);
  }

  /**
   * 从图库中查询文件夹列表
   *
   * @param callback 查询结果回调接口
   * @return 异步查询的任务ID
   */
  public int queryBuckets(Context context, BucketQueryResultCallback callback) {
    // Without a filter every row the query returns is accepted.
    return queryBuckets(context, callback, null);
  }

  /**
   * 从图库中查询文件夹列表
   *
   * @param callback 查询结果回调接口
   * @return 异步查询的任务ID
   */
  public int queryBuckets(Context context, BucketQueryResultCallback callback,
      ImageFileFilter imageFileFilter) {
    // 检查参数
    if (context == null || callback == null) {
      // Rejected before any id is consumed, so mIncreasedTaskId stays unchanged.
      return INVALID_TASK_ID;
    }

    // 检查是否在主线程运行
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      // Calls from other threads are rejected, so only the main thread advances the counter and
      // fills mTasks here; AsyncTask.execute must also be called on the main thread.
      return INVALID_TASK_ID;
    }

    // 新建ID
    mIncreasedTaskId++;

    // 执行异步查询
    BucketQueryAsyncTask task =
        new BucketQueryAsyncTask(context, callback, imageFileFilter);
    // execute() returns at once; the result arrives later through onPostExecute on the main
    // thread, after this method has stored the task and returned its id.
    task.execute();

    // 保存进任务列表中
    mTasks.put(mIncreasedTaskId, task);

    // 返回任务Id
    return mIncreasedTaskId;
  }

  /**
   * 查询文件夹中的照片列表
   *
   * @param bucketId 文件夹id
   * @param callback 查询结果回调接口
   * @return 异步查询的任务ID
   */
  public int queryPhotosByBucketId(Context context, String bucketId,
      PhotoQueryResultCallback callback) {
    // A null or empty bucketId makes the task query images from all buckets.
    return queryPhotosByBucketId(context, bucketId, callback, null);
  }

  /**
   * 查询文件夹中的照片列表
   */
  public int queryPhotosByBucketId(Context context, String bucketId,
      PhotoQueryResultCallback callback, ImageFileFilter imageFileFilter) {
    // 检查参数
    if (context == null || callback == null) {
      return INVALID_TASK_ID;
    }

    // 检查是否在主线程运行
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      return INVALID_TASK_ID;
    }

    // 新建ID
    mIncreasedTaskId++;

    // 执行异步查询
    PhotoQueryAsyncTask task =
        new PhotoQueryAsyncTask(context, callback, imageFileFilter);
    // bucketId is passed as the single execute() argument and read back as params[0] in
    // doInBackground.
    task.execute(bucketId);

    // 保存进任务列表中
    mTasks.put(mIncreasedTaskId, task);

    // 返回任务Id
    return mIncreasedTaskId;
  }

  /**
   * 从图库中查询包含文件的文件夹列表以及所有的图片路径列表
   *
   * @param callback 查询结果回调接口
   * @return 异步查询的任务ID
   */
  public int queryFullBuckets(Context context, FullBucketQueryResultCallback callback) {
    return queryFullBuckets(context, callback, null);
  }

  /**
   * 从图库中查询包含文件的文件夹列表以及所有的图片路径列表
   *
   * @param callback 查询结果回调接口
   * @return 异步查询的任务ID
   */
  public int queryFullBuckets(Context context, FullBucketQueryResultCallback callback,
      ImageFileFilter imageFileFilter) {
    // 检查参数
    if (context == null || callback == null) {
      return INVALID_TASK_ID;
    }

    // 检查是否在主线程运行
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      return INVALID_TASK_ID;
    }

    // 新建ID
    mIncreasedTaskId++;

    // 执行异步查询
    FullBucketQueryAsyncTask task =
        new FullBucketQueryAsyncTask(context, callback, imageFileFilter);
    task.execute();

    // 保存进任务列表中
    mTasks.put(mIncreasedTaskId, task);

    // 返回任务Id
    return mIncreasedTaskId;
  }

  /**
   * 停止所有任务
   */
  public void cancel() {
    // Interrupts every task that has not finished; finished tasks are only dropped from the map.
    for (int i = 0; i < mTasks.size(); i++) {
      AsyncTask task = mTasks.valueAt(i);
      if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
        // cancel if necessary
        task.cancel(true);
      }
    }

    mTasks.clear();

    // With the map cleared and the counter at zero, ids start again from 1, so an id kept from
    // before this call may later name a different task.
    mIncreasedTaskId = 0;
  }

  /**
   * 停止指定的任务
   *
   * @param taskId 任务id
   */
  public void cancel(int taskId) {
    if (taskId == INVALID_TASK_ID) {
      return;
    }

    // An unknown id finds nothing, but the empty-map check below still runs.
    AsyncTask task = mTasks.get(taskId);
    if (task != null) {
      if (task.getStatus() != AsyncTask.Status.FINISHED) {
        // cancel if necessary
        task.cancel(true);
      }

      mTasks.remove(taskId);
    }

    // Once no tracked task remains, ids restart from 1.
    if (mTasks.size() == 0) {
      mIncreasedTaskId = 0;
    }
  }

  /**
   * Builds one MediaStoreBucket per bucket id and records each accepted path in mAllPhotos, which
   * onPostExecute passes to the callback next to the bucket list.
   */
  private class BucketQueryAsyncTask
      extends AsyncTask<Void, Void, List<MediaStoreBucket>> {

    private Context mContext;
    private ImageFileFilter mImageFileFilter;
    private BucketQueryResultCallback mCallback;
    private List<String> mAllPhotos = new ArrayList<String>();

    private BucketQueryAsyncTask(Context context, BucketQueryResultCallback callback,
        ImageFileFilter imageFileFilter) {
      mContext = context;
      mCallback = callback;
      mImageFileFilter = imageFileFilter;
    }

    @Override
    protected List<MediaStoreBucket> doInBackground(Void... params) {
      // 在系统媒体库中查询图片文件
      Cursor cursor = mContext.getContentResolver().query(
          MediaStoreConstants.MEDIA_STORE_CONTENT_URI,
          MediaStoreConstants.PHOTOS_PROJECTION, null, null,
          MediaStoreConstants.PHOTOS_ORDER_BY);

      // 检查结果有效性
      if (cursor == null) {
        return null;
      }

      // A null or empty cursor yields a null bucket list, so the callback receives null and an
      // empty photo list. If rows exist but the filter rejects all of them, the list is empty
      // instead of null.
      if (cursor.getCount() <= 0) {
        cursor.close();
        return null;
      }

      // 保存文件夹信息
      Map<String, MediaStoreBucket> bucketCache =
          new HashMap<String, MediaStoreBucket>();

      String bucketId;
      String bucketDisplayName;
      String imagePath;

      // 获取必要字段的列索引
      int bucketIdColumn = cursor.getColumnIndex(MediaStoreConstants.BUCKET_ID);
      int bucketDisplayNameColumn =
          cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
      int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

      // Rows arrive newest first because of PHOTOS_ORDER_BY, so mAllPhotos keeps that order.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {

        // 获取照片对应的文件路径
        imagePath = cursor.getString(pathColumn);

        // 如果不满足过滤条件，跳过继续下一个循环
        if (mImageFileFilter != null && !mImageFileFilter.accept(new File(imagePath))) {
          // The cursor must advance before continue, or the loop would read the same row forever.
          cursor.moveToNext();
          continue;
        }

        // 获取文件夹id
        bucketId = cursor.getString(bucketIdColumn);

        // 根据文件夹id从文件夹信息列表中查找文件夹
        MediaStoreBucket bucket = null;
        if (bucketCache.containsKey(bucketId)) {
          // 已知的文件夹，则获取当前的文件夹，使图片数量＋1
          bucket = bucketCache.get(bucketId);
          // increased() is called once per accepted row in both branches, so a bucket with three
          // accepted images receives three calls.
          bucket.increased();
        } else {
          // 未知的文件夹，新建
          // 获取文件夹名
          bucketDisplayName = cursor.getString(bucketDisplayNameColumn);
          // The bucket is built from the first accepted row seen for it, which under the
          // descending date order is its most recently added accepted image.
          bucket = new MediaStoreBucket(bucketId, bucketDisplayName, imagePath);
          bucket.increased();

          bucketCache.put(bucketId, bucket);
        }

        // 将照片路径添加进列表
        mAllPhotos.add(imagePath);

        // 跳到下一个文件
        cursor.moveToNext();
      }

      // 转换成list，便于之后的排序等操作
      List<MediaStoreBucket> bucketList = new ArrayList<MediaStoreBucket>(bucketCache.values());

      // 释放游标
      cursor.close();

      // Bucket order comes from HashMap.values(), which keeps neither the query order nor any
      // other defined order.
      return bucketList;
    }

    @Override
    protected void onPostExecute(List<MediaStoreBucket> result) {
      // A cancelled task skips the callback and keeps its context reference.
      if (isCancelled()) {
        return;
      }

      // 报告查询结果
      mCallback.onResult(result, mAllPhotos);
      // Dropping the context after reporting, so the finished task still held in mTasks no longer
      // references it.
      mContext = null;
    }
  }

  private class PhotoQueryAsyncTask
      extends AsyncTask<String, Void, List<String>> {

    private Context mContext;
    private PhotoQueryResultCallback mCallback;
    private ImageFileFilter mImageFileFilter;

    private PhotoQueryAsyncTask(Context context, PhotoQueryResultCallback callback, ImageFileFilter imageFileFilter) {
      mContext = context;
      mCallback = callback;
      this.mImageFileFilter = imageFileFilter;
    }

    @Override
    protected List<String> doInBackground(String... params) {
      String selection = null;
      String[] args = null;
      // Only the first execute() argument is read.
      String bucketId = params[0];
      if (!TextUtils.isEmpty(bucketId)) {
        selection = MediaStoreConstants.BUCKET_ID + " = ?";
        args = new String[] { bucketId };
      }

      // 在系统媒体库中查询图片文件
      Cursor cursor = mContext.getContentResolver().query(
          MediaStoreConstants.MEDIA_STORE_CONTENT_URI,
          MediaStoreConstants.PHOTOS_PROJECTION, selection, args,
          MediaStoreConstants.PHOTOS_ORDER_BY);

      // 检查结果有效性
      if (cursor == null) {
        return null;
      }

      // Null for no cursor or no rows; an empty list when rows exist but the filter rejects every
      // file.
      if (cursor.getCount() <= 0) {
        cursor.close();
        return null;
      }

      String imagePath;

      // 获取必要字段的列索引
      int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

      List<String> photosList = new ArrayList<String>();
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {

        imagePath = cursor.getString(pathColumn);
        if (mImageFileFilter == null || mImageFileFilter.accept(new File(imagePath))) {
          photosList.add(imagePath);
        }

        cursor.moveToNext();
      }

      // 释放游标
      cursor.close();

      return photosList;
    }

    @Override
    protected void onPostExecute(List<String> result) {
      if (isCancelled()) {
        return;
      }

      // 报告查询结果
      mCallback.onResult(result);
      mContext = null;
    }
  }

  /**
   * Same scan as BucketQueryAsyncTask, but each MediaStoreFullBucket collects its own paths in
   * mPhotos, appended in the newest-first cursor order.
   */
  private class FullBucketQueryAsyncTask
      extends AsyncTask<Void, Void, List<MediaStoreFullBucket>> {

    private Context mContext;
    private FullBucketQueryResultCallback mCallback;
    private ImageFileFilter mImageFileFilter;
    private List<String> mAllPhotos = new ArrayList<String>();

    private FullBucketQueryAsyncTask(Context context, FullBucketQueryResultCallback callback, ImageFileFilter imageFileFilter) {
      mContext = context;
      mCallback = callback;
      this.mImageFileFilter = imageFileFilter;
    }

    @Override
    protected List<MediaStoreFullBucket> doInBackground(Void... params) {
      // 在系统媒体库中查询图片文件
      Cursor cursor = mContext.getContentResolver().query(
          MediaStoreConstants.MEDIA_STORE_CONTENT_URI,
          MediaStoreConstants.PHOTOS_PROJECTION, null, null,
          MediaStoreConstants.PHOTOS_ORDER_BY);

      // 检查结果有效性
      if (cursor == null) {
        return null;
      }

      if (cursor.getCount() <= 0) {
        cursor.close();
        return null;
      }

      // 保存文件夹信息
      Map<String, MediaStoreFullBucket> bucketCache =
          new HashMap<String, MediaStoreFullBucket>();

      String bucketId;
      String bucketDisplayName;
      String imagePath;

      // 获取必要字段的列索引
      int bucketIdColumn = cursor.getColumnIndex(MediaStoreConstants.BUCKET_ID);
      int bucketDisplayNameColumn =
          cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
      int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {

        // 获取照片对应的文件路径
        imagePath = cursor.getString(pathColumn);

        // 如果不满足过滤条件，跳过继续下一个循环
        if (mImageFileFilter != null && !mImageFileFilter.accept(new File(imagePath))) {
          cursor.moveToNext();
          continue;
        }

        // 获取文件夹id
        bucketId = cursor.getString(bucketIdColumn);

        // 根据文件夹id从文件夹信息列表中查找文件夹
        MediaStoreFullBucket bucket = null;
        if (bucketCache.containsKey(bucketId)) {
          // 已知的文件夹，则获取当前的文件夹
          bucket = bucketCache.get(bucketId);
        } else {
          // 未知的文件夹，新建
          // 获取文件夹名
          bucketDisplayName = cursor.getString(bucketDisplayNameColumn);
          // Built from the newest accepted row of its bucket; that row's path is still appended to
          // mPhotos below like every other accepted row.
          bucket = new MediaStoreFullBucket(bucketId, bucketDisplayName, imagePath);

          bucketCache.put(bucketId, bucket);
        }

        // 往文件夹添加当前图片路径
        bucket.mPhotos.add(imagePath);

        // 将照片路径添加进总列表
        mAllPhotos.add(imagePath);

        // 跳到下一个文件
        cursor.moveToNext();
      }

      // 转换成list，便于之后的排序等操作
      List<MediaStoreFullBucket> bucketList = new ArrayList<MediaStoreFullBucket>(bucketCache.values());

      // 释放游标
      cursor.close();

      return bucketList;
    }

    @Override
    protected void onPostExecute(List<MediaStoreFullBucket> result) {
      if (isCancelled()) {
        return;
      }

      // 报告查询结果
      mCallback.onResult(result, mAllPhotos);
      // Released only on the reporting path, for the same reason as in BucketQueryAsyncTask.
      mContext = null;
    }
  }
}
