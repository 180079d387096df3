/*
 * Builds a bottom-anchored DimPopupWindow with four actions (camera, album, cancel, save) and
 * forwards each tap to an OnHeadPortraitOperate listener. The constructor inflates the layout and
 * wires the clicks before wrapping the view in the popup. showWindow then displays the popup over
 * a root view. Whether a tap closes the window is left to the listener's boolean answer.
 */
package com.beldarex.service.module.photopick.operator;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.qualerel.widget.popupwindow.DimPopupWindow;

/**
 * 修改头像的PopupWindow
 */
public class HeadPortraitWindowUtil implements View.OnClickListener {
    private Context mContext;
    private View contentView;

    private TextView tv_camera;
    private TextView tv_album;
    private TextView tv_cancel;
    private TextView tv_save;

    private DimPopupWindow popupWindow;

    private OnHeadPortraitOperate operateListener;

    public HeadPortraitWindowUtil(Context context) {
        mContext = context;
        inflateContentView();
        initView();
    }

    public void setOperateListener(OnHeadPortraitOperate operateListener) {
        this.operateListener = operateListener;
    }

    private void inflateContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.account_alter_head_window_layout, null);
        tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_save = (TextView) contentView.findViewById(R.id.tv_save);

        // All four buttons share this one handler, and onClick tells them apart by reference.
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    private void initView() {
        // Full width and content height, pinned to the bottom of a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
        popupWindow = new DimPopupWindow(mContext);
        popupWindow.setContentView(contentView);
    }


    /**
     * Each callback returns true to close the popup or false to keep it open; with no listener
     * set, no tap closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_camera) {
            if (operateListener != null && operateListener.onTakePhoto()) {
                popupWindow.dismiss();
            }
        } else if (v == tv_album) {
            if (operateListener != null && operateListener.onPickPhoto()) {
                popupWindow.dismiss();
            }
        } else if (v == tv_cancel) {
            if (operateListener != null && operateListener.onCancel()) {
                popupWindow.dismiss();
            }
        } else if (v == tv_save) {
            if (operateListener != null && operateListener.onSavePhoto()) {
                popupWindow.dismiss();
            }

        }
    }

    /**
     * 显示头像修改窗口
     *
     * @param root
     */
    public void showWindow(View root) {
        // This guard keeps a second call from showing the popup again while it is already up.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Callbacks for the four buttons; each return value decides whether the popup is dismissed.
     */
    public interface OnHeadPortraitOperate {
        boolean onTakePhoto();
        boolean onPickPhoto();
        boolean onSavePhoto();
        boolean onCancel();
    }
}
