/*
 * Pages full-screen through every photo in the controller's current bucket, letting the user add
 * or remove photos from the selection up to the controller's maximum and optionally attach
 * descriptions, then returns the modified controller to the caller. runActivityForResult packs the
 * controller and flags into the intent. onCreate copies the bucket paths into mBucketPhotoList,
 * which fixes the pages, and the selected paths into mSelectedPhotoList, which feeds only the
 * starting counter. Page listeners change selection and descriptions on mPhotoController directly,
 * and each exit path in the class puts mPhotoController into the result intent.
 */
package com.beldarex.service.module.photoup.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.photopick.widget.CheckableImageView;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.PhotoController;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.utils.ui.UiKit;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoViewerBucketActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before the adapter is set; every page is inflated with it.
     */
    public LayoutInflater layoutInflater;

    /**
     * These are the same key strings as the selected-photos viewer, used for both launch and
     * result intents.
     */
    public static final String EXTRA_PHOTO = "photos";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_EDITABLE = "showDescribe";
    public static final String EXTRA_REMOVABLE = "ImageRemovable";
    private ViewPager viewPager;
    private TextView image_indexer;
    private ImageView actionbar_back;
    private ImagePagerAdapter pagerAdapter;
    private TextView mImageRemoveBtn;
    private PhotoController mPhotoController;
    private int position;
    private boolean mImageRemovable = false;
    /**
     * Replaced in onCreate, where a missing EXTRA_EDITABLE gives false.
     */
    private boolean showDescribe = true;

    /**
     * Snapshot of the selection taken in onCreate; it only supplies the starting counter text.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<String>(10);

    /**
     * Snapshot of the bucket's paths; the page count and indexing come from it, so toggling
     * selection never adds or removes pages.
     */
    private ArrayList<String> mBucketPhotoList = new ArrayList<String>(10);

    /**
     * 选择大图
     *
     * @param controller
     * @param position
     * @param showDescribe
     * @param requestCode
     */
    public static void runActivityForResult(Activity activity, PhotoController controller, int position,
                                            boolean showDescribe, int requestCode) {
        // This launch sets no EXTRA_REMOVABLE, which leaves the done button hidden.
        Intent intent = new Intent(activity, PhotoViewerBucketActivity.class);
        intent.putExtra(EXTRA_PHOTO, controller);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_EDITABLE, showDescribe);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void runActivityForResult(Activity activity, PhotoController controller, int position,
                                            boolean showDescribe, boolean imageRemovable, int requestCode) {
        // This launch also sets EXTRA_REMOVABLE, which shows the done button.
        Intent intent = new Intent(activity, PhotoViewerBucketActivity.class);
        intent.putExtra(EXTRA_PHOTO, controller);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_EDITABLE, showDescribe);
        intent.putExtra(EXTRA_REMOVABLE, imageRemovable);
        activity.startActivityForResult(intent, requestCode);
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            // Counts against the whole bucket, one-based: index 2 of a 12-photo bucket reads
            // (3/12).
            position = index;
            image_indexer.setText("图片展示(" + (position + 1) + "/" + mBucketPhotoList.size() + ")");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };

    /**
     * Builds one page per bucket photo; the listeners on each page capture its path and update
     * mPhotoController.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBucketPhotoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String photo = mBucketPhotoList.get(position);
            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.photo_image_upload_detail, container, false);

            final LinearLayout describeLayout = (LinearLayout) relativeLayout.findViewById(R.id.ll_describe);
            // 图标按钮
            final CheckableImageView civ_button = (CheckableImageView) relativeLayout.findViewById(R.id.civ_button);
            // A bucket photo starts checked only if the live controller selection already contains
            // it.
            civ_button.setChecked(mPhotoController.getselectedPhotoList().contains(photo));
            // 标题栏的删除按钮管理
            civ_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (civ_button.isChecked()) {
                        mPhotoController.removeImage(photo);
                        civ_button.setChecked(false);
                    } else {
                        // Checks the cap before adding: with getMaxNum() of 9 and 9 selected,
                        // tapping an unchecked photo only shows a toast and returns, leaving the
                        // checkbox and counter unchanged.
                        if (mPhotoController.getselectedPhotoList()
                                .size() == mPhotoController.getMaxNum()) {
                            UiKit.showToast("一次最多选择" + mPhotoController.getMaxNum() + "张图片", mActivity);
                            return;
                        }
                        mPhotoController.addImage(photo);
                        civ_button.setChecked(true);
                    }
                    // Shows the live selection size against the cap; e.g. 4 selected with a cap of
                    // 9 reads (4/9).
                    mImageRemoveBtn.setText("完成("
                            + mPhotoController.getselectedPhotoList().size()
                            + "/"
                            + mPhotoController.getMaxNum() + ")");
                }
            });
            ImageView view = (ImageView) relativeLayout.findViewById(R.id.photoView);

            ImageLoader.getInstance().displayImageFileFitView(new File(photo), view);

            final TextView ok = (TextView) relativeLayout.findViewById(R.id.ok);
            // With showDescribe false, both OK and the box are INVISIBLE but keep their space.
            ok.setVisibility(showDescribe ? View.VISIBLE : View.INVISIBLE);

            final EditText edit = (EditText) relativeLayout.findViewById(R.id.edit);
            edit.setVisibility(showDescribe ? View.VISIBLE : View.INVISIBLE);

            // 监听输入框的变化
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any text shows OK and empty text hides it (GONE), independent of
                    // showDescribe.
                    if (s.length() > 0) {
                        ok.setVisibility(View.VISIBLE);
                    } else {
                        ok.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Runs after the watcher is attached, so restoring a saved description also makes OK
            // visible.
            String des = mPhotoController.getPhotoDes(photo);
            if (!TextUtils.isEmpty(des)) {
                edit.setText(des);
            }

            //点击“完成”
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the box text for this photo, which may be empty when OK is shown
                    // before typing. It then exits through onBackPressed to return the controller.
                    String inputMsg = edit.getText().toString();
                    mPhotoController.putPhotoDes(photo, inputMsg);
                    onBackPressed();
                }
            });
            // Adding the page here and returning the same view is what the identity check in
            // isViewFromObject expects.
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces all pages to be rebuilt if notifyDataSetChanged is called, so their check
            // states would be re-read from the controller.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, so it precedes both super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_upload_image_preview);
        getSupportActionBar().hide();//隐藏标题栏
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A deserialized copy of the caller's controller; changes made here reach the caller only
        // through the result intent.
        mPhotoController = (PhotoController) getIntent().getSerializableExtra(EXTRA_PHOTO);
        if (mPhotoController != null) {
            // Without the extra, both lists stay empty and the pager has no pages.
            mBucketPhotoList.addAll(mPhotoController.getBucketImagesList());
            mSelectedPhotoList.addAll(mPhotoController.getselectedPhotoList());
        }

        // Missing extras default to the first photo, no description editing and a hidden done
        // button.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        showDescribe = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
        mImageRemovable = getIntent().getBooleanExtra(EXTRA_REMOVABLE, false);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        image_indexer = (TextView) findViewById(R.id.image_indexer);
        actionbar_back = (ImageView) findViewById(R.id.actionbar_back);
        actionbar_back.setOnClickListener(this);
        mImageRemoveBtn = (TextView) findViewById(R.id.image_remove);
        if (mImageRemovable) {
            mImageRemoveBtn.setVisibility(View.VISIBLE);
        } else {
            mImageRemoveBtn.setVisibility(View.GONE);
        }
        mImageRemoveBtn.setOnClickListener(this);
        // The starting counter is the selected count over the cap, e.g. (2/9).
        mImageRemoveBtn.setText("完成("
                + mSelectedPhotoList.size()
                + "/"
                + mPhotoController.getMaxNum() + ")");
        // The total is the bucket size, not the selection size, matching the pager's page count.
        image_indexer.setText("图片展示(" + (position + 1) + "/" + mBucketPhotoList.size() + ")");

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Set before the change listener is attached, so the initial jump relies on the indexer
        // text set above.
        viewPager.setCurrentItem(position);
        // 滑动监听
        viewPager.setOnPageChangeListener(listener);
    }

    /**
     * 点击事件控制类
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_remove:
                // An empty selection blocks finishing; the user stays here and sees a toast.
                if (mPhotoController.getselectedPhotoList().size() == 0) {
                    UiKit.showToast("请选择至少一张", mActivity);
                    return;
                }
                Intent argIntent = new Intent();
                argIntent.putExtra(EXTRA_PHOTO, mPhotoController);
                // Result code 104 marks the done button, while back returns RESULT_OK; both carry
                // the controller under EXTRA_PHOTO.
                setResult(104, argIntent);
                finish();
                break;
            case R.id.actionbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns the controller, so toggles and descriptions made here are kept by the
        // caller.
        Intent backIntent = new Intent();
        backIntent.putExtra(EXTRA_PHOTO, mPhotoController);
        setResult(RESULT_OK, backIntent);
        finish();
    }

}
