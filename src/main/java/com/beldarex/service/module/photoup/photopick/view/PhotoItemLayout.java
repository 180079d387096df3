/*
 * Grid cell for photo picking: shows an image with a checkable button over it. Clicking the button
 * toggles the cell's image path in the shared PhotoController, which holds the selection and its
 * limit. Clicking the image only forwards to an ImageClickListen callback and passes no path.
 * setController and setImagePath must be called before the button is clicked, and setChecked keeps
 * the local flag in step with the controller's selection when the cell is bound.
 */
package com.beldarex.service.module.photoup.photopick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.beldarex.R;
import com.beldarex.service.module.photopick.widget.CheckableImageView;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.PhotoController;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.aspectradio.RatioImageView;

public class PhotoItemLayout extends FrameLayout implements View.OnClickListener {

    private final RatioImageView mImageView;
    private final CheckableImageView mButton;
    /**
     * Local copy of the check state. onClick flips it after the controller changes, so it must
     * match the controller's selection for this path whenever the cell is bound.
     */
    private boolean mCheck;
    private Context mContext;
    private PhotoController mPhotoController;
    private String mImagePath;
    private ImageClickListen mImageClickListen;

    public PhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_grid_photo_internal, this);
        mImageView = (RatioImageView) findViewById(R.id.iv_photo);
        mImageView.setRatio(1);
        mButton = (CheckableImageView) findViewById(R.id.civ_button);
        mButton.setOnClickListener(this);
        //点击图片
        mImageView.setOnClickListener(this);
    }

    public RatioImageView getImageView() {
        return mImageView;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        if (showCheckbox) {
            mButton.setVisibility(VISIBLE);
        } else {
            mButton.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        mCheck = checked;
        // mCheck is stored even while the button is hidden, and setShowCheckbox(true) does not
        // push it to the button by itself.
        if (mButton.getVisibility() == View.VISIBLE)
            mButton.setChecked(checked);
    }

    public void setController(PhotoController photoController) {
        mPhotoController = photoController;
    }


    @Override
    public void onClick(View v) {
        if (mButton == v) {
            // Clicks that arrive before setImagePath are ignored.
            if (mImagePath != null) {
                if (mPhotoController.isSelected(mImagePath)) {
                    mPhotoController.removeImage(mImagePath);
                } else {
                    // When the limit is reached, the toast shows the controller's maximum and the
                    // method returns before setChecked, so the button state stays unchanged.
                    if (mPhotoController.capacityFull()) {
                        UiKit.showToast("最多选择" + mPhotoController.getMaxNum() + "张", mContext);
                        return;
                    }
                    mPhotoController.addImage(mImagePath);
                }
                setChecked(!mCheck);
            }
        } else if (mImageView == v) {
            if (null != mImageClickListen) {
                mImageClickListen.imageClickListen();
            }
        }
    }

    public void setImageClickListen(ImageClickListen imageClickListen) {
        mImageClickListen = imageClickListen;
    }

    public interface ImageClickListen {
        void imageClickListen();
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
}
