package com.beldarex.trip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.AddTripReqBody;
import com.beldarex.mixapp.network.res.AddTripResBody;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.widget.DatePickerPopupWindow;
import com.blankj.utilcode.util.SPUtils;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.UiKit;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 图片记录行程事项：文字、所选或拍摄的图片、开始与结束时间、全天，保存为新的自建行程
 */
@RuntimePermissions
public class ImageTripActivity extends ActionBarActivity {
    private static final int REQUEST_IMAGES = 100;
    private static final int MAX_LENGTH = 200;

    EditText etTripContent;
    TextView tvTextLength;
    TextView tvAddImage;
    LinearLayout llIamges;
    LinearLayout llPopBg;
    TextView tvStartTime;
    RelativeLayout rlStartTime;
    TextView tvEndTime;
    RelativeLayout rlEndTime;
    Switch allDaySwitch;

    private Unbinder unbinder;
    private boolean isAllDay;
    private Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private List<ImageItem> images = new ArrayList<>();
    private final ArrayList<FileItemObj> uploadedFiles = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_trip_activity);
        unbinder = ButterKnife.bind(this);
        setTitle("行程事项");
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        startTime = BusinessTravelUtils.getCurrentTime(isAllDay);
        endTime.setTimeInMillis(startTime.getTimeInMillis() + 60 * 60 * 1000);
        updateTime();
        tvTextLength.setText(etTripContent.length() + "/" + MAX_LENGTH);
        etTripContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextLength.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        allDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAllDay = isChecked;
                updateTime();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
    }

    private void updateTime() {
        SimpleDateFormat format = new SimpleDateFormat(isAllDay ? "yyyy.MM.dd  EE" : "yyyy.MM.dd  EE  HH:mm", Locale.getDefault());
        tvStartTime.setText(format.format(new Date(startTime.getTimeInMillis())));
        tvEndTime.setText(format.format(new Date(endTime.getTimeInMillis())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_image:
                ImageTripActivityPermissionsDispatcher.takeImagesWithPermissionCheck(this);
                break;
            case R.id.rl_start_time:
                selectTime(true);
                break;
            case R.id.rl_end_time:
                selectTime(false);
                break;
            default:
                break;
        }
    }

    private void selectTime(final boolean isStart) {
        DatePickerPopupWindow pickerPop = new DatePickerPopupWindow(this, isStart, llPopBg, isStart ? startTime : endTime,
                BusinessTravelUtils.createTimeLimit(startTime, isStart, true),
                BusinessTravelUtils.createTimeLimit(startTime, isStart, false));
        pickerPop.setIsAllDay(isAllDay);
        pickerPop.setOnDateTimeSetListener(new DatePickerPopupWindow.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(String time, long timeMillis, boolean start) {
                (start ? startTime : endTime).setTimeInMillis(timeMillis);
                if (endTime.before(startTime)) {
                    endTime.setTimeInMillis(isAllDay ? timeMillis : Math.min(timeMillis + 60 * 60 * 1000, BusinessTravelUtils.getMaxTimeMillis()));
                }
                updateTime();
            }
        });
        pickerPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGES && resultCode == 1004 && data != null) {
            images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
            llIamges.removeAllViews();
            for (ImageItem image : images) {
                TextView name = new TextView(this);
                name.setText(image.name);
                llIamges.addView(name);
            }
        }
    }

    /**
     * 上传所选图片（依次），全部完成后提交行程
     */
    private void save() {
        String content = etTripContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UiKit.showToast("请输入行程内容", this);
            return;
        }
        mLoadingDialog.show();
        uploadedFiles.clear();
        QuickRecActivity.uploadImages(this, images, 0, uploadedFiles, () -> submit(content), this::fail);
    }


    private void submit(String content) {
        AddTripReqBody reqBody = new AddTripReqBody();
        reqBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
        reqBody.desc = content;
        reqBody.fullDayFlag = isAllDay ? 1 : 0;
        reqBody.startTime = BusinessTravelUtils.formatCommonTime(startTime.getTimeInMillis(), isAllDay, true);
        reqBody.endTime = BusinessTravelUtils.formatCommonTime(endTime.getTimeInMillis(), isAllDay, false);
        reqBody.files = new ArrayList<>(uploadedFiles);
        sendRequest(RequesterFactory.create(new WebService(RequestParam.CREATE_FILE_ITINERARY), reqBody, AddTripResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoadingDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                fail(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                fail(errorInfo.getDesc());
            }
        });
    }

    private void fail(String desc) {
        mLoadingDialog.dismiss();
        UiKit.showToast(desc, this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void takeImages() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, (Serializable) images);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void takePhotoWithoutMask() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationForWriteStorage(PermissionRequest request) {
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForWriteStorage() {
        UiKit.showToast("没有存储权限，无法选择图片", this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        UiKit.showToast("没有相机权限，无法拍照", this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForWriteStorage() {
        UiKit.showToast("请在设置中开启存储权限", this);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        UiKit.showToast("请在设置中开启相机权限", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageTripActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
