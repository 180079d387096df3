/*
 * Shows the device's images in a three-column grid and lets the user pick some, then returns the
 * selection held by the shared picker to the caller. On creation it binds the views, asks for
 * storage permission when needed, and fills the grid from the first folder delivered to
 * onImagesLoaded; an intent flag can open the camera at once instead. Selection lives in the
 * ImagePicker singleton, which both this screen and the preview screen read and update. A camera
 * result (request 1001), a preview return (request 1003) and the complete button each end the
 * screen with result code 1004 and the list under "extra_result_items".
 */
package com.beldarex.mixapp.takephoto.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.takephoto.adapter.ImageRecycleViewAdapter;
import com.beldarex.mixapp.takephoto.bean.ImageFolder;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imageloader.PicassoImageLoader;
import com.beldarex.mixapp.takephoto.imagepicker.ImageDataSource;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.util.Utils;
import com.beldarex.mixapp.takephoto.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.List;

public class ImageGridActivity extends AppCompatActivity implements ImageDataSource.OnImagesLoadedListener, ImagePicker.OnImageSelectedListener, View.OnClickListener, ImageRecycleViewAdapter.OnImageItemClickListener {
    /**
     * Request codes for the runtime permission prompts; onRequestPermissionsResult uses them to
     * decide whether to load images or open the camera.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;
    /**
     * Intent extra keys: a boolean that asks for the camera to open at once, and a serializable
     * list of images that are already selected.
     */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";

    RelativeLayout rlBack;
    TextView tvComplete;
    View toolBar;

    private RecyclerView mRecyclerView;
    ImageRecycleViewAdapter mImageRecycleViewAdapter;

    /**
     * True from onCreate, or from a storage grant, until the next onPause; folder results arriving
     * after that are ignored.
     */
    boolean isFirst;

    List<ImageFolder> imageFolders;
    List<ImageItem> images;

