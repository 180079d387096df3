/*
 * Lets an H5 page pick images and either hand back their local paths or upload them.
 * runActivityForResult packs the options into extras, onCreate sets the pick limit on the shared
 * ImagePicker and opens ImageGridActivity, and onActivityResult reads the picked items and chooses
 * a branch. Uploads run one at a time. Each request's callback starts the next index, whatever the
 * outcome. Past the last image, the collected URLs are returned and the activity finishes.
 */
package com.beldarex.service.module.webapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldarex.entity.reqbody.CommonUpLoadReqBody;
import com.beldarex.entity.resbody.CommonUpLoadResBody;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.library.network.webservice.BusinessTravelParameter;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * H5 的 upload_photo（uploadType 1、2、3）：选择至多 count 张图片；uploadType 2 或不要求上传（upToServer 非 "1"）时
 * 以 selectPicList 返回本地路径，否则逐张上传，以 successImgUrl 返回上传成功的地址
 */
public class WeishequPhotoUploadActivity extends BaseActivity {
    private static final String EXTRA_COUNT = "count";
    private static final String EXTRA_PROJECT_TAG = "projectTag";
    private static final String EXTRA_SELECTED = "selectedPics";
    private static final String EXTRA_UPLOAD_TYPE = "uploadType";
    private static final String EXTRA_UP_TO_SERVER = "upToServer";
    private static final String EXTRA_TITLE = "title";
    /**
     * Request code of the image grid. A result with any other request code closes this activity in
     * onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Filled by the upload callbacks in image order, and only with answers that carry a non-empty
     * fileUrl. For example, three images where the second fails give two URLs.
     */
    private final ArrayList<String> successImgUrl = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    /**
     * @param selectedPics 已选图片的本地路径，可为 null
     * @param title        上传中的提示，null 时用默认提示
     */
    public static void runActivityForResult(Activity activity, int count, String projectTag, int requestCode,
                                            ArrayList<String> selectedPics, String uploadType, String upToServer, String title) {
        Intent intent = new Intent(activity, WeishequPhotoUploadActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_PROJECT_TAG, projectTag);
        intent.putExtra(EXTRA_SELECTED, selectedPics);
        intent.putExtra(EXTRA_UPLOAD_TYPE, uploadType);
        intent.putExtra(EXTRA_UP_TO_SERVER, upToServer);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 5 when the caller put no count extra.
        ImagePicker.getInstance().setSelectLimit(getIntent().getIntExtra(EXTRA_COUNT, 5));
        ArrayList<ImageItem> selected = new ArrayList<>();
        // Null when the caller passed no selection, so the grid gets an empty list.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (paths != null) {
            for (String path : paths) {
                ImageItem item = new ImageItem();
                item.path = path;
                selected.add(item);
            }
        }
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, (Serializable) selected);
        // Only a fresh start launches the grid. After recreation the earlier launch's result is
        // still pending, and a second launch would stack another grid.
        if (savedInstanceState == null) {
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or with another request code, ends the activity without calling
        // setResult.
        if (requestCode != REQUEST_PICK || data == null) {
            finish();
            return;
        }
        List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        // Local paths are returned when uploadType is "2" or upToServer is anything but "1", null
        // included. For example, uploadType "1" with upToServer null returns paths, while
        // uploadType "3" with upToServer "1" uploads.
        if ("2".equals(getIntent().getStringExtra(EXTRA_UPLOAD_TYPE)) || !"1".equals(getIntent().getStringExtra(EXTRA_UP_TO_SERVER))) {
            ArrayList<String> selectPicList = new ArrayList<>();
            for (ImageItem image : images) {
                selectPicList.add(image.path);
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectPicList", selectPicList));
            finish();
            return;
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mLoadingDialog = new LoadingDialog(this);
        // A null or empty title shows the default upload text.
        mLoadingDialog.setLoadingText(TextUtils.isEmpty(title) ? "正在上传图片" : title);
        mLoadingDialog.show();
        upload(images, 0);
    }

    private void upload(final List<ImageItem> images, final int index) {
        // Past the last image, the dialog opened in onActivityResult is dismissed and
        // successImgUrl is returned as it stands, even if empty because every upload failed.
        if (index >= images.size()) {
            mLoadingDialog.dismiss();
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("successImgUrl", successImgUrl));
            finish();
            return;
        }
        CommonUpLoadReqBody reqBody = new CommonUpLoadReqBody();
        reqBody.fileName = images.get(index).name;
        // The request carries the image's name and the string TmcUtils.getCompressBitmapStr builds
        // from its path.
        reqBody.base64Code = TmcUtils.getCompressBitmapStr(images.get(index).path);
        sendRequest(RequesterFactory.create(new WebService(BusinessTravelParameter.COMMON_UPLOAD_IMAGE), reqBody, CommonUpLoadResBody.class),
                new IRequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        // A missing body or an empty fileUrl still moves on; that image just adds
                        // no URL.
                        CommonUpLoadResBody resBody = (CommonUpLoadResBody) jsonResponse.getPreParseResponseBody();
                        if (resBody != null && !TextUtils.isEmpty(resBody.fileUrl)) {
                            successImgUrl.add(resBody.fileUrl);
                        }
                        upload(images, index + 1);
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        // Business errors, like network errors below, skip the image instead of
                        // stopping the chain.
                        upload(images, index + 1);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        upload(images, index + 1);
                    }
                });
    }
}
