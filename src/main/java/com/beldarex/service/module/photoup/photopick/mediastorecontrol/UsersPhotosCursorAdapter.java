/*
 * Binds a media store cursor of images into a photo grid. Each cell shows the file at the row's
 * data path and takes its checked state from the shared PhotoController. A tap on a cell opens the
 * bucket viewer at that photo's position. With the camera icon on, position 0 becomes a camera
 * tile that calls the PhotoCameraListen callback, and every other position maps to the cursor row
 * before it.
 */
package com.beldarex.service.module.photoup.photopick.mediastorecontrol;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.R;
import com.beldarex.service.module.photoup.photopick.PhotoPickerActivity;
import com.beldarex.service.module.photoup.photopick.PhotoViewerBucketActivity;
import com.beldarex.service.module.photoup.photopick.view.PhotoItemLayout;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.widget.aspectradio.RatioImageView;

import java.io.File;

public class UsersPhotosCursorAdapter extends ResourceCursorAdapter {
    private PhotoController mPhotoController;
    private PhotoCameraListen mPhotoCamera;
    /**
     * Off by default; getView, getItem, getItemId and getCount all branch on it to add or skip the
     * one-position shift.
     */
    private boolean isNeedCameraIcon=false;

    public UsersPhotosCursorAdapter(Context context,  Cursor c, PhotoController controller) {
        super(context, R.layout.item_grid_photo_user, c, 0);
        mPhotoController = controller;
    }
    public void setPhotoCameraListen(PhotoCameraListen listen) {
        this.mPhotoCamera = listen;
    }
    public void setNeedCameraIcon(boolean isNeedCameraIcon) {
        this.isNeedCameraIcon=isNeedCameraIcon;
    }

    public void setPhotoController(PhotoController controller) {
        mPhotoController = controller;
    }

    /**
     * Only cursor rows reach here, since the camera tile is built in getView. The controller is
     * set on every bind, so a recycled view holds the current one.
     */
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        PhotoItemLayout itemView = (PhotoItemLayout) view;
        RatioImageView imageView = itemView.getImageView();
        itemView.setController(mPhotoController);
        itemView.setShowCheckbox(true);
        // Stays null if the column read throws, and the checked state and tap handler below then
        // use that null path.
        String imagePath = null;
        try {
            imagePath = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            itemView.setImagePath(imagePath);

            File imageFile = new File(imagePath);
            // A path with no file behind it leaves this view empty.
            if (imageFile.exists()) {
                ImageLoader.getInstance().displayImageFileFitView(imageFile,
                        imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so even a row that failed to load gets its checked state from the
        // controller.
        itemView.setChecked(mPhotoController.isSelected(imagePath));
        final String finalImage = imagePath;
        itemView.setImageClickListen(new PhotoItemLayout.ImageClickListen() {
            @Override
            public void imageClickListen() {
                int position = mPhotoController.getBucketPosition(finalImage);
                // The cast needs mContext to be a PhotoPickerActivity, and the viewer reports back
                // under request code 101.
                PhotoViewerBucketActivity.runActivityForResult((PhotoPickerActivity) mContext, mPhotoController, position, false, true, 101);
            }

        });


    }

    public interface PhotoCameraListen{
        void onPhotoCamera();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        if (!isNeedCameraIcon) {
            return super.getView(position, convertView, parent);
        }
        // 首个位置显示拍照入口，其余位置对应游标中的前一项
        if (position == 0) {
            // Inflated fresh on each call and ignores convertView, with the checkbox hidden and no
            // image path set.
            final PhotoItemLayout itemView = (PhotoItemLayout)
                    ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_grid_photo_user, parent, false);
            itemView.setShowCheckbox(false);
            itemView.getImageView().setImageResource(R.drawable.icon_pic_camera);
            itemView.setImageClickListen(new PhotoItemLayout.ImageClickListen() {
                @Override
                public void imageClickListen() {

                    // Taps do nothing until setPhotoCameraListen supplies a listener.
                    if (mPhotoCamera != null) {
                        mPhotoCamera.onPhotoCamera();
                    }

                }
            });
            return itemView;

        } else {
            // Example: grid position 3 shows cursor row 2.
            return super.getView(position - 1, convertView, parent);
        }

    }

    @Override
    public Object getItem(int position) {
        if (!isNeedCameraIcon) {
            return super.getItem(position);
        }
        // The camera tile has no cursor row, so it yields null here and id 0 in getItemId.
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
        // Example: 10 cursor rows give 11 grid cells, with the camera tile first.
        return super.getCount() + 1;
    }
}
