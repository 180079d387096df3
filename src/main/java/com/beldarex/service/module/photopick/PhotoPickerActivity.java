/*
 * Lets the user pick several images from the device's media store in a grid, optionally with a
 * leading camera cell, and returns the chosen paths to the caller. initData reads the extras and
 * starts an asynchronous query, whose callback builds mFullBuckets with a synthetic all-photos
 * bucket first and fills the grid from it. Tapping the title opens BucketListActivity to switch
 * buckets, tapping a thumbnail opens PhotoPickViewerActivity on the current bucket, and tapping
 * the camera cell launches the system camera; all three report back through onActivityResult.
 * mSelectedPhotos is the shared state: grid checkboxes, the viewer's result and the camera shot
 * all update it, and setResultBack returns it.
 */
package com.beldarex.service.module.photopick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.photopick.entity.PhotoBucket;
import com.beldarex.service.module.photopick.widget.CheckableTextView;
import com.beldarex.utils.TrackUtils;
import com.qualerel.cache.Cache;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.photo.PhotoManager;
import com.qualerel.photo.filter.ImageActualFilter;
import com.qualerel.photo.model.MediaStoreFullBucket;
import com.qualerel.photo.utils.PhotoUtils;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.utils.ui.ViewHolder;
import com.qualerel.widget.adapter.BaseArrayAdapter;
import com.qualerel.widget.aspectradio.RatioImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图片选择，预览页面
 */
public class PhotoPickerActivity extends ActionBarActivity implements View.OnClickListener {
    //请求码
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * The request codes tell the three child screens apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PREVIEW = 2;
    private static final int REQUEST_CODE_BUCKET = 3;

