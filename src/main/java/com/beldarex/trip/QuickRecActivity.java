/*
 * Screen for a quick trip item built on TripItemActivity: typed or dictated text, times, all-day
 * flag, a reminder, images and a map location. Holding the talk button starts iFlytek dictation
 * after the audio permission check. The listener joins partial results and shows them once the
 * last one arrives. Opened with a journeyItemObj, the screen fills its fields from that item. When
 * isUpdate is also set, newSaveBody and saveParam turn the parent's save into an update carrying
 * the item's card id. Location picks arrive over EventBus; reminder and image picks arrive through
 * onActivityResult.
 */
package com.beldarex.trip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.beldarex.R;
import com.beldarex.entity.obj.JourneyItemObj;
import com.beldarex.mixapp.activity.SearchAreaMapActivity;
import com.beldarex.mixapp.eventbusevent.CarAddressEvent;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.AddTripReqBody;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.IflytekJsonParser;
import com.beldarex.widget.waveLineView.WaveLineView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.qualerel.utils.ui.UiKit;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 快速记录行程事项：文字或按住说话的语音内容、开始与结束时间、全天、提醒、图片与地点，
 * 保存为新的自建行程；从行程列表进入时（isUpdate、journeyItemObj）修改该行程
 */
@RuntimePermissions
public class QuickRecActivity extends TripItemActivity {
    /**
     * Results are first offered to showPickedImages, so this code must stay distinct from the
     * parent's REQUEST_IMAGES.
     */
    private static final int REQUEST_REMIND = 101;

    TextView tvAddImage;
    LinearLayout llImages;
    RelativeLayout rlStartTime;
    RelativeLayout rlEndTime;
    TextView tvRemind;
    ImageView ivTalk;
    TextView tvTalk;
    LinearLayout llTalk;
    RelativeLayout llSpeechContent;
    TextView tvVoicePlay;
    TextView tvVoiceTime;
    EditText etVoiceContent;
    WaveLineView voiceWave;
    RelativeLayout voiceToastContent;
    TextView voiceToastTv;
    ImageView delvoiceIv;
    RelativeLayout rlGetLocation;
    TextView tvLocationTitle;
    TextView tvLocationDetail;
    ImageView ivClose;
    RelativeLayout rlLocationInfo;
    MapView mapView;
    ViewGroup rootLayout;

