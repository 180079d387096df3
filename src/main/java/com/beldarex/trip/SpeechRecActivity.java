/*
 * Lets the user hold a button to dictate a trip item through the iFlytek recognizer, which also
 * saves the audio as a wav at a fixed app path. The recognized text lands in an editable field
 * capped at 200 characters, next to start and end times and an all-day switch. Saving (complete
 * menu item or the save prompt on back) goes through checkData. If the edited item's existing
 * audio URL is kept, it sends add or update directly; otherwise uploadFile posts the local wav and
 * then calls add or update, and the serial number and trip state are returned via setResult before
 * finishing. The startTime/endTime calendars, isAllDay, mTotalDuration, fileVoicePath/fileUrl and
 * hasChangedData are shared by all these steps, and canRecord (set in onStart by the permission
 * check) gates the record button.
 */
package com.beldarex.trip;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beldarex.R;
import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.entity.obj.JourneyItemObj;
import com.beldarex.entity.reqbody.AddTripItemReqBody;
import com.beldarex.entity.reqbody.CommonUpLoadReqBody;
import com.beldarex.entity.reqbody.UpdateTripItemReqBody;
import com.beldarex.entity.resbody.AddTripItemResBody;
import com.beldarex.entity.resbody.CommonUpLoadResBody;
import com.beldarex.entity.resbody.UpdateTripItemResBody;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.library.network.webservice.BusinessTravelParameter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.sp.AccountShare;
import com.beldarex.utils.AudioPlayer;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.IflytekJsonParser;
import com.beldarex.utils.SavePathUtils;
import com.beldarex.utils.TrackUtils;
import com.beldarex.utils.time.nlp.TimeNormalizer;
import com.beldarex.utils.time.nlp.TimeUnit;
import com.beldarex.widget.DatePickerPopupWindow;
import com.beldarex.widget.waveLineView.WaveLineView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.Track;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Generates SpeechRecActivityPermissionsDispatcher, which onStart and onRequestPermissionsResult
 * use to route RECORD_AUDIO outcomes to the annotated methods below.
 */
@RuntimePermissions
public class SpeechRecActivity extends ActionBarActivity {

    private static final String TAG = "SpeechRecActivity";
    /**
     * Relative name resolved by SavePathUtils.getAppSavePath; the same resolved path is the
     * recognizer's audio save path, the existence check in checDataComplete, the local playback
     * source and the upload source.
     */
    private static final String voicePath = "/business_trip.wav";

