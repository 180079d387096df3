/*
 * Base activity for screens that collect and upload photos. It keeps a PhotoController holding the
 * selected images, a grid whose adapter the subclass supplies, and the pending camera output file.
 * Photos come from the camera via takePhoto, come from the picker via getGalleryPicture, or are
 * edited in PhotoViewerActivity. Each of these returns through onActivityResult, which swaps or
 * updates the controller and calls photoControllerChanged. Subclasses must call
 * initPhotoController and initBaseView after onCreate and before the grid's click handlers or the
 * upload helpers are used, since all of those read mPhotoController.
 */
package com.beldarex.service.module.photoup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.config.urlbridge.ImageShowBridge;
import com.beldarex.service.module.photoup.photopick.PhotoViewerActivity;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.PhotoController;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.Network;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.io.File;

/**
 * 类的描述 所有关于图片上传的Activity的父类
 */
public abstract class BasePhotoUploadActivity extends ActionBarActivity {

    /**
     * Request codes routed by onActivityResult for the viewer, the picker and the camera.
     */
    public static final int IMAGE_DETAIL_CODE = 101;
    public static final int IMAGE_REQUEST_CODE = 102;
    public static final int CAMERA_PHOTO = 103;
    /**
     * FLOW_ALERT is the KB estimate above which the confirmation dialog appears; MAX_IMAGE_NUM is
     * the default controller capacity.
     */
    public static final int FLOW_ALERT = 1000;
    public static final int MAX_IMAGE_NUM = 10;
    public DisplayMetrics dm;

