/*
 * Lists the photo buckets passed in the intent. Tapping a row returns its position to the caller
 * as the activity result and closes the screen. Each row shows the bucket cover, loaded from a
 * file path or replaced by a default drawable. It also shows the bucket name, followed by the item
 * count in parentheses only when the bucket has an id.
 */
package com.beldarex.service.module.photopick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.photopick.entity.PhotoBucket;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.widget.adapter.BaseArrayHolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bucket列表页
 */
public class BucketListActivity extends ActionBarActivity {
    /**
     * 目录列表信息
     */
    public static final String EXTRA_BUCKET_LIST = "data";
    /**
     * 当前选中的bucket position
     */
    public static final String EXTRA_POSITION = "position";
    /**
     * 相册列表项
     */
    private ListView mBucketListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bucket_list);
        setTitle("相册");
        initView();
        // The serialized extra is cast to ArrayList<PhotoBucket> and handed to the adapter as is,
        // so row positions match indices in the caller's list.
        initBucketListView((ArrayList<PhotoBucket>) getIntent().getSerializableExtra(EXTRA_BUCKET_LIST));
    }

    private void initView() {
        mBucketListView = (ListView) findViewById(R.id.photo_picker_bucket_list);
    }

    private void initBucketListView(List<PhotoBucket> data) {
        BucketListAdapter adapter = new BucketListAdapter(this, data);
        mBucketListView.setAdapter(adapter);
        mBucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped position under EXTRA_POSITION with RESULT_OK. Leaving without
                // a tap sets no result here, so the caller gets the platform default
                // RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_POSITION, position));
                finish();
            }
        });
    }

    /**
     * 目录列表Adapter
     */
    private static class BucketListAdapter extends BaseArrayHolderAdapter<PhotoBucket> {

        private BucketListAdapter(Context context, List<PhotoBucket> items) {
            super(context, items);
        }

        @Override
        protected int getViewResId() {
            // Row layout holding the cover image and name views looked up in bindDataToView.
            return R.layout.item_photo_picker_list;
        }

        @Override
        protected void bindDataToView(View contentView, PhotoBucket item, int position) {
            ImageView cover = findView(contentView, R.id.item_photo_picker_cover);
            // A non-empty cover is treated as a file path and loaded centre-cropped; otherwise the
            // common default background is shown.
            if (!TextUtils.isEmpty(item.mBucketCover)) {
                ImageLoader.getInstance().load(new File(item.mBucketCover)).centerCrop().into(cover);
            } else {
                cover.setImageResource(R.drawable.bg_default_common);
            }

            TextView text = findView(contentView, R.id.item_photo_picker_name);
            // A bucket with no id shows its name alone. With an id, the name is followed by
            // getCapacity() in parentheses, so Camera with a capacity of 12 reads "Camera(12)".
            if (TextUtils.isEmpty(item.mBucketId)) {
                text.setText(item.mBucketName);
            } else {
                text.setText(item.mBucketName + "(" + item.getCapacity() + ")");
            }
        }
    }

}