    private static final int DEFAULT_MAX_NUM = 10;
    public static final String EXTRA_SELECTED_PHOTOS = "selectedPhotos";            // ArrayList<String>，选择的图片
    public static final String EXTRA_MAX_NUM = "maxNum";                           // 值为正数String，表示最大选择图片数量
    public static final String EXTRA_NEED_CAMERA_FUNCTION = "needCameraFunction"; // 是否需要相机功能
    private GridView mPhotoGridView;
    private PhotoGridAdapter mPhotoGridAdapter;
    private TextView mConfirmView;
    private View mLoadingProgressView;
    /**
     * The target file is chosen before the camera starts and is kept across recreation through
     * onSaveInstanceState, because the camera result arrives later.
     */
    private File mTakePhotoResultFile;      // 拍照保存的文件
    /**
     * Id that PhotoManager returns for the media query, used to cancel it in onDestroy.
     */
    private int mQueryTaskId;               // 查询图片时的taskId
    private ArrayList<String> mSelectedPhotos;
    private int mSelectMaxNum = DEFAULT_MAX_NUM;
    private boolean isNeedCameraFunction;
    /**
     * Null until the query callback runs; index 0 is the all-photos bucket and the rest follow the
     * query's order, so positions from the bucket list map straight into it.
     */
    private List<MediaStoreFullBucket> mFullBuckets;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_picker);

        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        setTitle("全部图片");

        initView();

        initData();

        // Restored after initData so that a camera shot started before the activity was recreated
        // still has its target file when the result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("takePhotoResultFile") != null) {
            mTakePhotoResultFile = new File(savedInstanceState.getString("takePhotoResultFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTakePhotoResultFile != null) {
            outState.putString("takePhotoResultFile", mTakePhotoResultFile.getPath());
        }
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    private void initView() {
        //点击标题选择相册
        TextView textView = getViewTitle();
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_filter_down_rest), null);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bucket list opens only once the query has delivered buckets; before that,
                // taps on the title do nothing.
                if (!ListUtils.isEmpty(mFullBuckets)) {
                    Intent intent = new Intent(PhotoPickerActivity.this, BucketListActivity.class);
                    // Buckets are converted in the same order as mFullBuckets, so the position the
                    // bucket list returns indexes mFullBuckets directly.
                    intent.putExtra("data", getPhotoBuckets(mFullBuckets));
                    startActivityForResult(intent, REQUEST_CODE_BUCKET);
                }
            }
        });

        mLoadingProgressView = findViewById(R.id.photo_picker_progress);
        mPhotoGridView = (GridView) findViewById(R.id.photo_picker_photo_grid);
        mConfirmView = (TextView) findViewById(R.id.photo_picker_next_step);
        mConfirmView.setOnClickListener(this);
    }


    private void initData() {
        mSelectedPhotos = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (mSelectedPhotos == null) {
            mSelectedPhotos = new ArrayList<>();
        }

        mSelectMaxNum = StringConversionUtil.parseInt(getIntent().getStringExtra(EXTRA_MAX_NUM), DEFAULT_MAX_NUM);

        // Zero or negative limits fall back to the default, and the limit is then raised to at
        // least the incoming selection size, e.g. max 2 with 4 preselected becomes 4.
        if (mSelectMaxNum <= 0) {
            mSelectMaxNum = DEFAULT_MAX_NUM;
        }

        mSelectMaxNum = Math.max(mSelectMaxNum, mSelectedPhotos.size());

        // The camera cell is offered only when this extra is exactly "1".
        isNeedCameraFunction = "1".equals(getIntent().getStringExtra(EXTRA_NEED_CAMERA_FUNCTION));

        // 查询手机内所有图片
        mQueryTaskId = PhotoManager.getInstance().queryFullBuckets(
                getApplicationContext(),
                new PhotoManager.FullBucketQueryResultCallback() {
                    @Override
                    public void onResult(List<MediaStoreFullBucket> buckets, List<String> allPhotos) {
                        mLoadingProgressView.setVisibility(View.GONE);
                        mFullBuckets = new ArrayList<>();
                        // Null query results are replaced with empty lists, so the all-photos
                        // bucket always exists and the grid can be built even when the device has
                        // no images.
                        if (buckets == null) {
                            buckets = new ArrayList<>();
                        }
                        if (allPhotos == null) {
                            allPhotos = new ArrayList<>();
                        }

                        // The synthetic all-photos bucket goes first, ahead of the real buckets,
                        // and carries the whole photo list.
                        MediaStoreFullBucket allMediaStoreFullBucket = new MediaStoreFullBucket("", "全部图片", allPhotos.isEmpty() ? null : allPhotos.get(0));
                        allMediaStoreFullBucket.mPhotos = allPhotos;
                        mFullBuckets.add(allMediaStoreFullBucket);
                        mFullBuckets.addAll(buckets);

                        initPhotoGridView(mFullBuckets);

                    }
                },
                // 真实的过滤条件
                new ImageActualFilter()
        );
    }

    private ArrayList<PhotoBucket> getPhotoBuckets(List<MediaStoreFullBucket> buckets) {
        if (ListUtils.isEmpty(buckets)) {
            return new ArrayList<>();
        }

        ArrayList<PhotoBucket> photoBuckets = new ArrayList<>(buckets.size());
        for (MediaStoreFullBucket mediaStoreFullBucket : buckets) {
            PhotoBucket photoBucket = new PhotoBucket(mediaStoreFullBucket);
            photoBuckets.add(photoBucket);
        }

        return photoBuckets;
    }


    private void initPhotoGridView(List<MediaStoreFullBucket> fullBuckets) {
        // The grid starts on bucket 0, the all-photos list.
        mPhotoGridAdapter = new PhotoGridAdapter(this, fullBuckets.get(0).mPhotos);
        mPhotoGridAdapter.setNeedCameraIcon(isNeedCameraFunction);

        mPhotoGridView.setAdapter(mPhotoGridAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell shown, grid position 0 is the camera and photo positions
                // shift by one, e.g. tapping grid position 3 previews photo index 2. The camera is
                // refused once the selection is full, because the shot is added to the selection.
                if (mPhotoGridAdapter.getIsNeedCameraIcon() && position == 0) {
                    if (mSelectedPhotos.size() == mSelectMaxNum) {
                        UiKit.showToast("最多选择" + mSelectMaxNum + "张", mActivity);
                    } else {
                        takePhoto();
                    }
                } else {
                    gotoPreviewPage((ArrayList<String>) mPhotoGridAdapter.getData(), mPhotoGridAdapter.getIsNeedCameraIcon() ? position - 1 : position);
                }
            }
        });
    }


    /**
     * 进入预览页面
     */
    private void gotoPreviewPage(ArrayList<String> previewPhotos, int position) {
        // The viewer receives this same selection and limit; the limit and position go as strings
        // because the viewer parses them from string extras.
        Intent intent = new Intent(this, PhotoPickViewerActivity.class);
        intent.putExtra(PhotoPickViewerActivity.EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
        intent.putExtra(PhotoPickViewerActivity.EXTRA_PREVIEW_PHOTOS, previewPhotos);
        intent.putExtra(PhotoPickViewerActivity.EXTRA_MAX_NUM, String.valueOf(mSelectMaxNum));
        intent.putExtra(PhotoPickViewerActivity.EXTRA_POSITION, String.valueOf(position));
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 拍照获取
     */
    private void takePhoto() {
        // The shot goes to a takePhoto folder under the auto-chosen cache directory and is named
        // by the current time in milliseconds, e.g. takePhoto/<millis>.png.
        String photoPath = Cache.with(mActivity).load().useAuto().cachePath() + File.separator + "takePhoto" + File.separator + DateGetter.getInstance().timeMillis() + ".png";
        mTakePhotoResultFile = new File(photoPath);
        try {
            PhotoUtils.takePhotoUseSystemCamera(this, mTakePhotoResultFile, REQUEST_CODE_TAKE_PHOTO);
        } catch (IllegalAccessException e) {
            UiKit.showToast("调用系统相机失败！", mActivity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setResultBack() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_picker_next_step) {
            // An empty selection is refused with a toast instead of being returned.
            if (mSelectedPhotos.isEmpty()) {
                UiKit.showToast("请至少选择1张图片", mActivity);
            } else {
                setResultBack();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    handleTakePhotoResultFile();
                }
                break;
            case REQUEST_CODE_PREVIEW:
                // The viewer returns its selection both on finish (RESULT_OK) and on back
                // (RESULT_CANCELED), so the grid adopts edits made there either way; only a finish
                // with photos also closes this picker with the result.
                if (data != null) {
                    ArrayList<String> pickedPhotos = data.getStringArrayListExtra(PhotoPickViewerActivity.EXTRA_SELECTED_PHOTOS);
                    if (pickedPhotos != null) {
                        mSelectedPhotos = pickedPhotos;
                        if (mPhotoGridAdapter != null) {
                            // Redrawing the grid updates the checkboxes and the 1-based order
                            // badges from the new list.
                            mPhotoGridAdapter.notifyDataSetChanged();
                        }
                        invalidateOptionsMenu();
                        if (resultCode == RESULT_OK && !mSelectedPhotos.isEmpty()) {
                            setResultBack();
                        }
                    }
                }
                break;
            case REQUEST_CODE_BUCKET:
                if (data != null) {
                    // The position indexes mFullBuckets; 0 is the all-photos bucket, and only that
                    // bucket gets the camera cell.
                    int position = data.getIntExtra("position", 0);
                    MediaStoreFullBucket mediaStoreFullBucket = mFullBuckets.get(position);
                    mPhotoGridAdapter.setNeedCameraIcon(isNeedCameraFunction && position == 0);
                    mPhotoGridAdapter.replaceData(mediaStoreFullBucket.mPhotos);
                    mPhotoGridAdapter.notifyDataSetChanged();
                    setTitle(mediaStoreFullBucket.mBucketName);
                    // The scroll to the top runs only when the grid has cells, and it is posted
                    // with a short delay so it runs after the grid has handled the data change.
                    if (mPhotoGridAdapter.getCount() != 0) {
                        mPhotoGridView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPhotoGridView.setSelection(0);
                            }
                        }, 50);
                    }
                }
                break;

        }
    }

    /**
     * 图片选择 Grid 列表 Adapter
     */
    private class PhotoGridAdapter extends BaseArrayAdapter<String> {

        /**
         * When true, each photo sits one position after its data index, and position 0 is the
         * camera cell.
         */
        private boolean isNeedCameraIcon = false;

        private PhotoGridAdapter(Context context, List<String> data) {
            super(context, data);
        }

        private void setNeedCameraIcon(boolean needCameraIcon) {
            isNeedCameraIcon = needCameraIcon;
        }

        private boolean getIsNeedCameraIcon() {
            return isNeedCameraIcon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_photo_picker_grid, parent, false);
            }

            final String photoPath = getItem(position);   // 注意：相机项的值为 null

            final CheckableTextView checkBox = ViewHolder.get(convertView, R.id.item_photo_picker_checkbox);
            final RatioImageView imageView = ViewHolder.get(convertView, R.id.item_photo_picker_image);
            imageView.setRatio(1);
            // The camera cell cancels any pending load on the recycled view, so an older thumbnail
            // cannot land over the camera icon.
            if (isNeedCameraIcon && position == 0) {
                checkBox.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().cancelRequest(imageView);
                imageView.setImageResource(R.drawable.icon_pic_camera);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(new File(photoPath)).centerCrop().into(imageView);

                checkBox.setChecked(mSelectedPhotos.contains(photoPath));
            }
            // The badge shows the 1-based order of selection, e.g. the third path added shows 3;
            // unselected cells get an empty badge.
            int index = mSelectedPhotos.indexOf(photoPath);
            if (index == -1) {
                checkBox.setText("");
            } else {
                checkBox.setText(String.format("%s", index + 1));
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking removes the path; checking appends it only while below the limit.
                    // notifyDataSetChanged then renumbers every visible badge, since removing one
                    // shifts the order of the ones after it.
                    if (checkBox.isChecked()) {
                        checkBox.toggle();
                        mSelectedPhotos.remove(photoPath);

                    } else {
                        if (mSelectedPhotos.size() == mSelectMaxNum) {
                            // 埋点
                            TrackUtils.setTrackEventWithValue(mActivity, "sl_twxc", "超出图片数提示");
                            UiKit.showToast("最多选择" + mSelectMaxNum + "张", mActivity);
                        } else {
                            checkBox.toggle();
                            mSelectedPhotos.add(photoPath);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public String getItem(int position) {
            // Without the camera cell, positions map one to one; with it, position 0 returns null
            // and position n returns data index n-1.
            if (!isNeedCameraIcon) {
                return super.getItem(position);
            }

            return position == 0 ? null : super.getItem(position - 1);
        }


        @Override
        public long getItemId(int position) {
            if (!isNeedCameraIcon) {
                return super.getItemId(position);
            }

            return position == 0 ? 0 : super.getItemId(position - 1);
        }


        @Override
        public int getCount() {
            if (!isNeedCameraIcon) {
                return super.getCount();
            }
            // One extra cell for the camera, e.g. 20 photos give 21 cells.
            return super.getCount() + 1;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消查询任务，有了这句，在异步查询时，关闭了界面也不会crash
        PhotoManager.getInstance().cancel(mQueryTaskId);
    }


    /**
     * 拍照完成后，处理拍摄的文件，通知系统相册增加图片，向外部传递拍摄路径
     */
    private void handleTakePhotoResultFile() {
        // The new file is announced to the media scanner, added to the selection, and the picker
        // returns at once with RESULT_OK.
        PhotoUtils.notifyMediaScan(this, mTakePhotoResultFile);
        mSelectedPhotos.add(mTakePhotoResultFile.getPath());
        setResultBack();
    }

    /**
     * Back closes without setting a result, so the caller gets the default RESULT_CANCELED and the
     * selection made here is not passed back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
