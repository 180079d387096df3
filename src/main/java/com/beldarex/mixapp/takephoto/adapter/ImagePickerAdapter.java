/*
 * Shows the images waiting to upload as a list of 80dp cells, each with the picture and a state
 * label. While fewer than the maximum are present, one add cell trails the images. The adapter
 * works on its own copy of the list, which setImages replaces whole. Clicks go to the listener
 * with the cell position, so the caller decides from that number whether to add or open an image.
 */
package com.beldarex.mixapp.takephoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传的图片：每格一张及其上传状态，未满上限时末尾一格“添加”（点击位置为 -1）
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final int maxImgCount;
    /**
     * Replaced by a fresh copy on each setImages; the caller's list is never changed here.
     */
    private List<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Because of the copy, later edits to the caller's list show only after the next
        // setImages.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell while below the maximum. Example: a maximum of 9 with 3 images gives 4
        // cells, the add cell at position 3. With 9 images there are exactly 9 cells and no add
        // cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 80)));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onBindViewHolder takes the picture as child 0 and the label as child 1, so this add
        // order must stay.
        cell.addView(new TextView(mContext));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup cell = (ViewGroup) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView state = (TextView) cell.getChildAt(1);
        // The add cell always sits right after the last image, so only a position equal to the
        // image count is the add cell.
        final boolean isAdd = position == mData.size();
        if (isAdd) {
            // Clears the picture because a recycled cell may still show an image from an earlier
            // binding.
            image.setImageDrawable(null);
            state.setText("添加");
        } else {
            ImageItem item = mData.get(position);
            ImagePicker imagePicker = ImagePicker.getInstance();
            // The loader takes an Activity, so with any other context the picture is not loaded.
            if (imagePicker.getmImageLoader() != null && mContext instanceof Activity) {
                imagePicker.getmImageLoader().displayImage((Activity) mContext, item.path, image, 0, 0);
            }
            // "1" shows uploading, "2" shows uploaded, and anything else, null included, shows
            // nothing.
            state.setText("1".equals(item.upLoadResult) ? "上传中" : "2".equals(item.upLoadResult) ? "已上传" : "");
        }
        // Fixed at bind time and captured by the click handler, so a tap reports the position of
        // this binding.
        final int clicked = isAdd ? -1 : position;
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clicked);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
