/*
 * Shows the user's chosen photos in a four-column grid and uploads them to a web service one at a
 * time. The add tile opens a chooser, then ImageGridActivity, and the returned items replace the
 * grid's list. The upload button marks each selected image, shows an UpLoadDialogFragment, and
 * starts a chain. A pool thread compresses one image and posts it to mHandler, and each request
 * callback starts the next index until every image has an outcome. The dialog's onCancle callback
 * then cancels, closes, or returns the successful responses as JSON. The shared ImagePicker
 * singleton's selected list is the list the upload reads, and back, cancel and destroy all clear
 * it.
 */
package com.beldarex.mixapp.takephoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.entity.reqbody.UploadReqBody;
import com.beldarex.mixapp.entity.resbody.UploadResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.takephoto.adapter.ImagePickerAdapter;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imageloader.PicassoImageLoader;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.util.Utils;
import com.beldarex.mixapp.takephoto.view.GridSpacingItemDecoration;
import com.beldarex.mixapp.utils.JsonUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.mixapp.utils.ThreadPoolProxy;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ImageShowActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,View.OnClickListener,UpLoadDialogFragment.OnUploadListener{
    /**
     * List most recently returned by the picker screen; it is passed back to that screen under
     * "IMAGES" each time it opens.
     */
    List<ImageItem> images = new ArrayList<>();

    ImagePicker imagePicker;
    RecyclerView recyclerView;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onItemClick reacts only when the adapter reports this position; any other position is
     * ignored.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 当前选中的图片集合
     */
    List<ImageItem> selImageList;
    ImagePickerAdapter mImagePickerAdapter;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private View mView;
    private RelativeLayout rlBack;
    private TextView tvLeft;
    private TextView tvRight;

    UpLoadDialogFragment mUpLoadDialogFragment;

    Runnable mRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show_layout);
        initImagePicker();
        initWidget();
    }

    /**
     * Counts finished requests of any outcome. Because uploads run strictly one after another, it
     * is also the index of the next image to send.
     */
    int totalUpload = 0;
    /**
     * Holds only successful responses. Its size is the success count in the summary, and it is
     * what gets serialized on confirm.
     */
    List<UploadResBody> uploadResBodyList = new ArrayList<>();
    List<File> fileList = new ArrayList<>();
    /**
     * Checked by the worker before posting and by the handler before sending a request, so once it
     * is set no new request starts.
     */
    boolean cancled;
    /**
     * Key of the request in flight, kept so that cancel and onDestroy can pass it to
     * cancelRequest.
     */
    String requestKey= "";

    private void initWidget() {
        mView = findViewById(R.id.top_bar);
        tvLeft = mView.findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.GONE);
        tvRight = (TextView) mView.findViewById(R.id.tv_complete);
        tvRight.setText("上传");
        tvRight.setOnClickListener(this);
        rlBack = (RelativeLayout) mView.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        selImageList = new ArrayList<>();
        // The adapter is given the same selImageList object that onActivityResult later clears and
        // refills, with the picker's selection limit as its cap.
        mImagePickerAdapter = new ImagePickerAdapter(this, selImageList, imagePicker.getSelectLimit());
        mImagePickerAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this,2)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mImagePickerAdapter);
    }

    private void initImagePicker() {
        // Singleton, so its selected-image list outlives this screen and must be cleared when the
        // user leaves.
        imagePicker = ImagePicker.getInstance();
        //设置图片加载类
        imagePicker.setmImageLoader(new PicassoImageLoader());

        imagePicker.setShowCamera(true);  //显示拍照按钮
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            SelectDialog dialog = new SelectDialog();
            dialog.show(getSupportFragmentManager(), "select");
            dialog.setOnSelectDialogListener(new SelectDialog.OnSelectDialogListener() {

                @Override
                public void onItemCLick(int position) {
                    // Both choices open ImageGridActivity with the current images and the same
                    // request code, so onActivityResult handles them the same way. Choice 0 also
                    // sets "TAKE" to open the camera directly.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(ImageShowActivity.this, ImageGridActivity.class);
                            intent.putExtra("IMAGES", (Serializable) images);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择
                            Intent intent1 = new Intent(ImageShowActivity.this, ImageGridActivity.class);
                            intent1.putExtra("IMAGES", (Serializable) images);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Accepts only result code 1004 for the select request. The returned list replaces the
        // whole selection, and a null list leaves the grid as it was.
        if (resultCode == 1004 && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images!=null){
                selImageList.clear();
                selImageList.addAll(images);
                mImagePickerAdapter.setImages(selImageList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                // Clears the singleton's selection so the next visit starts empty.
                imagePicker.clearSelectedImages();
                finish();
                break;
            case R.id.tv_complete:
                // The guard counts the picker's selection, not the grid's list.
                if (imagePicker.getSelectImageCount() <1){
                    ToastUtils.showShort("至少选择一张图片");
                    return;
                }
                // Resets the flag left over from an earlier cancel; without this, the worker and
                // the handler would drop every message of the new run.
                cancled = false;
                mUpLoadDialogFragment = new UpLoadDialogFragment();
                mUpLoadDialogFragment.setActivity(this);
                mUpLoadDialogFragment.setOnUploadListener(this);
                mUpLoadDialogFragment.show(getSupportFragmentManager(),"updownload");
                // The loop is bounded by selImageList but indexes the picker's list, so the
                // picker's list must be at least as long.
                for (int i = 0; i < selImageList.size(); i++) {
                    imagePicker.getmSelectedImages().get(i).upLoadResult = "1";
                }
                mImagePickerAdapter.setImages(imagePicker.getmSelectedImages());
                // Only image 0 is started here; each later image is started from the previous
                // request's callback.
                upLoadImage(0);
                tvRight.setTextColor(getColor(R.color.divider_ed));
                // Disabled so a second chain cannot start while one is running.
                tvRight.setEnabled(false);
                break;
            default:break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThreadUtils.getSinglePool().shutdown();
    }

    /**
     * Reads the file and base64-compresses it on the pool thread, not the main thread, then hands
     * the body to mHandler. mRunnable keeps only the latest task so it can be removed on cancel or
     * destroy.
     */
    private void upLoadImage(final int position) {
        mRunnable = new Runnable() {
            @Override
            public void run(){
                UploadReqBody mUploadReqBody = new UploadReqBody();
                mUploadReqBody.fileName = imagePicker.getmSelectedImages().get(position).name;
                mUploadReqBody.base64Code = TmcUtils.getCompressBitmapStr(imagePicker.getmSelectedImages().get(position).path);
                Message message = Message.obtain();
                message.obj = mUploadReqBody;
                // The body does not carry its index, so "what" tells the handler which picker item
                // to mark.
                message.what = position;
                if (!cancled){
                    mHandler.sendMessage(message);
                }
            }
        };
        threadPoolProxy.executeTask(mRunnable);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set first so that a runnable still running will not post. Then the request
        // is cancelled, queued messages are dropped, the task is removed and the selection is
        // cleared.
        cancled = true;
        cancelRequest(requestKey);
        mHandler.removeCallbacksAndMessages(null);
        threadPoolProxy.removeTask(mRunnable);
        imagePicker.clearSelectedImages();
    }
    private ThreadPoolProxy threadPoolProxy = new ThreadPoolProxy(1,1,3000);
    /**
     * A no-argument Handler binds to the looper of the constructing thread, here the main thread,
     * so the requests and all adapter and dialog updates run on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (cancled){
                return;
            }
            final UploadReqBody mUploadReqBody = (UploadReqBody) msg.obj;
            final int position = msg.what;
            requestKey = sendRequest(RequesterFactory.create(new WebService(RequestParam.UPLOAD_IMAGE), mUploadReqBody, UploadResBody.class),
                    new IRequestCallback() {
                        @Override
                        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                            UploadResBody mUploadResBody = (UploadResBody) jsonResponse.getPreParseResponseBody();
                            // Counted before the code check, so a reply whose code is not "0000"
                            // still counts as finished but not as a success.
                            totalUpload ++;
                            if(jsonResponse.getRspCode().equals("0000")){
                                imagePicker.getmSelectedImages().get(position).upLoadResult = "2";
                                uploadResBodyList.add(mUploadResBody);
                            }
                            mImagePickerAdapter.setImages(imagePicker.getmSelectedImages());
                            // With three images and one failure: after the third callback
                            // totalUpload is 3, which equals the count, so the summary reads two
                            // succeeded and one failed. Before that, totalUpload 1 shows "image 2"
                            // and uploads index 1.
                            if (totalUpload == imagePicker.getSelectImageCount()){
                                mUpLoadDialogFragment.pg.setVisibility(View.GONE);
                                mUpLoadDialogFragment.changeText("上传结束，本次上传成功"+uploadResBodyList.size()+"张图片,失败"+(imagePicker.getSelectImageCount() - uploadResBodyList.size())+"张图片","确定");
                            }else {
                                mUpLoadDialogFragment.changeText("正在上传第"+(totalUpload+1)+"张图片","取消");
                                upLoadImage(totalUpload);
                            }
                        }

                        @Override
                        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                            super.onBizError(jsonResponse, requestInfo);
                            // A business error counts as a failure. The item keeps the mark set
                            // before the run and adds no response.
                            totalUpload ++;
                            mImagePickerAdapter.setImages(imagePicker.getmSelectedImages());
                            if (totalUpload == imagePicker.getSelectImageCount()){
                                mUpLoadDialogFragment.pg.setVisibility(View.GONE);
                                mUpLoadDialogFragment.changeText("上传结束，本次上传成功"+uploadResBodyList.size()+"张图片,失败"+(imagePicker.getSelectImageCount() - uploadResBodyList.size())+"张图片","确定");
                            }else {
                                mUpLoadDialogFragment.changeText("正在上传第"+(totalUpload+1)+"张图片","取消");
                                upLoadImage(totalUpload);
                            }
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                            super.onError(errorInfo, requestInfo);
                            // A transport error is handled exactly like a business error: it
                            // counts as finished and failed, and the chain continues.
                            totalUpload ++;
                            mImagePickerAdapter.setImages(imagePicker.getmSelectedImages());
                            if (totalUpload == imagePicker.getSelectImageCount()){
                                mUpLoadDialogFragment.pg.setVisibility(View.GONE);
                                mUpLoadDialogFragment.changeText("上传结束，本次上传成功"+uploadResBodyList.size()+"张图片,失败"+(imagePicker.getSelectImageCount() - uploadResBodyList.size())+"张图片","确定");
                            }else {
                                mUpLoadDialogFragment.changeText("正在上传第"+(totalUpload+1)+"张图片","取消");
                                upLoadImage(totalUpload);
                            }
                        }
                    });
        }
    };

    @Override
    public void onCancle(int action) {
        // Action 1 is a cancel during the run. The summary is built before the selection is
        // cleared because both counts read the picker's list. Every image not yet uploaded counts
        // as failed.
        if (action == 1){
            // Switches the dialog so its next back press reports action 0.
            mUpLoadDialogFragment.setIsfinish();
            cancelRequest(requestKey);
            cancled = true;
            threadPoolProxy.removeTask(mRunnable);
            mUpLoadDialogFragment.changeText("上传结束，本次上传成功"+uploadResBodyList.size()+"张图片,失败"+(imagePicker.getSelectImageCount() - uploadResBodyList.size())+"张图片","确定");
            imagePicker.getmSelectedImages().clear();
            return;
        }
        // Action 0 is a back press after a cancel: it closes with RESULT_CANCELED and returns no
        // data.
        if (action == 0){
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Any other action, such as 2 from the confirm label, returns the successful responses as
        // JSON under "json". If serialization throws, an empty string is sent.
        Intent intent = new Intent();
        String jsonStr = "";
        try {
            jsonStr=JsonUtils.GoodIn2Json(uploadResBodyList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("json",jsonStr);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