    /**
     * 添加图片按钮的长度
     */
    private int mGridItemWidth;
    private PhotoController mPhotoController;
    private File mPhotoFile;
    private GridView mGridView;
    private BaseAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dm = new DisplayMetrics();
        // Metrics are read once here; for example, widthPixels 1080 at density 3 gives (1080 - 30)
        // / 3 = 350 pixels per grid item.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 图片的宽度为屏幕的1/3，减去 10dp 的marginlayout
        mGridItemWidth = (int) ((dm.widthPixels - 10 * dm.density) / 3);
    }


    /**
     * Must run after onCreate. A null adapter from createAdapter is logged but still set, and
     * adapterViewNotify then skips updates.
     */
    public void initBaseView() {
        setContentView(R.layout.my_image_home);
        mGridView = (GridView) findViewById(R.id.gv);
        mGridView.setOnItemLongClickListener(longClickListener);
        mGridView.setOnItemClickListener(getOnItemClickListener());
        mAdapter = createAdapter();
        if (mAdapter == null) {
            LogCat.e(this.getClass().getSimpleName(), this.getClass().getSimpleName() + " --> " + "basephotouploadactivity.java" + " 中图片gridview的baseadapter == null");
        }
        mGridView.setAdapter(mAdapter);
    }

    public void initPhotoController() {
        initPhotoController(MAX_IMAGE_NUM);
    }

    /**
     * Replaces any existing controller reference with a fresh one.
     */
    public void initPhotoController(int maxNum) {
        mPhotoController = new PhotoController(maxNum);
    }

    public int getGridItemWidth() {
        return mGridItemWidth;
    }

    /**
     * 拍出图片来
     */
    public void takePhoto(int requestCode) {
        // The camera writes straight to mPhotoFile. onActivityResult acts on that file only when
        // requestCode is CAMERA_PHOTO, so callers should pass that code.
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotoFile = PhotoUpHelper.getCameraPhotoFile();
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        startActivityForResult(getImageByCamera, requestCode);
    }

    public File getTakePhotoFile() {
        return mPhotoFile;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * 从图库中获取图片
     */
    public void getGalleryPicture(int imageRequestCode) {
        // The current selection is sent as JSON under the photos key; onActivityResult reads the
        // answer back as a Serializable PhotoController under the same key.
        Bundle bundle = new Bundle();
        bundle.putString("photos", JsonHelper.getInstance().toJson(mPhotoController));
        URLBridge.withBridge(ImageShowBridge.PHOTO_PICKER)
                .withBundle(bundle)
                .requestCode(imageRequestCode)
                .bridge(mActivity);
    }

    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the viewer at the tapped position with the whole controller; edits return
            // under IMAGE_DETAIL_CODE.
            PhotoViewerActivity.runActivityForResult(mActivity, mPhotoController, position, false, IMAGE_DETAIL_CODE);
        }
    };

    protected AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press at index getCurrentSize, one past the last photo, is ignored (for
            // example, position 3 with three photos). Returning true consumes the press either
            // way.
            if (position != mPhotoController.getCurrentSize()) {
                removeImage(position);
            }
            return true;
        }
    };

    public PhotoController getPhotoController() {
        return mPhotoController;
    }

    /**
     * 使当前数据绑定的adapter数据变化
     */
    public void adapterViewNotify() {
        if (mAdapter == null) {
            LogCat.e(this.getClass().getSimpleName(), this.getClass().getSimpleName() + "basephotouploadactivity.java" + "中mdapter == null");
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 检查用户流量
     */
    public void checkMobileFlow(final MobileFlowListener flowListener) {
        // Network.getType values 1, 2 and 3 go through the size estimate; any other value passes
        // at once.
        int type = Network.getType(mActivity);
        if (type == 1 || type == 2 || type == 3) {
            // Reads the next photo to upload, then calls resetUploadIndex before the estimate is
            // made.
            String url = mPhotoController.getNextUpPhoto();
            mPhotoController.resetUploadIndex();
            showMobileFlow(url, flowListener);
        } else {
            flowListener.pass();
        }

    }

    private void showMobileFlow(String url, final MobileFlowListener flowListener) {
        int leftImageNum = mPhotoController.getWaitingUploadSize();
        // The estimate scales one sampled photo by the waiting count. Five waiting photos at 300
        // KB give 1500 KB, above FLOW_ALERT, so the dialog asks; three at 300 KB give 900 KB and
        // pass silently.
        int flow = leftImageNum * PhotoUpHelper.makeMaskFlow(url);
        if (flow > FLOW_ALERT) {
            // The first button calls cancel and the second calls pass, so one listener method runs
            // per choice.
            CommonDialogFactory.createDouble(this,"本次上传大概将消耗" + flow + "KB流量，是否继续",
                    "否", "是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flowListener.cancel();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flowListener.pass();
                        }
                    }
            ).show();
        } else {
            flowListener.pass();
        }
    }

    public interface MobileFlowListener {

        void pass();

        void cancel();
    }

    public interface UploadEndDialogListener {

        void exit();

        void stay();
    }

    public void openAllSuccessDialog(final UploadEndDialogListener endDialogListener) {
        CommonDialogFactory.createSingle(this,"图片上传完成","确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialogListener.exit();
            }
        }).show();
    }
    public void openNotAllSuccessDialog(final UploadEndDialogListener endDialogListener) {
        // Only the second button is given a listener, and it calls exit.
        CommonDialogFactory.createDouble(this,"未全部上传成功","取消","退出",null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialogListener.exit();
            }
        }).show();
    }

    /**
     * 从图库中获取照片
     */
    public void getPicture() {
        getGalleryPicture(IMAGE_REQUEST_CODE);
    }

    /**
     * 更新当前图片的List数组
     */
    public void updataPhotoController(PhotoController photoController) {
        // Replaces the reference without refreshing, so callers follow it with
        // photoControllerChanged.
        mPhotoController = photoController;
    }

    /**
     * 删除选择的item
     *
     * @param position
     */
    public void removeImage(final int position) {
        // Removal happens only when the dialog is confirmed, and photoControllerChanged follows so
        // the grid can refresh.
        CommonDialogFactory.createDouble(this,"去掉所选图片？","取消","是",null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoController.removeImage(position);
                photoControllerChanged();
            }
        }).show();
    }


    /**
     * 将文件添加到已选择的图片列表中，并更新列表
     */
    public void addPhoto2SelectedList() {
        // Nothing happens unless takePhoto has set a pending file.
        if (mPhotoFile == null) {
            return;
        }
        mPhotoController.addImage(mPhotoFile.getPath());
        photoControllerChanged();
        //通知图库更新
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(mPhotoFile));
        sendBroadcast(scanIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Viewer results replace the controller unconditionally; picker results replace it only
        // when resultCode is 11 and data is present.
        if (requestCode == IMAGE_DETAIL_CODE) {
            PhotoController tcbPhotoResultWrapper = (PhotoController) data.getSerializableExtra("photos");
            updataPhotoController(tcbPhotoResultWrapper);
            photoControllerChanged();

        } else if (requestCode == IMAGE_REQUEST_CODE) {
            if (resultCode == 11 &&
                    data != null) {
                PhotoController photoList = (PhotoController) data.getSerializableExtra("photos");
                updataPhotoController(photoList);
                photoControllerChanged();
            }
        } else if (requestCode == CAMERA_PHOTO) {
            // A successful capture is added to the list, and any other result deletes the unused
            // file. Clearing mPhotoFile afterwards stops a later result from reusing it.
            if (mPhotoFile != null) {
                if (resultCode == RESULT_OK) {
                    addPhoto2SelectedList();
                } else {
                    mPhotoFile.delete();
                }
                mPhotoFile = null;
            }
        }
    }

    /**
     * 当图片的Controller改变时触发
     */
    public abstract void photoControllerChanged();

    /**
     * 建立图片添加按钮对应的adapter
     */
    public abstract BaseAdapter createAdapter();


}
