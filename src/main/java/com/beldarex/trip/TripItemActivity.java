/*
 * Holds the logic that quick-record and image-record trip screens share. A subclass binds the view
 * fields and then calls initTripItem. From there the time pickers, the all-day switch and the text
 * counter all read and write startTime, endTime and isAllDay. Tapping "完成" runs save, which checks
 * the text, shows a loading dialog and uploads the picked images one at a time, collecting their
 * URLs. It then submits a body from newSaveBody to saveParam, and both can be overridden to edit
 * an existing item. Success returns RESULT_OK and finishes; any failed request dismisses the
 * dialog and shows the server or network message.
 */
package com.beldarex.trip;

import android.content.Intent;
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
import android.widget.Switch;
import android.widget.TextView;

import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.entity.reqbody.UploadReqBody;
import com.beldarex.mixapp.entity.resbody.UploadResBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.AddTripReqBody;
import com.beldarex.mixapp.network.res.AddTripResBody;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.utils.TmcUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 行程事项（快速记录、图片记录）共有的部分：文字及其字数、开始与结束时间、全天，
 * 所选图片依次上传后在"完成"时保存行程
 */
abstract class TripItemActivity extends ActionBarActivity {
    /**
     * The request code the image picker must be started with, because showPickedImages accepts
     * results only for it.
     */
    static final int REQUEST_IMAGES = 100;
    /**
     * Shown as the counter's limit, e.g. "12/200" after 12 characters.
     */
    static final int MAX_LENGTH = 200;

    /**
     * Nothing in this class assigns these views; they must be set before initTripItem, which uses
     * each of them.
     */
    EditText etTripContent;
    TextView tvTextLength;
    LinearLayout llPopBg;
    TextView tvStartTime;
    TextView tvEndTime;
    Switch allDaySwitch;

    /**
     * Read by the display format, the picker's mode, the end-time correction and the submitted
     * flag and times.
     */
    boolean isAllDay;
    Calendar startTime = Calendar.getInstance();
    /**
     * Always changed in place through setTimeInMillis and never replaced.
     */
    final Calendar endTime = Calendar.getInstance();
    /**
     * Replaced wholesale by each picker result; empty means save submits straight away.
     */
    List<ImageItem> images = new ArrayList<>();
    /**
     * Collects the URLs returned by the uploads of one save, in the same order as images.
     */
    private final ArrayList<FileItemObj> uploadedFiles = new ArrayList<>();
    /**
     * Created in initTripItem, so the menu action must not run before that call.
     */
    private LoadingDialog mLoadingDialog;

    /** Once the views are bound: shows the times and the text's length, and follows the text and the all-day switch. */
    void initTripItem() {
        updateTime();
        // Counts any text already in the field, so a preset text starts as e.g. "35/200" rather
        // than "0/200".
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
                // The flag is updated before updateTime so the new format applies to both labels
                // at once.
                isAllDay = isChecked;
                updateTime();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
    }