    ImagePicker imagePicker;
    private boolean directPhoto = false; // 默认不是直接打开相机

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton picker so that it stops calling back into a destroyed
        // activity.
        imagePicker.removeOnImageSelectedListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid_layout);
        // Set before init, because init may start an image load, and its result is dropped while
        // this flag is false.
        isFirst = true;
        init();
        imagePicker = ImagePicker.getInstance();
        // Replaces any loader previously set on the shared picker.
        imagePicker.setmImageLoader(new PicassoImageLoader());   //设置图片加载器
        // Registered so that selection changes reported by the picker reach onImageSelected.
        imagePicker.addOnImageSelectedListener(this);
        Intent intent = getIntent();
        // This block runs only when the caller supplied extras; otherwise the picker's current
        // selection is kept.
        if (intent != null && intent.getExtras() != null) {
            directPhoto = intent.getBooleanExtra(EXTRAS_TAKE_PICKERS, false); // 默认不是直接开打相机
            if (directPhoto) { // 选择是否在一开始直接打开相机
                // Without camera permission, the camera is opened later from
                // onRequestPermissionsResult once permission is granted.
                if (!checkPermission(Manifest.permission.CAMERA)) { // 无权限申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                }else {
                    imagePicker.takePicture(this, 1001);
                }
            }
            // Runs even in camera mode, so the list passed in becomes the picker's selection
            // before any photo is added to it.
            images = (List<ImageItem>) intent.getSerializableExtra(EXTRAS_IMAGES);
            imagePicker.setmSelectedImages(images);
        }

        // Formats the selected count and the limit into the button label, for example 2 and 9 when
        // two images were passed in and the limit is nine.
        tvComplete.setText(getString(R.string.ip_select_complete, imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
    }

    /**
     * Binds the views and listeners, sets up a three-column grid with 2 dp spacing, and either
     * starts loading images or asks for storage access. The adapter is created empty and is
     * attached to the list only once folders arrive.
     */
    private void init() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rcv);
        toolBar = findViewById(R.id.top_bar);
        tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 每个Item之间的分割线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(this, 2)));
        mImageRecycleViewAdapter = new ImageRecycleViewAdapter(this, null);
        // Runtime permission checks apply only above Jelly Bean; older devices load images
        // straight away.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) { //权限判断
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 有存储权限
                new ImageDataSource(this, null, this);  //加载所有的图片
            } else {
                // After a grant, the load is retried from onRequestPermissionsResult; on denial
                // the grid is left without an adapter.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        } else {
            new ImageDataSource(this, null, this);  //加载所有的图片
        }
    }

    /**
     * 检查权限
     *
     * @param permission 要检查的权限
     * @return true 已有权限
     */
    public boolean checkPermission(@NonNull String permission) {
        boolean hasPermission = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, which matches the single permission each request
        // asks for; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSION_STORAGE) {
                // Re-arms isFirst because the permission dialog pauses the activity, and onPause
                // cleared the flag.
                isFirst = true;
                new ImageDataSource(this, null, this);  //加载所有的图片
            } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
                imagePicker.takePicture(this, 1001);
            }
        }
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> folders) {
        // Results that arrive after a pause are ignored, so a late load does not replace what is
        // already shown.
        if (isFirst) {
            imageFolders = folders;
            // Shares the folders with the picker, where ImagePreviewActivity reads the first
            // folder's images.
            imagePicker.setmImageFolders(folders);
            // With no folders the grid is shown empty and no click listener is set, so there is
            // nothing to open.
            if(folders.size() ==0){
                mRecyclerView.setAdapter(mImageRecycleViewAdapter);
                mImageRecycleViewAdapter.refreshData(null);
            }else{
                mRecyclerView.setAdapter(mImageRecycleViewAdapter);
                mImageRecycleViewAdapter.setOnImageItemClickListener(this);
                // Only the first folder is shown; ImagePreviewActivity indexes into the same list.
                mImageRecycleViewAdapter.refreshData(folders.get(0).images);

            }
        }
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        // The button is enabled only while at least one image is selected; with none, it reverts
        // to a plain label and is disabled.
        if (imagePicker.getSelectImageCount() > 0) {
            tvComplete.setText(getString(R.string.ip_select_complete, imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
            tvComplete.setEnabled(true);

        } else {
            tvComplete.setText("完成");
            tvComplete.setEnabled(false);
        }
        // When the picker shows a camera cell at adapter position 0, the scan starts at 1. The
        // first cell whose path equals the changed item's path is redrawn, and the loop then
        // stops; with the camera shown, the image at folder index 4 sits in cell 5.
        for (int i = imagePicker.isShowCamera()?1:0; i < mImageRecycleViewAdapter.getItemCount(); i++) {
            if (mImageRecycleViewAdapter.getItem(i).path != null && mImageRecycleViewAdapter.getItem(i).path.equals(item.path)) {
                mImageRecycleViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the camera request code used in onCreate and in onRequestPermissionsResult.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            //发送广播通知图片增加了
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            //根据绝对路径和文件名创建图片项
            String itemPath = imagePicker.getTakeImageFile().getAbsolutePath();
            String itemName = imagePicker.getTakeImageFile().getName();
            // Builds an item from the captured file and adds it to the shared selection, so that
            // the whole selection is returned, not just the photo.
            ImageItem mImageItem = new ImageItem();
            mImageItem.path = itemPath;
            mImageItem.name = itemName;
            imagePicker.addSelectedImageItem(0, mImageItem, true);
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", (Serializable) imagePicker.getmSelectedImages());
            // 1004 is the result code that every exit carrying a selection uses here.
            setResult(1004, intent);
            finish();
        }
        // 1003 is the preview request started in onImageItemClick; on RESULT_OK the shared
        // selection is returned as it stands.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", (Serializable) imagePicker.getmSelectedImages());
            setResult(1004, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_complete:
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", (Serializable) imagePicker.getmSelectedImages());
                setResult(1004, intent);
                finish();
                break;

        }
    }
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        //根据是否有相机按钮确定位置
        position = imagePicker.isShowCamera() ? position - 1 : position;
        // For example, with the camera cell shown, tapping adapter position 3 opens the preview at
        // index 2 of the first folder's images.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("selected_image_position", position);
        // The selection is also passed as an extra, although the preview reads it from the picker
        // itself.
        intent.putExtra("extra_result_items", (Serializable) imagePicker.getmSelectedImages());
        startActivityForResult(intent, 1003);  //如果是预览，回来直接返回，所以立即关闭界面
    }
}
