/*
 * Shows the album's images as a grid, with a leading camera cell when the shared ImagePicker says
 * so. Every position goes through getItem, which shifts by one when the camera cell is present, so
 * selection and clicks hit the right image. Selection itself lives in ImagePicker: each checkbox
 * reads its state from there and writes changes back through addSelectedImageItem. That method
 * checks no limit, so the limit check is done here. Tapping the camera cell starts a capture whose
 * result returns to mActivity with request code 1001.
 */
package com.beldarex.mixapp.takephoto.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.util.Utils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格：首格为拍照（显示相机时），其余每格一张图片，右上角勾选框选中或取消
 */
public class ImageRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;
    private final Activity mActivity;
    /**
     * The singleton is read on every call, so after a change to isShowCamera, notifyDataSetChanged
     * is needed for counts and view types to agree.
     */
    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private List<ImageItem> images;
    private OnImageItemClickListener listener;

    public ImageRecycleViewAdapter(Activity activity, List<ImageItem> images) {
        this.mActivity = activity;
        // A null list becomes an empty one so counts and lookups never see null. A given list is
        // kept as is, not copied.
        this.images = images == null ? new ArrayList<ImageItem>() : images;
    }

    public void refreshData(List<ImageItem> images) {
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 第 position 格的图片（拍照格为 null）
     */
    public ImageItem getItem(int position) {
        if (imagePicker.isShowCamera()) {
            // With the camera on, adapter position 1 is image 0, and position 0 has no image.
            return position == 0 ? null : images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        // For example, 20 images give 21 cells with the camera shown and 20 without it.
        return imagePicker.isShowCamera() ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return imagePicker.isShowCamera() && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Height is a third of the parent's width, e.g. 360 px for a 1080 px parent. Before the
        // parent is measured its width is 0, and 120dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : Utils.dp2px(mActivity, 120);
        FrameLayout cell = new FrameLayout(mActivity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(mActivity);
            camera.setText("拍照");
            cell.addView(camera);
        } else {
            ImageView image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // onBindViewHolder casts the image as child 0 and the checkbox as child 1, so this
            // order must stay. The camera cell has only a TextView.
            cell.addView(new CheckBox(mActivity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewGroup cell = (ViewGroup) holder.itemView;
        if (getItemViewType(position) == TYPE_CAMERA) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result comes back to mActivity's onActivityResult with request code
                    // 1001, and the photo is then at ImagePicker.getTakeImageFile.
                    imagePicker.takePicture(mActivity, 1001);
                }
            });
            // The camera cell has no image or checkbox child, so binding stops here before the
            // casts below.
            return;
        }
        final ImageItem item = getItem(position);
        ImageView image = (ImageView) cell.getChildAt(0);
        final CheckBox check = (CheckBox) cell.getChildAt(1);
        if (imagePicker.getmImageLoader() != null) {
            imagePicker.getmImageLoader().displayImage(mActivity, item.path, image, cell.getWidth(), cell.getWidth());
        }
        // Set on every bind because a recycled checkbox keeps the state of its previous image.
        check.setChecked(imagePicker.isSelect(item));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state. Only a new tick at the limit is refused: with a limit of 9 and 9
                // selected, a tenth tick is turned back off. Unticking is always allowed.
                if (check.isChecked() && imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
                    ToastUtils.showShort("最多选中" + imagePicker.getSelectLimit() + "张图片");
                    check.setChecked(false);
                    return;
                }
                // position is the adapter position, counting the camera cell, not the index into
                // images.
                imagePicker.addSelectedImageItem(position, item, check.isChecked());
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Gets the same adapter position; getItem(position) maps it back to the image.
                    listener.onImageItemClick(v, item, position);
                }
            }
        });
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }
}