    private void updateTime() {
        // The all-day pattern leaves out HH:mm, so switching all-day on hides the hours without
        // changing the stored times.
        SimpleDateFormat format = new SimpleDateFormat(isAllDay ? "yyyy.MM.dd  EE" : "yyyy.MM.dd  EE  HH:mm", Locale.getDefault());
        tvStartTime.setText(format.format(new Date(startTime.getTimeInMillis())));
        tvEndTime.setText(format.format(new Date(endTime.getTimeInMillis())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks to start save.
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

    /** The start or end time from the picker, shown over the anchor; an end before the start moves after it. */
    void selectTime(final boolean isStart, View anchor) {
        // Both pickers open on the current value. A start may range from now, an end from
        // startTime, and either may go up to getMaxTimeMillis.
        DatePickerPopupWindow pickerPop = new DatePickerPopupWindow(this, isStart, llPopBg, isStart ? startTime : endTime,
                BusinessTravelUtils.createTimeLimit(startTime, isStart, true),
                BusinessTravelUtils.createTimeLimit(startTime, isStart, false));
        pickerPop.setIsAllDay(isAllDay);
        pickerPop.setOnDateTimeSetListener(new DatePickerPopupWindow.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(String time, long timeMillis, boolean start) {
                (start ? startTime : endTime).setTimeInMillis(timeMillis);
                // If a new start passes the end, the end is moved. For a timed item, a start of
                // 10:00 against an end of 09:00 gives an end of 11:00, capped at the maximum. An
                // all-day item gets an end equal to the new start.
                if (endTime.before(startTime)) {
                    endTime.setTimeInMillis(isAllDay ? timeMillis : Math.min(timeMillis + 60 * 60 * 1000, BusinessTravelUtils.getMaxTimeMillis()));
                }
                updateTime();
            }
        });
        // llPopBg is handed to the popup above as its background; the popup itself is shown at the
        // bottom of the anchor's window.
        pickerPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** The images the picker gave back, listed by name; false when the result is not theirs. */
    @SuppressWarnings("unchecked")
    boolean showPickedImages(int requestCode, int resultCode, Intent data, LinearLayout list) {
        // Returning false lets the caller handle other request codes or results itself.
        if (requestCode != REQUEST_IMAGES || resultCode != 1004 || data == null) {
            return false;
        }
        // The new list replaces the earlier selection instead of being added to it.
        images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
        // The old names are removed first, so the list shows only the current selection.
        list.removeAllViews();
        for (ImageItem image : images) {
            TextView name = new TextView(this);
            name.setText(image.name);
            list.addView(name);
        }
        return true;
    }

    /** The item's text, or "" when there is none. */
    String content() {
        // Trimming makes a whitespace-only text count as empty, which save rejects.
        return etTripContent.getText().toString().trim();
    }

    /**
     * 上传所选图片（依次），全部完成后提交行程
     */
    private void save() {
        final String content = content();
        if (TextUtils.isEmpty(content)) {
            UiKit.showToast("请输入行程内容", this);
            return;
        }
        mLoadingDialog.show();
        // Cleared so a save retried after a failure does not carry URLs from the earlier attempt.
        uploadedFiles.clear();
        // Starts the upload chain at index 0; submit runs only after the last upload succeeds, or
        // at once when no images are picked.
        uploadImages(0, () -> submit(content));
    }

    /** Uploads the images from index on, one after another, then runs done. */
    private void uploadImages(final int index, final Runnable done) {
        // The end of the chain. With two images, calls for index 0 and 1 upload, and the call for
        // index 2 runs done.
        if (index >= images.size()) {
            done.run();
            return;
        }
        UploadReqBody reqBody = new UploadReqBody();
        reqBody.fileName = images.get(index).name;
        // Each image's path is read and sent as compressed base64 text, not as the raw file.
        reqBody.base64Code = TmcUtils.getCompressBitmapStr(images.get(index).path);
        sendRequest(RequesterFactory.create(new WebService(RequestParam.UPLOAD_IMAGE), reqBody, UploadResBody.class), new SaveStep() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UploadResBody resBody = (UploadResBody) jsonResponse.getPreParseResponseBody();
                FileItemObj file = new FileItemObj();
                file.fileType = "2";
                file.fileUrl = resBody.fileUrl;
                uploadedFiles.add(file);
                // The next upload starts only from this success callback, so uploads never overlap
                // and a failure stops the chain.
                uploadImages(index + 1, done);
            }
        });
    }

    /** The request body of the save and where it goes: a new item unless the screen edits one. */
    AddTripReqBody newSaveBody() {
        // The default creates a new item; an override can return a body already filled for an
        // existing one.
        return new AddTripReqBody();
    }

    RequestParam saveParam() {
        return RequestParam.CREATE_FILE_ITINERARY;
    }

    private void submit(String content) {
        AddTripReqBody reqBody = newSaveBody();
        // The token is read from the "tmcSP" preferences when the request is built, not cached.
        reqBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
        reqBody.desc = content;
        // The server receives all-day as 1 and a timed item as 0.
        reqBody.fullDayFlag = isAllDay ? 1 : 0;
        // For an all-day item only the date is used. The start becomes that day's 00:00:00 and the
        // end 23:59:59.
        reqBody.startTime = BusinessTravelUtils.formatCommonTime(startTime.getTimeInMillis(), isAllDay, true);
        reqBody.endTime = BusinessTravelUtils.formatCommonTime(endTime.getTimeInMillis(), isAllDay, false);
        // A copy is sent, so clearing uploadedFiles on a later save does not change this body.
        reqBody.files = new ArrayList<>(uploadedFiles);
        sendRequest(RequesterFactory.create(new WebService(saveParam()), reqBody, AddTripResBody.class), new SaveStep() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoadingDialog.dismiss();
                // RESULT_OK tells the caller the trip was saved.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Every failed request of a save ends here, and no further step is started after it.
     */
    private void fail(String desc) {
        mLoadingDialog.dismiss();
        UiKit.showToast(desc, this);
    }

    /** A request of the save (an upload or the save itself): an error ends the save with its message. */
    private abstract class SaveStep extends IRequestCallback {
        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            fail(jsonResponse.getRspDesc());
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            fail(errorInfo.getDesc());
        }
    }
}