    private Unbinder unbinder;
    /**
     * The update path needs both isUpdate and a non-null journeyItemObj; either one alone saves a
     * new item.
     */
    private boolean isUpdate;
    private JourneyItemObj journeyItemObj;
    /**
     * Created on the first permitted press, reused afterwards, and destroyed in onDestroy.
     */
    private SpeechRecognizer mIat;
    /**
     * Wall-clock start of the current utterance, used for the shown duration.
     */
    private long speechStart;
    /**
     * Collects the partial results of one utterance.
     */
    private final StringBuilder speechText = new StringBuilder();

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            // Scaled by 5 for the wave view; for example, volume 6 draws as 30.
            voiceWave.setVolume(volume * 5);
        }

        @Override
        public void onBeginOfSpeech() {
            speechStart = System.currentTimeMillis();
            // Clearing here keeps an earlier utterance's text out of the new one.
            speechText.setLength(0);
            voiceWave.startAnim();
        }

        @Override
        public void onEndOfSpeech() {
            voiceWave.stopAnim();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each partial result is appended; nothing is shown until isLast.
            speechText.append(IflytekJsonParser.parseIatResult(recognizerResult.getResultString()));
            if (!isLast) {
                return;
            }
            String text = speechText.toString();
            // Cut to the parent's MAX_LENGTH characters.
            if (text.length() > MAX_LENGTH) {
                text = text.substring(0, MAX_LENGTH);
            }
            // An empty result leaves any earlier text on screen.
            if (TextUtils.isEmpty(text)) {
                UiKit.showToast("未检测到语音内容，请重新说话", QuickRecActivity.this);
                return;
            }
            etVoiceContent.setText(text);
            // Shown in whole seconds, at least 1: 2.7 s shows 2'' and 0.4 s shows 1''.
            tvVoiceTime.setText(Math.max(1, (System.currentTimeMillis() - speechStart) / 1000) + "''");
            llSpeechContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError speechError) {
            // On errors the wave also stops, and the recognizer's own message is shown.
            voiceWave.stopAnim();
            UiKit.showToast(speechError.getErrorDescription(), QuickRecActivity.this);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_rec_activity);
        unbinder = ButterKnife.bind(this);
        setTitle("行程事项");
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        journeyItemObj = (JourneyItemObj) getIntent().getSerializableExtra("journeyItemObj");
        // Defaults come first, with end one hour after start. An incoming item then overwrites
        // them, and a time it cannot parse keeps the default.
        startTime = BusinessTravelUtils.getCurrentTime(isAllDay);
        endTime.setTimeInMillis(startTime.getTimeInMillis() + 60 * 60 * 1000);
        if (journeyItemObj != null) {
            // Only fullDayFlag "1" means all day.
            isAllDay = "1".equals(journeyItemObj.fullDayFlag);
            etTripContent.setText(journeyItemObj.desc);
            setTime(startTime, journeyItemObj.startTime);
            setTime(endTime, journeyItemObj.endTime);
        }
        // Set after the item is read, so the switch shows that item's flag.
        allDaySwitch.setChecked(isAllDay);
        initTripItem();
        ivTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing checks audio permission and then starts listening; releasing stops it,
                // so dictation lasts as long as the press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    QuickRecActivityPermissionsDispatcher.checkCanRecordWithPermissionCheck(QuickRecActivity.this);
                } else if (event.getAction() == MotionEvent.ACTION_UP && mIat != null) {
                    mIat.stopListening();
                }
                // Returning true claims the gesture, which is what lets ACTION_UP reach this
                // listener.
                return true;
            }
        });
        // Needed for onEventMainThread to receive CarAddressEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private static void setTime(Calendar calendar, String time) {
        try {
            // Slashes become dashes so a "yyyy/MM/dd HH:mm:ss" form parses too. A null time throws
            // NullPointerException, which is caught like any parse error.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.replace('/', '-')));
        } catch (Exception e) {
            // an unreadable time keeps the default
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_image:
                QuickRecActivityPermissionsDispatcher.takeImagesWithPermissionCheck(this);
                break;
            case R.id.rl_start_time:
                selectTime(true, rootLayout);
                break;
            case R.id.rl_end_time:
                selectTime(false, rootLayout);
                break;
            case R.id.iv_voice_del:
                // content() falls back to this dictated text only when nothing is typed, so
                // clearing it removes that fallback.
                etVoiceContent.setText("");
                llSpeechContent.setVisibility(View.GONE);
                break;
            case R.id.rl_get_location:
            case R.id.rl_location_info:
            case R.id.map_view:
                // Started without a request code; the chosen place comes back through
                // onEventMainThread.
                startActivity(new Intent(this, SearchAreaMapActivity.class));
                break;
            case R.id.iv_close:
                // Only hides the block; the title and detail texts keep their values.
                rlLocationInfo.setVisibility(View.GONE);
                break;
            case R.id.rl_remind:
                Intent remind = new Intent(this, RemindActivity.class);
                remind.putExtra(RemindActivity.EXTRA_START_TIME, startTime);
                remind.putExtra(RemindActivity.EXTRA_ALL_DAY, isAllDay);
                // the moments behind RemindActivity's labels, in their order
                ArrayList<Calendar> notAllDay = new ArrayList<>(), allDay = new ArrayList<>();
                // For a start at 10:00 this gives 10:00, 9:55, 9:45, 9:30, 9:00 and 8:00.
                for (int minutes : new int[]{0, 5, 15, 30, 60, 120}) {
                    // Cloned because add changes the Calendar in place, and working on startTime
                    // would move the item's start.
                    Calendar moment = (Calendar) startTime.clone();
                    moment.add(Calendar.MINUTE, -minutes);
                    notAllDay.add(moment);
                }
                for (int days = 0; days < 3; days++) {
                    Calendar moment = (Calendar) startTime.clone();
                    CalendarUtils.clearTime(moment);
                    moment.add(Calendar.DAY_OF_YEAR, -days);
                    // Hour 9 on the start day and hour 20 on each of the two days before. A start
                    // on day D gives D at 9, D-1 at 20 and D-2 at 20.
                    moment.set(Calendar.HOUR_OF_DAY, days == 0 ? 9 : 20);
                    allDay.add(moment);
                }
                remind.putExtra(RemindActivity.EXTRA_REMIND_NOT_ALL_DAY_ITEM, notAllDay);
                remind.putExtra(RemindActivity.EXTRA_REMIND_ALL_DAY_ITEM, allDay);
                remind.putExtra(RemindActivity.EXTRA_REMIND_TIME, tvRemind.getText().toString());
                startActivityForResult(remind, REQUEST_REMIND);
                break;
            default:
                break;
        }
    }

    /**
     * 地图选点的结果
     */
    public void onEventMainThread(CarAddressEvent event) {
        tvLocationTitle.setText(event.carAddressEntity.name);
        tvLocationDetail.setText(event.carAddressEntity.address);
        rlLocationInfo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are handled first. The remind label is read only when showPickedImages
        // reports false and RemindActivity returned data with RESULT_OK.
        if (!showPickedImages(requestCode, resultCode, data, llImages)
                && requestCode == REQUEST_REMIND && resultCode == RESULT_OK && data != null) {
            tvRemind.setText(data.getStringExtra(RemindActivity.EXTRA_REMIND_TIME));
        }
    }

    /** The item's text, or what was said when nothing is typed. */
    @Override
    String content() {
        String content = super.content();
        // Typed text wins; the dictated text, trimmed, is used only when it is empty.
        return TextUtils.isEmpty(content) ? etVoiceContent.getText().toString().trim() : content;
    }

    @Override
    AddTripReqBody newSaveBody() {
        if (isUpdate && journeyItemObj != null) {
            UpdateTripReqBody update = new UpdateTripReqBody();
            // journeySerialNo must hold a decimal long, otherwise parseLong throws
            // NumberFormatException.
            update.cardId = Long.parseLong(journeyItemObj.journeySerialNo);
            return update;
        }
        return super.newSaveBody();
    }

    @Override
    RequestParam saveParam() {
        // Same test as newSaveBody, so an update body always goes with UPDATE_JOURNEY_DATA; change
        // both together.
        return isUpdate && journeyItemObj != null ? RequestParam.UPDATE_JOURNEY_DATA : super.saveParam();
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void checkCanRecord() {
        if (mIat == null) {
            // Created once with Mandarin Chinese (zh_cn) as the language; later presses reuse it.
            mIat = SpeechRecognizer.createRecognizer(this, null);
            mIat.setParameter("language", "zh_cn");
        }
        mIat.startListening(listener);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void takeImages() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, (Serializable) images);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    /**
     * Only CAMERA is checked here, while the picker path checks storage.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void takePhotoWithoutMask() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecordAudio(PermissionRequest request) {
        // Rationale callbacks proceed at once, so the system dialog shows without an explanation
        // first.
        request.proceed();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationForWriteStorage(PermissionRequest request) {
        request.proceed();
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showDeniedForRecordAudio() {
        // Denied this time only: a toast, and the next press asks again.
        UiKit.showToast("没有录音权限，无法语音记录", this);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForWriteStorage() {
        UiKit.showToast("没有存储权限，无法选择图片", this);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        UiKit.showToast("没有相机权限，无法拍照", this);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void showNeverAskAgainForRecordAudio() {
        // The system no longer shows its dialog, so the toast points to settings.
        UiKit.showToast("请在设置中开启录音权限", this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForWriteStorage() {
        UiKit.showToast("请在设置中开启存储权限", this);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        UiKit.showToast("请在设置中开启相机权限", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher call the annotated method that matches the grant result.
        QuickRecActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The EventBus registration, the recognizer and the bindings are released before the
        // parent's destroy.
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.destroy();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 修改自建行程：在新建的内容之外带上行程卡片 id
     */
    static class UpdateTripReqBody extends AddTripReqBody {
        /**
         * Parsed from journeyItemObj.journeySerialNo in newSaveBody.
         */
        public long cardId;
    }
}
