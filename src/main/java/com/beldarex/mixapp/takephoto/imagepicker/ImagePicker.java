/*
 * Holds the picker state the adapters share through the one instance from getInstance: image
 * loader, selection limit, camera switch, loaded folders, selected images and the last photo file.
 * Callers read and change it directly, so a value set once stays for later users until it is
 * reset. Selection changes go through addSelectedImageItem, which updates the list and then
 * notifies each registered listener. takePicture records the target file before starting the
 * camera, so getTakeImageFile is read after the result returns.
 */
package com.beldarex.mixapp.takephoto.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.beldarex.mixapp.takephoto.bean.ImageFolder;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imageloader.ImageLoader;
import com.beldarex.mixapp.takephoto.util.ProviderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的共享状态：已选图片、上限、相册文件夹、拍照文件，以及选中变化的监听
 */
public class ImagePicker {
    /**
     * Created when the class loads; every getInstance call returns this object.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader mImageLoader;
    /**
     * The default of 9 applies until setSelectLimit is called.
     */
    private int selectLimit = 9;
    private boolean showCamera;
    private File takeImageFile;
    private List<ImageFolder> mImageFolders = new ArrayList<>();
    private List<ImageItem> mSelectedImages = new ArrayList<>();
    /**
     * Listeners stay registered until removed, so each add needs a matching remove to keep stale
     * listeners from being called.
     */
    private final List<OnImageSelectedListener> mListeners = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getmImageLoader() {
        return mImageLoader;
    }

    public void setmImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public List<ImageFolder> getmImageFolders() {
        return mImageFolders;
    }

    public void setmImageFolders(List<ImageFolder> imageFolders) {
        mImageFolders = imageFolders;
    }

    /**
     * Returns the live list, so a caller's changes to it change the selection directly.
     */
    public List<ImageItem> getmSelectedImages() {
        return mSelectedImages;
    }

    /**
     * 以给出的图片为已选（null 为清空）
     */
    public void setmSelectedImages(List<ImageItem> selectedImages) {
        // Copies the given list, so later edits to it do not change the selection.
        mSelectedImages = selectedImages == null ? new ArrayList<ImageItem>() : new ArrayList<>(selectedImages);
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        // Matching uses ImageItem.equals, so an item whose path is the same ignoring case counts
        // as selected.
        return mSelectedImages.contains(item);
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 选中（isAdd）或取消选中一张图片，并通知监听者
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        // Adding an item already present leaves a single copy, yet the listeners are still
        // notified.
        if (isAdd) {
            if (!mSelectedImages.contains(item)) {
                mSelectedImages.add(item);
            }
        } else {
            // Removes the first item equal by path and does nothing when none is present.
            mSelectedImages.remove(item);
        }
        // Iterates over a copy so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnImageSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onImageSelected(position, item, isAdd);
        }
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * 拍照：照片存入相册目录下的新文件，结果以 requestCode 返回
     */
    public void takePicture(Activity activity, int requestCode) {
        // The app-specific external pictures directory, not the shared gallery.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond time in the name gives each capture its own file.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content URI from the FileProvider named by ProviderUtil rather
        // than a file URI.
        Uri uri = FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 让系统相册收录新拍的照片
     */
    public static void galleryAddPic(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scanner is given a file URI for the file. It is only broadcast, so no result comes
        // back.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }
}
