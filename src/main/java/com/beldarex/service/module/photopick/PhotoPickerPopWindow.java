/*
 * Shows a full-width bottom pop-up offering take photo, pick from album and cancel. The
 * constructor inflates the layout, routes the three buttons' clicks to onClick, then sets size,
 * focus, animation and background. Take and pick only forward to listeners registered through the
 * setters, while cancel dismisses. When a background container was passed in, the show methods
 * raise and reveal it through UiKit, and dismiss hides it again before the window closes.
 */
package com.beldarex.service.module.photopick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldarex.R;
import com.qualerel.utils.ui.UiKit;

/**
 * 选择照片&拍照 PopWindow
 */
public class PhotoPickerPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * Optional backdrop container supplied by the caller; when it is null, showing and dismissing
     * leave the surrounding views untouched.
     */
    private ViewGroup ll_popup_bg;


    public PhotoPickerPopWindow(Context mContext, ViewGroup popup_bg_container){
        super(mContext);
        this.context = mContext;
        this.ll_popup_bg = popup_bg_container;

        // The view must exist before setPopupWindowProperties, which installs it as the content
        // view.
        View view = initView();
        setPopupWindowProperties(view);//设置属性
    }


    private void setPopupWindowProperties(View view){
		/*
		 * 给PopupWindow设置好宽度，高度，背景选择器
		 */
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable, together with the non-null background set below, lets the back key and
        // outside touches close the window, and those closes go through the overridden dismiss.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottomTravel);
        setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(android.R.color.transparent)));
    }

    private View initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.photo_picker_pop,null);

        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tv_pick_photo = (TextView) view.findViewById(R.id.tv_pick_photo);
        TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);

        tv_take_photo.setOnClickListener(this);
        tv_pick_photo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Take and pick leave the window open, and with no listener registered their click does
        // nothing.
        switch(v.getId()){
            case R.id.tv_take_photo:
                // 拍照
                if (takePhotoListener != null){
                    takePhotoListener.takePhoto();
                }
                break;
            case R.id.tv_pick_photo:
                // 从相册里面取照片
                if (selectPhotoListener != null){
                    selectPhotoListener.selectPhoto();
                }
                break;
            case R.id.tv_cancel:
                // 取消，关闭窗口
                dismiss();
                break;
        }

    }

    // 展示窗口的几种方法
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (ll_popup_bg != null){
            // Raised first so the backdrop draws above its siblings before the window appears.
            ll_popup_bg.bringToFront();
            UiKit.showPopBg(ll_popup_bg);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (ll_popup_bg != null){
            ll_popup_bg.bringToFront();
            UiKit.showPopBg(ll_popup_bg);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Hiding the backdrop here covers every closing path, including the cancel button.
        if (ll_popup_bg != null) {
            UiKit.dismissPopBg(ll_popup_bg);
        }
        super.dismiss();
    }

    /*******************************************************
     * 监听
     * *****************************************************
     */
    /** 拍照监听 */
    public TakePhotoClickListener takePhotoListener;
    /** 从相册中选取 监听 */
    public SelectPhotoClickListener selectPhotoListener;

    /** 注册 拍照 监听 */
    public void setTakePhotoClickListener(TakePhotoClickListener takePhotoClickListener){
        // Replaces any earlier listener; passing null turns the take-photo button into a no-op.
        takePhotoListener = takePhotoClickListener;
    }
    /** 拍照监听 */
    public interface TakePhotoClickListener{
        void takePhoto();
    }

    /** 注册 从相册中选取 监听*/
    public void setSelectPhotoClickListener(SelectPhotoClickListener selectPhotoClickListener){
        selectPhotoListener = selectPhotoClickListener;
    }
    /** 从相册中选取 监听*/
    public interface SelectPhotoClickListener{
        void selectPhoto();
    }

}
