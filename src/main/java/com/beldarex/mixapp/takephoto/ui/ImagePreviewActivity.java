/*
 * Pages through the first folder's images full screen, starting at the index the grid passed in,
 * and lets the user toggle whether the current image is selected. Selection is read from and
 * written to the ImagePicker singleton, and a counter shows the current page out of the total. The
 * back and complete buttons both just close the screen.
 */
package com.beldarex.mixapp.takephoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.takephoto.adapter.ImagePageAdapter;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.view.ViewPagerFixed;

import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImagePicker imagePicker;

    RelativeLayout rlBack;
    CheckBox checkBox;
    TextView tvLeft, tvRight;
    private ViewPagerFixed mViewPagerFixed;
    /**
     * Index into images of the page on screen; the page change listener keeps it in step with the
     * pager.
     */
    protected int mCurrentPosition = 0;

    ImagePageAdapter mImagePageAdapter;
    protected List<ImageItem> selectedImages;   //选中的图片集合
    List<ImageItem> images ;   //当前需要显示的图片数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepreview_layout);
        //获取当前已选中的图片集合
        imagePicker = ImagePicker.getInstance();

        selectedImages = imagePicker.getmSelectedImages();

        Intent intent = getIntent() ;
        mCurrentPosition = intent.getIntExtra("selected_image_position", 0);
        // Requires the picker to already hold at least one folder, as set by the grid's
        // onImagesLoaded.
        images = imagePicker.getmImageFolders().get(0).images;

        mViewPagerFixed = findViewById(R.id.vp);
        tvLeft = findViewById(R.id.tv_left);
        rlBack = findViewById(R.id.rl_back);
        tvRight = findViewById(R.id.tv_complete);
        rlBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        checkBox = findViewById(R.id.cb_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, the box already shows its new, toggled state.
                ImageItem imageItem = images.get(mCurrentPosition);
                if (checkBox.isChecked()){
                    checkBox.setChecked(checkBox.isChecked());

                    // A check past the limit is undone: with a limit of 9 and 9 images already
                    // selected, the box is cleared again. The picker is then told the final state,
                    // so a refused check is passed on as false.
                    if (selectedImages.size() >= imagePicker.getSelectLimit()) {
                        ToastUtils.showShort("最多选中9张图片");
                        checkBox.setChecked(false);
                    }

                } else {
                    checkBox.setChecked(checkBox.isChecked());

                }
                imagePicker.addSelectedImageItem(mCurrentPosition, imageItem, checkBox.isChecked());

            }
        });

        // The counter is 1-based, so index 0 of 20 images reads as 1 and 20.
        tvLeft.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, images.size()));
        mViewPagerFixed.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                ImageItem item = images.get(mCurrentPosition);
                // Re-reads the selection for the new page, because one check box is shared by all
                // pages.
                boolean isSelected = imagePicker.isSelect(item);
                checkBox.setChecked(isSelected);
                tvLeft.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, images.size()));
            }
        });
        mImagePageAdapter = new ImagePageAdapter(this, images);
        mViewPagerFixed.setAdapter(mImagePageAdapter);
        // Jumps to the starting page without animation.
        mViewPagerFixed.setCurrentItem(mCurrentPosition, false);
        // Sets the box explicitly for the starting page.
        checkBox.setChecked(imagePicker.isSelect(images.get(mCurrentPosition)));
        mImagePageAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Both buttons only close the screen; selection changes were already written to the
            // picker each time the box was clicked.
            case R.id.tv_complete:
                finish();

                break;

        }
    }
}
