/*
 * Shows a swipeable full-screen pager of the photo paths or http URLs passed in the intent and,
 * unless preview-only mode is set, lets the user tick photos into a selection capped at a maximum
 * count. onCreate inflates the layout, then initView binds the views, then initData reads the
 * extras, clamps the start page and the limit, and installs the adapter. Each page's checkbox
 * edits mSelectedPhotos in place and refreshes the finish counter. Finishing and going back both
 * return that selection list under EXTRA_SELECTED_PHOTOS; only the result code differs.
 */
package com.beldarex.service.module.photopick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.photo.view.PhotoView;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.UiKit;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览页面
 */
public class PhotoPickViewerActivity extends ActionBarActivity implements View.OnClickListener {
    public static final String EXTRA_POSITION = "position";                // 值为正数String，表示当前显示文件的位置，无需将其减1，再从 previewPhotos 中获取当前正在预览的图片文件路径
    public static final String EXTRA_PREVIEW_PHOTOS = "previewPhotos";    // ArrayList<String>，值为需要预览的 图片文件路径
    public static final String EXTRA_ONLY_PREVIEW = "onlyPreview";            // 值为正数String，1 for true, otherwise false，表示是否只需要预览图片，"selectedPhotos" 字段无需传递
    public static final String EXTRA_SELECTED_PHOTOS = "selectedPhotos";   // ArrayList<String>，值为已经选择的 图片文件路径
    public static final String EXTRA_MAX_NUM = "maxNum";                   // 值为正数String，表示最大选择图片数，最小值为已选择的图片数
    /**
     * Used when EXTRA_MAX_NUM is absent or not parsed; initData may still raise the limit to the
     * size of the incoming selection.
     */
    private static final int DEFAULT_MAX_NUM = 10;
    private TextView mFinishText, mIndexText;
    private ViewPager mViewPager;
    /**
     * True only when EXTRA_ONLY_PREVIEW is exactly "1"; it hides the finish button and every
     * page's checkbox.
     */
    private boolean onlyPreview;
    /**
     * mSelectedPhotos is edited in place by the page checkboxes and is the list handed back in the
     * result; mPreviewPhotos is the pager's data.
     */
    private ArrayList<String> mSelectedPhotos, mPreviewPhotos;
    private int mSelectMaxNum = DEFAULT_MAX_NUM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pick_viewer);
        hideActionBar();
        // initView must run before initData, because initData writes to the views that initView
        // looks up.
        initView();
        initData();
    }


    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.photo_pick_viewer_pager);
        mIndexText = (TextView) findViewById(R.id.photo_pick_viewer_indexer);
        mFinishText = (TextView) findViewById(R.id.photo_pick_viewer_finish);
        mFinishText.setOnClickListener(this);

        findViewById(R.id.photo_pick_viewer_back).setOnClickListener(this);
    }

    private void initData() {
        onlyPreview = "1".equals(getIntent().getStringExtra(EXTRA_ONLY_PREVIEW));

        mSelectedPhotos = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        // A missing selection is treated as empty, so the size and contains calls here and in the
        // adapter need no null checks.
        if (mSelectedPhotos == null) {
            mSelectedPhotos = new ArrayList<>();
        }

        mPreviewPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        // With nothing to show, the activity closes without setting a result and the rest of the
        // setup is skipped.
        if (mPreviewPhotos == null || mPreviewPhotos.isEmpty()) {
            finish();
            return;
        }

        int position = StringConversionUtil.parseInt(getIntent().getStringExtra(EXTRA_POSITION), 0);
        mSelectMaxNum = StringConversionUtil.parseInt(getIntent().getStringExtra(EXTRA_MAX_NUM), DEFAULT_MAX_NUM);

        // The limit never falls below what is already selected, e.g. max 3 with 5 preselected
        // becomes 5, so the counter reads 5/5 and no more can be added.
        if (mSelectMaxNum < mSelectedPhotos.size()) {
            mSelectMaxNum = mSelectedPhotos.size();
        }

        if (position < 0) {
            position = 0;
        }

        // A start position past the end is clamped to the last page, e.g. position 7 with 5 photos
        // opens page index 4, shown as (5/5).
        if (position >= mPreviewPhotos.size()) {
            position = mPreviewPhotos.size() - 1;
        }

        mFinishText.setVisibility(onlyPreview ? View.GONE : View.VISIBLE);
        mFinishText.setText("完成(" + mSelectedPhotos.size() + "/" + mSelectMaxNum + ")");
        mIndexText.setText("图片展示(" + (position + 1) + "/" + mPreviewPhotos.size() + ")");
        mViewPager.setAdapter(new PhotoViewerAdapter(this));
        mViewPager.setCurrentItem(position);
        // The counter is 1-based, so page index 0 is shown as (1/n).
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndexText.setText("图片展示(" + (position + 1) + "/" + mPreviewPhotos.size() + ")");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_pick_viewer_finish) {
            // Finishing needs at least one selected photo; otherwise a toast is shown and the
            // viewer stays open.
            if (mSelectedPhotos.isEmpty()) {
                UiKit.showToast("请选择至少一张", mActivity);

            } else {
                setResultBack(RESULT_OK);
            }
        } else if (v.getId() == R.id.photo_pick_viewer_back) {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // Back, from the key or the back view, still returns the edited selection, but with
        // RESULT_CANCELED, so the caller can keep the edits without treating them as a finished
        // pick.
        setResultBack(RESULT_CANCELED);
    }

    private void setResultBack(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
        setResult(resultCode, intent);
        finish();
    }


    /**
     * 图片浏览 Adapter
     */
    private class PhotoViewerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        PhotoViewerAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //noinspection ConstantConditions
            return mPreviewPhotos.size();
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final String photo = mPreviewPhotos.get(position);
            ViewGroup itemView = (ViewGroup) layoutInflater.inflate(
                    R.layout.item_photo_pick_viewer_pager,
                    container,
                    false);

            ((FrameLayout) itemView.findViewById(R.id.photo_pick_checkbox_container)).setVisibility(onlyPreview ? View.GONE : View.VISIBLE);

            final CheckedTextView checkBox = (CheckedTextView) itemView.findViewById(R.id.item_photo_pick_viewer_pager_checkbox);
            // The box shows whether this path is in the selection at the time the page is built.
            checkBox.setChecked(mSelectedPhotos.contains(photo));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked box is always unchecked and its path removed; an unchecked one is
                    // added only while the selection is below the limit, e.g. at 9/9 a toast
                    // appears and the box stays unchecked.
                    if (checkBox.isChecked()) {
                        checkBox.toggle();
                        mSelectedPhotos.remove(photo);

                    } else {
                        if (mSelectedPhotos.size() == mSelectMaxNum) {
                            UiKit.showToast("一次最多选择" + mSelectMaxNum + "张图片", mActivity);
                        } else {
                            checkBox.toggle();
                            mSelectedPhotos.add(photo);
                        }
                    }
                    mFinishText.setText("完成(" + mSelectedPhotos.size() + "/" + mSelectMaxNum + ")");
                }
            });

            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.item_photo_pick_viewer_pager_image);
            // Entries starting with "http" are loaded as URLs and anything else as a local file;
            // both show bg_default while loading and on error.
            if (photo.startsWith("http")) {
                ImageLoader.getInstance().load(photo)
                        .placeHolderResId(R.drawable.bg_default)
                        .centerCrop()
                        .errorResId(R.drawable.bg_default)
                        .into(photoView);
            } else {
                ImageLoader.getInstance().load(new File(photo))
                        .placeHolderResId(R.drawable.bg_default)
                        .centerCrop()
                        .errorResId(R.drawable.bg_default)
                        .into(photoView);
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on a data-set change, so
         * checkbox states would be read again from mSelectedPhotos.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