    @BindView(R.id.voice_wave)
    WaveLineView voiceVave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.all_day_switch)
    Switch allDaySwitch;// 全天

    @BindView(R.id.et_voice_content)
    EditText etVoiceContent;

    @BindView(R.id.tv_voice_play)//播放语音文件
            TextView tvVoicePlay;

    /**
     * Shows the recording length in seconds with a '' suffix; its background also doubles as the
     * loading and error indicator during playback.
     */
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;

    @BindView(R.id.ll_recording)
    LinearLayout llRecording;//录制窗口

    @BindView(R.id.ll_content)
    LinearLayout llContent;//语音播放

    @BindView(R.id.ll_popupbg)
    LinearLayout llPopBg;//popupWindow位置；

    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * Captured in onCreateOptionsMenu; item 0 is the complete action, hidden while recording and
     * shown after a usable recording, so every use checks for null.
     */
    private Menu completeMenu;
    /**
     * Created in onPrepared for the play-icon animation; cancelled when playback is stopped by the
     * user and in onDestroy.
     */
    private CountDownTimer mDrawableCountDownTimer;

    private String folderSerialNo;
    private String tripFolderName;
    private boolean isUpdate;
    private JourneyItemObj journeyItemObj;
    /**
     * URL of audio already on the server for the edited item; cleared when a new recognition
     * yields text, so non-null means the existing audio is reused and no upload happens.
     */
    private String fileVoicePath;
    private DatePickerPopupWindow pickerPop;

    /**
     * Drives the date formats, the default time span in initTime, the picker mode and the
     * fullDayFlag sent in requests ("1" or "0").
     */
    private boolean isAllDay = false;


    /**
     * 语音听写对象
     */
    private SpeechRecognizer mIat;
    /***
     * 语音识别的录音时间
     */
    long mTotalDuration = 0;
    /**
     * Wall-clock ms stamped at onBeginOfSpeech; recognizerEnd resets it to 0, and a 0 there means
     * speech never began, so the measured duration stays 0.
     */
    long start = 0;
    /**
     * 存储听写结果
     */
    private String resultStr = "";
    /***
     * 解析听写结果的工具
     */
    private TimeNormalizer normalizer;

    private LoadingDialog mLoadingDialog;
    private Unbinder unbinder;
    private String source;//日程来源
    private String sourceId;
    /**
     * Countdown toast whose view is the TextView set in initToast; onTick casts getView() to
     * TextView, which relies on that setView call.
     */
    private Toast mToast;

    private AudioPlayer audioPlayer;


    /**
     * False until checkCanRecord proves the microphone can actually record; while false, every
     * touch on the record button only shows a toast.
     */
    private boolean canRecord = false;

    /**
     * With needShowToast, limits the over-200-characters toast to once per overflow: after
     * truncation the field re-enters the watcher at exactly 200, where needShowToast becomes
     * !hasShowToast, i.e. false.
     */
    private boolean hasShowToast = false;
    private boolean needShowToast = true;
    /***
     * 监听用户是否改动数据,控制在用户返回时的提示弹框
     */
    private boolean hasChangedData = false;

    /**
     * Receives iFlytek dictation callbacks; partial texts are accumulated in resultStr and
     * committed to the field only on the last result.
     */
    private RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            // The recognizer volume is multiplied by 5 before being passed to the wave view as its
            // amplitude.
            voiceVave.setVolume(volume * 5);
        }

        @Override
        public void onBeginOfSpeech() {
            // Resets the duration and stamps the start; recognizerEnd later derives mTotalDuration
            // as now minus this stamp.
            mTotalDuration = 0;
            start = System.currentTimeMillis();
        }

        @Override
        public void onEndOfSpeech() {
            voiceVave.setVolume(0);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each partial result is parsed and appended, so text from several callbacks joins
            // into one string before isLast.
            resultStr += IflytekJsonParser.parseIatResult(recognizerResult.getResultString());
            if (isLast) {
                if (SpeechRecActivity.this.mIat != null) {
                    SpeechRecActivity.this.mIat.stopListening();
                }

                // An empty final result clears the field; recordingCompleted then reports that no
                // speech content was detected (unless the recording was already too short).
                if (TextUtils.isEmpty(resultStr)) {
                    etVoiceContent.setText("");
                } else {
                    String resultTemp = resultStr;

                    //限制字数在200个
                    if (resultStr.length() > 200) {
                        resultTemp = resultStr.substring(0, 200);
                    }

                    etVoiceContent.setText(resultTemp);
                    etVoiceContent.setSelection(resultTemp.length());
                    hasChangedData = true;
                    // Clearing this marks that the new local wav must be uploaded, so checkData
                    // returns true and the edited item's old audio URL is not reused.
                    fileVoicePath = null;
                    resultStr = "";//防止重复记录用户取消录制的内容,每次重新录制后将原来的清空.
                }

                // Runs for both empty and non-empty results so duration, timer and UI are always
                // finalized after the last result.
                recordingCompleted();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            if (SpeechRecActivity.this.mIat != null) {
                SpeechRecActivity.this.mIat.stopListening();
            }
            // An error discards partial text and empties the field, so recordingCompleted shows
            // either the too-short or the no-content toast; e.g. an error after 3 s of speech
            // gives the no-content one.
            resultStr = "";
            etVoiceContent.setText("");
            recordingCompleted();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Caps a recording at 60 s with one-second ticks; started on touch down, cancelled in
     * recognizerEnd and onDestroy.
     */
    private CountDownTimer mSixtyCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer seconds left; only the last ten show in the centered toast, e.g. 9500 ms
            // left displays 9.
            long second = millisUntilFinished / 1000;
            if (second <= 10) {
                ((TextView) mToast.getView()).setText(String.valueOf(second));
                mToast.show();
            }
        }

        @Override
        public void onFinish() {
            // At 60 s the recognizer is stopped as if the button were released, which leads to the
            // final result and recordingCompleted.
            if (mIat != null) {
                mIat.stopListening();
            }
        }
    };

    /*******选中的起始时间和结束时间***********/
    private Calendar startTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();

    /**
     * 用户是否手动选择过时间
     */
    private boolean hasChanged = false;

    /**
     * Views must be bound before any init call. initData runs after initView so loaded times
     * override the defaults, and addSwitchListener comes last so the setChecked calls during setup
     * neither fire tracking nor reset the loaded times.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speech_rec_activity);
        unbinder = ButterKnife.bind(this);
        audioPlayer = new AudioPlayer();
        initBundle();
        initView();
        initLoadingDialog();
        initData();
        addSwitchListener();
    }


    /**
     * Switching all-day re-derives the default span only while the user has not picked a time by
     * hand; updateTime always runs so the display switches between date-only and date-with-time.
     */
    private void addSwitchListener() {
        allDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "全天", isChecked ? "开启" : "关闭");

                isAllDay = isChecked;
                //未手动选择过时间时按全天状态重新初始化时间
                if (!hasChanged) {
                    initTime();
                }
                updateTime();
            }
        });
    }

    /**
     * A non-null journeyItemObj puts the screen in edit mode; isUpdate and its journeySerialNo
     * together decide update versus add when saving.
     */
    private void initBundle() {
        Intent intent = getIntent();
        tripFolderName = intent.getStringExtra("tripFolderName");
        folderSerialNo = intent.getStringExtra("folderSerialNo");
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        source = intent.getStringExtra("source");
        sourceId = intent.getStringExtra("sourceId");

        /*********编辑传递过来的数据********/
        journeyItemObj = (JourneyItemObj) intent.getSerializableExtra("journeyItemObj");
    }

    /**
     * Sets up the defaults and the press-and-hold recorder, and attaches the 200-character watcher
     * before initData writes the edited text.
     */
    private void initView() {
        setTitle("行程事项");
        setBackEnabled();
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);

        // Runs before the switch listener exists, so initTime uses isAllDay false and the default
        // span is one hour.
        allDaySwitch.setChecked(false);
        initTime();

        initIflytek();

        initToast();

        // Press and hold: down starts recognition, up stops it. Returning true consumes every
        // event so this view keeps receiving the matching ACTION_UP.
        tvStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!canRecord) {
                    Toast.makeText(mActivity, "您可以在设置中手动开启录音权限", Toast.LENGTH_SHORT).show();
                    return true;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The complete action stays hidden while recording; recordingCompleted
                        // shows it again only for a usable result.
                        if (completeMenu != null && completeMenu.getItem(0) != null) {
                            completeMenu.getItem(0).setVisible(false);
                        }

                        voiceVave.setBackgroundColor(0x00000000);

                        mSixtyCountDownTimer.start();

                        setTvStartDrawable(false);
                        playLayoutAnimation(false);

                        if (SpeechRecActivity.this.mIat != null) {
                            // A non-zero return code means listening did not start; only a toast
                            // is shown, and the wave animation and 60 s timer still run.
                            int tmpInt = SpeechRecActivity.this.mIat.startListening(listener);
                            if (tmpInt != 0) {
                                UiKit.showToast("语音模块初始化失败~~", mActivity);
                            }
                        }
                        voiceVave.startAnim();
                        break;
                    // Release only asks the recognizer to stop; the final text arrives later
                    // through onResult or onError.
                    case MotionEvent.ACTION_UP:
                        if (mIat != null) {
                            mIat.stopListening();
                        }
                        break;
                }

                return true;
            }
        });

        initEditTextChangeOfTime();
        updateTime();

    }


    // 录音权限已授予时检查能否真正录音
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void checkCanRecord() {
        if (isHasPermission()) {
            canRecord = true;
            // The wave view becomes visible with its background only after a successful probe.
            voiceVave.setBackgroundColor(getResources().getColor(R.color.business_travel_bg));
            voiceVave.setVisibility(View.VISIBLE);
        } else {
            showDeniedForRecordAudio();
        }
    }

    // 指定在用户拒绝后，在需要请求权限时的处理
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecordAudio(final PermissionRequest request) {
        request.proceed();
    }

    // 当用户选择拒绝权限时，显示Toast
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showDeniedForRecordAudio() {
        canRecord = false;
        UiKit.showToast("录音权限未开启，不能录音", getBaseContext());
    }

    // 当 “不再询问” 被选中时，显示Toast
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void showNeverAskAgainForRecordAudio() {
        UiKit.showToast("您可以在设置中手动开启录音权限", getBaseContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SpeechRecActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dialog cannot be cancelled by touch, but the back key goes back and dismisses it;
     * returning true consumes every key while it shows.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.setLoadingText("数据提交中...");
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    dialog.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * In edit mode, copies the item's text, all-day flag, times, audio URL and duration into the
     * screen, then clears hasChangedData so loading does not count as a user edit.
     */
    private void initData() {

        if (journeyItemObj != null) {

            llContent.setVisibility(View.VISIBLE);
            etVoiceContent.setText(journeyItemObj.desc);
            // Because the watcher is already attached, a longer description is cut to 200
            // characters by setText, so the cursor is capped to match: a 250-character text puts
            // it at 200.
            etVoiceContent.setSelection(TextUtils.isEmpty(journeyItemObj.desc) ? 0 : (journeyItemObj.desc.length() > 200 ? 200 : journeyItemObj.desc.length()));

            isAllDay = "1".equals(journeyItemObj.fullDayFlag);
            allDaySwitch.setChecked(isAllDay);
            try {
                // Both strings use "yyyy-MM-dd HH:mm:ss"; on ParseException only the trace is
                // printed, and any calendar not yet set keeps its default value.
                startTime.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(journeyItemObj.startTime).getTime());
                endTime.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(journeyItemObj.endTime).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            updateTime();

            // The first file's URL is kept so unchanged audio can be saved and played without
            // re-uploading.
            if (ListUtils.getSize(journeyItemObj.files) > 0) {
                fileVoicePath = journeyItemObj.files.get(0).fileUrl;
            }

            tvVoiceTime.setText(journeyItemObj.voiceSecond + "''");
            // Stored seconds become milliseconds, e.g. "5" gives 5000, the unit recordingCompleted
            // and the requests divide by 1000.
            mTotalDuration = StringConversionUtil.parseInt(journeyItemObj.voiceSecond) * 1000;
            setTvStartDrawable(true);

            // completeMenu is normally still null at this point; onCreateOptionsMenu applies the
            // same visibility when it runs.
            if (completeMenu != null && completeMenu.getItem(0) != null) {
                completeMenu.getItem(0).setVisible(true);
            }
        }
        hasChangedData = false;
    }

    /**
     * Builds both animation sets on each call and starts one. Show slides llContent up 200 px
     * while fading 0.2 to 1 over 300 ms; hide does the reverse and sets the view GONE when it
     * ends.
     */
    private void playLayoutAnimation(boolean playShow) {

        //展开的动画
        ObjectAnimator animaShowTranslateY = ObjectAnimator.ofFloat(llContent, "translationY", 200, 0);
        long duration = 300;
        animaShowTranslateY.setDuration(duration);
        ObjectAnimator animaShowAlpha = ObjectAnimator.ofFloat(llContent, "alpha", 0.2f, 1.0f);
        animaShowAlpha.setDuration(duration);
        AnimatorSet animaShowSet = new AnimatorSet();
        animaShowSet.setDuration(duration);
        animaShowSet.playTogether(animaShowTranslateY, animaShowAlpha);


        //隐藏的动画
        ObjectAnimator animaHideTranslateY = ObjectAnimator.ofFloat(llContent, "translationY", 0, 200);
        animaHideTranslateY.setDuration(duration);
        ObjectAnimator animaHideAlpha = ObjectAnimator.ofFloat(llContent, "alpha", 1.0f, 0);
        animaHideAlpha.setDuration(duration);
        AnimatorSet animaHideSeta = new AnimatorSet();
        animaHideSeta.setDuration(duration);
        animaHideSeta.playTogether(animaHideTranslateY, animaHideAlpha);

        // Only the hide set changes visibility; callers must set llContent VISIBLE before playing
        // the show set.
        animaHideSeta.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (playShow) {
            animaShowSet.start();
        } else {
            animaHideSeta.start();
        }
    }

    /**
     * Installs the emoji filter and a watcher that keeps the description at most 200 characters
     * and marks user edits.
     */
    private void initEditTextChangeOfTime() {
        BusinessTravelUtils.setEmojiFilter(mActivity, etVoiceContent);
        etVoiceContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {

                    // Truncating re-enters this watcher with exactly 200 characters. E.g. pasting
                    // 250 characters shows the toast once, cuts to 200, and the re-entry keeps the
                    // toast suppressed; dropping below 200 resets both flags so the next overflow
                    // warns again.
                    if (s.length() > 200) {
                        if (needShowToast) {
                            TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "超出字数提示");

                            UiKit.showToast("最多只能输入200个字哦", mActivity);

                            needShowToast = false;
                            hasShowToast = true;
                        }
                        CharSequence sequence = s.subSequence(0, 200);
                        etVoiceContent.setText(sequence);
                        etVoiceContent.setSelection(sequence.length());
                    } else if (s.length() == 200) {
                        needShowToast = !hasShowToast;
                    } else {
                        needShowToast = true;
                        hasShowToast = false;
                    }

                    // Any non-empty change counts as an edit; clearing the field to empty does not
                    // set the flag.
                    hasChangedData = true;
                }
            }
        });
    }

    /******
     * 使用自然语言和{@link #normalizer}转换描述中的时间
     *******/
    private void changeTime() {
        normalizer.parse(etVoiceContent.getText().toString().trim());
        TimeUnit[] timeUnit = normalizer.getTimeUnit();
        if (timeUnit.length == 1) {
            startTime.setTime(timeUnit[0].time);
            endTime.setTime(timeUnit[0].time);
        } else if (timeUnit.length > 1) {
            if (timeUnit[1].time.getTime() < timeUnit[0].time.getTime()) {
                return;
            }
            startTime.setTime(timeUnit[0].time);
            endTime.setTime(timeUnit[1].time);
        }
        updateTime();
    }

    /**
     * Builds a centered toast whose content view is the inflated TextView; when the toast has a
     * default view, its layout params are resized to 80×80 dp and moved to that TextView.
     */
    private void initToast() {
        TextView tv = (TextView) View.inflate(getBaseContext(), R.layout.toast_view, null);
        mToast = Toast.makeText(getBaseContext(), tv.getText(), Toast.LENGTH_SHORT);
        // targeting API 30 and up, a text toast has no view of its own until setView below
        ViewGroup.LayoutParams params = mToast.getView() == null ? null : mToast.getView().getLayoutParams();
        if (params != null) {
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            tv.setLayoutParams(params);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // 倒计时中将提示视图作为TextView使用
        mToast.setView(tv);
    }

    /*******
     * 初始化科大讯飞相关对象
     *******/
    private void initIflytek() {
        // Created without an init listener. If creation returns null, only a toast is shown and no
        // parameters are set, which is why every use of mIat checks for null.
        mIat = SpeechRecognizer.createRecognizer(this, null);

        if (mIat == null) {
            UiKit.showToast("初始化语音失败", mActivity);
            return;
        }
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin ");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 开启端点检测
        mIat.setParameter("vad_enable", "1");
        // 设置语音前端点:静音超时时间,即用户多长时间不说话则当做超时处理,单位ms
        mIat.setParameter("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间,单位ms
        mIat.setParameter("vad_eos", "5000");
        // 设置音频保存格式
        mIat.setParameter("audio_format", "wav");
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", SavePathUtils.getAppSavePath(getBaseContext(), voicePath));
    }


    /**
     * recognizerEnd must run first because it computes mTotalDuration. A result is then rejected
     * if shorter than a whole second or without text; otherwise the content panel, duration label,
     * re-record button and complete action are shown.
     */
    private void recordingCompleted() {

        recognizerEnd();

        voiceVave.stopAnim();

        // Integer seconds: 800 ms gives 0 and is rejected as too short, 1500 ms gives 1 and
        // passes.
        if (mTotalDuration / 1000 < 1) {
            UiKit.showToast("录制时间过短", mActivity);
            tvStart.setText(getString(R.string.str_touch_to_speek));
            return;
        }

        if (etVoiceContent.getText() == null || TextUtils.isEmpty(etVoiceContent.getText().toString().trim())) {
            UiKit.showToast("未检测到语音内容，请重新说话", mActivity);
            tvStart.setText(getString(R.string.str_touch_to_speek));
            return;
        }

        // Tracks whether this recording is new or a re-record, with its length in whole seconds.
        TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "语音", journeyItemObj == null ? "新建" : "重录", ((int) mTotalDuration / 1000) + "");

        tvVoiceTime.setText(mTotalDuration / 1000 + "''");
        tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sound3, 0, 0, 0);

        // Visible is set before the show animation because the earlier hide animation left the
        // panel GONE.
        llContent.setVisibility(View.VISIBLE);
        setTvStartDrawable(true);

        playLayoutAnimation(true);

        hasChangedData = true;

        if (completeMenu != null && completeMenu.getItem(0) != null) {
            completeMenu.getItem(0).setVisible(true);
        }
    }

    /**
     * Prompts to save when an edited item has changes, or a new item has changes plus complete
     * data (text and a local wav); otherwise it goes straight back.
     */
    @Override
    protected void onNavigationClick() {

        TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "返回");

        if ((journeyItemObj != null && hasChangedData) || (journeyItemObj == null && hasChangedData && checDataComplete())) {
            //新建有数据 编辑新建修改后,需要进行"保存提示"
            CommonDialogFactory.createDouble(mActivity, "修改后的信息需要保存吗？", "不保存", "保存",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "保存提示", "不保存");

                            onBackPressed();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "保存提示", "保存");

                            // Same save path as the complete menu item: checkData either sends the
                            // request itself or returns true to ask for an upload.
                            if (checkData()) {
                                uploadFile();
                            }
                        }
                    }).gravity(Gravity.CENTER).show();
        } else {
            onBackPressed();
        }
    }

    /**
     * The complete action starts visible only in edit mode; for new items recordingCompleted
     * reveals it after a usable recording.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        completeMenu = menu;
        if (completeMenu != null && completeMenu.getItem(0) != null) {
            completeMenu.getItem(0).setVisible(journeyItemObj == null ? false : true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id != R.id.complete) {
            return super.onOptionsItemSelected(item);
        }

        TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "完成");

        if (checkData()) {
            uploadFile();
        }

        return true;
    }

    /**
     * True when the trimmed text is non-empty and the item is being edited or a wav exists at the
     * shared path; e.g. a new item with typed text but no recorded file gives false.
     */
    private boolean checDataComplete() {
        //判断语音文件是否存在
        File file = new File(SavePathUtils.getAppSavePath(getBaseContext(), voicePath));

        boolean hasText = etVoiceContent.getText() != null && !TextUtils.isEmpty(etVoiceContent.getText().toString().trim());

        hasText = (journeyItemObj != null || file.exists()) && hasText;
        return hasText;
    }

    /**
     * Returns true only when the local wav still needs uploading. When fileVoicePath is set (audio
     * not re-recorded), it copies it into fileUrl, shows the loading dialog and sends add or
     * update itself, returning false so the caller does not upload.
     */
    private boolean checkData() {

        if (!checDataComplete()) {
            UiKit.showToast("无识别的语音内容，建议您重新录制", mActivity);
            return false;
        }
        if (fileVoicePath != null) {//重新编辑没修改音频
            fileUrl = fileVoicePath;
            mLoadingDialog.show();
            // Update needs isUpdate, the edited item and a non-empty journeySerialNo; otherwise a
            // new item is added even if a journeyItemObj exists.
            if (isUpdate && journeyItemObj != null && !TextUtils.isEmpty(journeyItemObj.journeySerialNo)) {
                updateTripItem();
                return false;
            } else {
                addTripItem();
                return false;
            }
        }
        return true;
    }
    /********时间处理***************/

    private void initTime() {
        //根据全天状态初始化时间段:
        startTime = BusinessTravelUtils.getCurrentTime(isAllDay);
        // startTime was just replaced by a new Calendar, so endTime stays a separate object and
        // only copies its millis.
        endTime.setTimeInMillis(startTime.getTimeInMillis());
        if (!isAllDay) {
            // Calendar is lenient by default, so the extra hour rolls over: a start at 23:30 gives
            // an end of 00:30 the next day.
            endTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY) + 1);
        }
    }

    /**
     * All-day shows date and weekday only; otherwise hours and minutes are added, with weekday
     * names from the default locale.
     */
    private void updateTime() {
        tvStartTime.setText(new SimpleDateFormat(isAllDay ? "yyyy.MM.dd  EE" : "yyyy.MM.dd  EE  HH:mm", Locale.getDefault()).format(new Date(startTime.getTimeInMillis())));
        tvEndTime.setText(new SimpleDateFormat(isAllDay ? "yyyy.MM.dd  EE" : "yyyy.MM.dd  EE  HH:mm", Locale.getDefault()).format(new Date(endTime.getTimeInMillis())));
    }

    /**
     * Duration is the time since onBeginOfSpeech, e.g. start 10000 and end 13500 give 3500 ms; if
     * speech never began, start is 0 and duration stays 0. Resetting start and cancelling the 60 s
     * timer readies the next recording.
     */
    public void recognizerEnd() {
        //短语音时间
        long end = System.currentTimeMillis();
        mTotalDuration = 0;
        if (start != 0) {
            mTotalDuration = end - start;
        }
        start = 0;
        mSixtyCountDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave view is paused and resumed together with the activity.
        voiceVave.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        voiceVave.onResume();

        // Records a page view for this screen on each resume.
        Track.getInstance(mActivity).trackPageView("chl_yyxc");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a permission granted in system settings is picked up when the
        // user returns.
        SpeechRecActivityPermissionsDispatcher.checkCanRecordWithPermissionCheck(this);
    }

    /**
     * Stops both timers, cancels and destroys the recognizer and releases the wave view before
     * unbinding views and calling super.
     */
    @Override
    protected void onDestroy() {
        if (mDrawableCountDownTimer != null) {
            mDrawableCountDownTimer.cancel();
        }
        mSixtyCountDownTimer.cancel();
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        voiceVave.release();

        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.tv_voice_play, R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_voice_play:
                // While audio is playing, a tap stops it. Cancelling a CountDownTimer skips
                // onFinish, so it is called directly to run the timer's end step now.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    if (mDrawableCountDownTimer != null) {
                        mDrawableCountDownTimer.cancel();
                        mDrawableCountDownTimer.onFinish();
                    }
                } else {
                    try {
                        tvVoiceTime.setText("");
                        // The background shows the loading animation until onPrepared restores the
                        // label, or the error icon on failure.
                        tvVoiceTime.setBackgroundResource(R.drawable.business_travel_voice_loading);
                        Drawable drawable = tvVoiceTime.getBackground();
                        if (drawable != null && drawable instanceof AnimationDrawable) {
                            final AnimationDrawable rocketAnimation = (AnimationDrawable) drawable;
                            rocketAnimation.start();
                        }
                        // Unchanged audio of an edited item plays from its remote URL; any new
                        // recording plays from the local wav.
                        if (isUpdate && fileVoicePath != null) {
                            audioPlayer.playUri(mActivity, Uri.parse(fileVoicePath), preparedListener, errorListener);
                        } else {
                            audioPlayer.playSDCardVoice(SavePathUtils.getAppSavePath(getBaseContext(), voicePath), preparedListener, errorListener);
                        }
                    } catch (IOException e) {
                        // An IOException while setting up playback replaces the loading animation
                        // with the error icon.
                        tvVoiceTime.setBackgroundResource(R.drawable.icon_unload);
                    }
                }
                break;
            case R.id.rl_start_time:
                TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "开始时间");

                selectTime(true);
                break;
            case R.id.rl_end_time:

                TrackUtils.setTrackEventWithValue(mActivity, "chl_yyxc", "结束时间");

                selectTime(false);
                break;
        }
    }

    /**
     * Finished state shows the re-record icon and label; recording state shows the record icon
     * with no text. Bounds are set explicitly because setCompoundDrawables uses the drawable's
     * existing bounds.
     */
    public void setTvStartDrawable(boolean hasFinished) {
        Drawable upDrawable = ContextCompat.getDrawable(getBaseContext(), hasFinished ? R.drawable.icon_re_record : R.drawable.icon_record);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        tvStart.setCompoundDrawables(null, null, null, upDrawable);
        tvStart.setText(hasFinished ? getString(R.string.str_re_record) : "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, hides the keyboard and clears focus when
        // BusinessTravelUtils.isShouldHideInput agrees, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (BusinessTravelUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the same window dispatch, with onTouchEvent as fallback, that
        // Activity's default uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /******
     * 选择时间,使用{@link DatePickerPopupWindow}
     *******/
    private void selectTime(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar = startTime;
        } else {
            // The end picker opens at startTime when the current end lies before the start.
            calendar = endTime.before(startTime) ? startTime : endTime;
        }

        // The picker receives the calendar object itself, and both of its limits are derived from
        // startTime.
        pickerPop = new DatePickerPopupWindow(mActivity, isStart, llPopBg, calendar,
                BusinessTravelUtils.createTimeLimit(startTime, isStart, true),
                BusinessTravelUtils.createTimeLimit(startTime, isStart, false));

        pickerPop.setOnDateTimeSetListener(new DatePickerPopupWindow.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(String time, long timeMillis, boolean isStart) {
                if (isStart) {
                    startTime.setTimeInMillis(timeMillis);
                    tvStartTime.setText(time);
                    // Moving the start past the end also moves the end: all-day copies the start,
                    // otherwise start plus one hour capped at getMaxTimeMillis, e.g. 10:00 gives
                    // 11:00.
                    if (endTime.before(startTime)) {
                        if (isAllDay) {
                            endTime.setTimeInMillis(timeMillis);
                            tvEndTime.setText(time);
                        } else {
                            long temp = timeMillis + (1000 * 60 * 60);
                            if (temp > BusinessTravelUtils.getMaxTimeMillis()) {
                                temp = BusinessTravelUtils.getMaxTimeMillis();
                            }
                            endTime.setTimeInMillis(temp);
                            tvEndTime.setText(new SimpleDateFormat("yyyy.MM.dd  EE  HH:mm", Locale.getDefault()).format(new Date(temp)));
                        }
                    }
                } else {
                    endTime.setTimeInMillis(timeMillis);
                    tvEndTime.setText(time);
                }

                // Marks a manual pick so the all-day switch no longer resets the span.
                hasChanged = true;

                hasChangedData = true;
            }
        });

        pickerPop.setIsAllDay(isAllDay);
        pickerPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Filled from the upload response or copied from fileVoicePath in checkData; sent as the
     * single file item in add and update.
     */
    private String fileUrl;//上传的录音文件地址

    /**
     * Posts the wav's file2String content with its file name. On success it stores the returned
     * URL, chains to update or add, and deletes the local wav; on a business error only the dialog
     * is dismissed.
     */
    private void uploadFile() {
        mLoadingDialog.show();

        final File file = new File(SavePathUtils.getAppSavePath(getBaseContext(), voicePath));

        CommonUpLoadReqBody reqBody = new CommonUpLoadReqBody();
        reqBody.base64Code = TmcUtils.file2String(file);
        reqBody.fileName = file.getName();

        sendRequest(RequesterFactory.create(new WebService(BusinessTravelParameter.COMMON_UPLOAD_FILE), reqBody, CommonUpLoadResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (jsonResponse != null && jsonResponse.getPreParseResponseBody() != null) {
                    CommonUpLoadResBody resBody = (CommonUpLoadResBody) jsonResponse.getPreParseResponseBody();
                    fileUrl = resBody.fileUrl;

                    if (isUpdate && journeyItemObj != null && !TextUtils.isEmpty(journeyItemObj.journeySerialNo)) {
                        updateTripItem();
                    } else {
                        addTripItem();
                    }

                    // The delete runs right after add or update is sent, so a later new item needs
                    // a fresh recording to pass checDataComplete.
                    file.delete();
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 新建行程事项
     */
    private void addTripItem() {

        // Builds a new trip item with type and subtype "1", the formatted span, the all-day flag,
        // description, duration and the uploaded file URL.
        final AddTripItemReqBody reqBody = new AddTripItemReqBody();
        reqBody.memberId = AccountShare.getInstance(this).getMemberId();

        // An existing folder is addressed by serial number; only when none was passed is the
        // folder name sent instead.
        if (!TextUtils.isEmpty(folderSerialNo)) {
            reqBody.folderSerialNo = folderSerialNo;
        } else {
            reqBody.folderName = tripFolderName;
        }

        reqBody.startTime = BusinessTravelUtils.formatCommonTime(startTime.getTimeInMillis(), isAllDay, true);
        reqBody.endTime = BusinessTravelUtils.formatCommonTime(endTime.getTimeInMillis(), isAllDay, false);
        reqBody.journeyType = "1";
        reqBody.journeySubType = "1";
        reqBody.fullDayFlag = isAllDay ? "1" : "0";

        if (!TextUtils.isEmpty(source)) {
            reqBody.source = source;
        } else {
            // Defaults source to "0" when the caller passed none.
            reqBody.source = "0";
        }

        if (!TextUtils.isEmpty(sourceId)) {
            reqBody.sourceId = sourceId;
        }

        if (etVoiceContent.getText() != null) {
            reqBody.voiceDesc = etVoiceContent.getText().toString().trim();
        }
        // Whole seconds as a string, e.g. 3500 ms gives "3".
        reqBody.voiceSecond = (mTotalDuration / 1000) + "";

        ArrayList<FileItemObj> files = new ArrayList<>();
        FileItemObj file = new FileItemObj();
        file.fileUrl = fileUrl;

        files.add(file);
        reqBody.files = files;

        sendRequest(RequesterFactory.create(new WebService(BusinessTravelParameter.ADD_TRIP_ITEM), reqBody, AddTripItemResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoadingDialog.dismiss();
                AddTripItemResBody resBody = (AddTripItemResBody) jsonResponse.getPreParseResponseBody();

                // The result carries the new serial number and a trip state computed from the
                // formatted end time; it is set and the screen finishes only when the response
                // lists at least one item.
                if (resBody != null && ListUtils.getSize(resBody.journeyItems) != 0) {

                    AddTripItemResBody.JourneyItem item = resBody.journeyItems.get(0);

                    Intent intent = new Intent();
                    intent.putExtra("journeySerialNo", item.journeySerialNo);
                    intent.putExtra("journeyState", BusinessTravelUtils.getTripState(reqBody.endTime));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UiKit.showToast(jsonResponse.getRspDesc(), mActivity);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 编辑行程事项
     */
    private void updateTripItem() {

        // Sends both folder serial number and name, and puts voiceSecond on the file item, while
        // addTripItem sets it on the request body.
        final UpdateTripItemReqBody reqBody = new UpdateTripItemReqBody();
        reqBody.memberId = AccountShare.getInstance(this).getMemberId();
        reqBody.folderSerialNo = folderSerialNo;
        reqBody.folderName = tripFolderName;

        // journeyItemObj is non-null here because both callers check it and its serial number
        // first.
        reqBody.journeySerialNo = journeyItemObj.journeySerialNo;
        reqBody.startTime = BusinessTravelUtils.formatCommonTime(startTime.getTimeInMillis(), isAllDay, true);
        reqBody.endTime = BusinessTravelUtils.formatCommonTime(endTime.getTimeInMillis(), isAllDay, false);
        reqBody.fullDayFlag = isAllDay ? "1" : "0";

        if (etVoiceContent.getText() != null) {
            reqBody.voiceDesc = etVoiceContent.getText().toString().trim();
        }


        ArrayList<FileItemObj> files = new ArrayList<>();
        FileItemObj file = new FileItemObj();
        file.fileUrl = fileUrl;
        file.voiceSecond = (mTotalDuration / 1000) + "";

        files.add(file);
        reqBody.files = files;

        sendRequest(RequesterFactory.create(new WebService(BusinessTravelParameter.UPDATE_TRIP_ITEM), reqBody, UpdateTripItemResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {

                mLoadingDialog.dismiss();
                // Returns the item's own serial number and a state derived from the new end time,
                // then finishes.
                Intent intent = new Intent();
                intent.putExtra("journeySerialNo", reqBody.journeySerialNo);
                intent.putExtra("journeyState", BusinessTravelUtils.getTripState(reqBody.endTime));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                UiKit.showToast(jsonResponse.getRspDesc(), mActivity);
                mLoadingDialog.dismiss();
            }
        });
    }

    /*
    播放准备完成后开始播放并启动播放动画
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final MediaPlayer mp) {
            // Once prepared, restores the duration label and plain background, starts playback,
            // and starts the icon animation for mTotalDuration ms.
            tvVoiceTime.setText(mTotalDuration / 1000 + "''");
            tvVoiceTime.setBackgroundResource(R.drawable.bg_white);
            //start动画
            mp.start();
            mDrawableCountDownTimer = BusinessTravelUtils.startAnimal(mActivity, mTotalDuration, tvVoicePlay);
        }
    };

    /*
    播放出错
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            tvVoiceTime.setBackgroundResource(R.drawable.icon_unload);
            return true;
        }
    };

    /*********录音权限检测参数************/
    private int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频采样率
    private int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    private int bufferSizeInBytes = 0;

    /**
     * Probes real microphone access. It opens a 44100 Hz stereo 16-bit AudioRecord with the
     * minimum buffer and tries to start it; an IllegalStateException is only printed, and the
     * recording-state check then reports false. The recorder is released on both paths.
     */
    public boolean isHasPermission() {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        try {
            //开始录制音频
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //判断是否成功录制
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        //录音结束
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

}
