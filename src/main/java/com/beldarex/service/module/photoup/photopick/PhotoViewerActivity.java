/*
 * Shows the controller's selected photos full-screen in a swipeable pager, lets the user uncheck
 * or re-check each one and optionally attach a text description, then returns the modified
 * controller to the caller. A caller starts it through runActivityForResult, which packs the
 * controller, start position and flags into the intent. onCreate unpacks them, copies the selected
 * paths into mSelectedPhotoList and builds the pager over that copy. Page views write check state
 * and descriptions straight into mPhotoController, while the page count stays fixed to the copy.
 * Each exit path in this class puts mPhotoController into the result intent.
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
public class PhotoViewerActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Public and assigned in onCreate before the adapter is set; instantiateItem inflates every
     * page with it.
     */
    public LayoutInflater layoutInflater;

    /**
     * The same keys name the extras in both the launch intent and the result intent, so a caller
     * reads the returned controller back under EXTRA_PHOTO.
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
     * The initial true is always replaced in onCreate, where a missing extra yields false.
     */
    private boolean showDescribe = true;

    /**
     * Snapshot of the selected paths taken once in onCreate; the pager pages over this copy, so
     * unchecking a photo changes the controller but never removes its page or alters the count.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<String>(10);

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
        // This overload sets no EXTRA_REMOVABLE, so onCreate reads false and the done button stays
        // hidden.
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra(EXTRA_PHOTO, controller);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_EDITABLE, showDescribe);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as above, but also sets EXTRA_REMOVABLE, which makes the done button visible.
     */
    public static void runActivityForResult(Activity activity, PhotoController controller, int position,
                                            boolean showDescribe, boolean imageRemovable, int requestCode) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra(EXTRA_PHOTO, controller);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_EDITABLE, showDescribe);
        intent.putExtra(EXTRA_REMOVABLE, imageRemovable);
        activity.startActivityForResult(intent, requestCode);
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            // Keeps position current and shows it one-based: with 5 photos, index 0 reads (1/5)
            // and index 4 reads (5/5).
            position = index;
            image_indexer.setText("图片展示(" + (position + 1) + "/" + mSelectedPhotoList.size() + ")");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };

    /**
     * Builds one inflated page per snapshot entry; each page's listeners capture that page's photo
     * path and act on mPhotoController directly.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mSelectedPhotoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String photo = mSelectedPhotoList.get(position);

            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.photo_image_upload_detail, container, false);

            final LinearLayout describeLayout = (LinearLayout) relativeLayout.findViewById(R.id.ll_describe);
            // 图标按钮
            final CheckableImageView civ_button = (CheckableImageView) relativeLayout.findViewById(R.id.civ_button);
            // The checked state comes from the live controller list, not the snapshot, so a page
            // rebuilt after its photo was unchecked still shows it unchecked.
            civ_button.setChecked(mPhotoController.getselectedPhotoList().contains(photo));
            // 标题栏的删除按钮管理
            civ_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles membership in the controller and the checkbox together so they stay
                    // in step.
                    if (civ_button.isChecked()) {
                        mPhotoController.removeImage(photo);
                        civ_button.setChecked(false);
                    } else {
                        mPhotoController.addImage(photo);
                        civ_button.setChecked(true);
                    }
                    // The numerator is the live selection size and the denominator is the fixed
                    // snapshot size: starting with 3 of 3, unchecking one photo shows (2/3).
                    mImageRemoveBtn.setText("完成(" + mPhotoController.getselectedPhotoList().size() + "/" + getCount() + ")");
                }
            });
            ImageView view = (ImageView) relativeLayout.findViewById(R.id.photoView);

            // 图片信息初始化
            ImageLoader.getInstance().displayImageFileFitView(new File(photo), view);

            final TextView ok = (TextView) relativeLayout.findViewById(R.id.ok);
            // When showDescribe is false, both OK and the edit box are INVISIBLE, so they keep
            // their layout space.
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
                    // OK appears when the box has text and is GONE when the box is empty,
                    // regardless of showDescribe.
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

            // The watcher is attached before this setText, so a stored description fires
            // onTextChanged and makes OK visible; with no stored description, the box keeps the
            // state set above.
            String des = mPhotoController.getPhotoDes(photo);
            if (!TextUtils.isEmpty(des)) {
                edit.setText(des);
            }

            //点击“完成”
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the box text under this photo, which can be an empty string when OK is
                    // shown before any typing. It then leaves through onBackPressed so the updated
                    // controller is returned.
                    String inputMsg = edit.getText().toString();
                    mPhotoController.putPhotoDes(photo, inputMsg);
                    onBackPressed();
                }
            });
            // The page is added to the container here, and the same view is returned as the key
            // that isViewFromObject compares by identity.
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
            // POSITION_NONE makes the ViewPager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_upload_image_preview);
        getSupportActionBar().hide();//隐藏标题栏
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The controller arrives as a Serializable extra, so this activity works on its own copy;
        // changes reach the caller only through the result intents built below.
        mPhotoController = (PhotoController) getIntent().getSerializableExtra(EXTRA_PHOTO);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mPhotoController != null) {
            // If the extra is missing, the list stays empty and the pager has zero pages.
            mSelectedPhotoList.addAll(mPhotoController.getselectedPhotoList());
        }

        // Missing extras default to position 0, no description editing and a hidden done button.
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
        // Both numbers start as the snapshot size, e.g. (4/4) for four selected photos; the
        // civ_button listener updates the numerator afterwards.
        mImageRemoveBtn.setText("完成(" + mSelectedPhotoList.size() + "/" + mSelectedPhotoList.size() + ")");
        image_indexer.setText("图片展示(" + (position + 1) + "/" + mSelectedPhotoList.size() + ")");

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the caller's index before the change listener is attached, so this jump relies
        // on the indexer text already set above.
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
                // Refuses to finish with an empty selection; the toast keeps the user on this
                // screen.
                if (mPhotoController.getselectedPhotoList().size() == 0) {
                    UiKit.showToast("请选择至少一张", mActivity);
                    return;
                }
                Intent argIntent = new Intent();
                argIntent.putExtra(EXTRA_PHOTO, mPhotoController);
                // Result code 104 lets the caller tell the done button apart from back, which
                // returns RESULT_OK; both carry the controller.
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
        // Replaces the default back handling so the controller, with any toggles and descriptions,
        // is returned even when the user simply backs out.
        Intent backIntent = new Intent();
        backIntent.putExtra(EXTRA_PHOTO, mPhotoController);
        setResult(RESULT_OK, backIntent);
        finish();
    }

}
