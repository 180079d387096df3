/*
 * Runs a screen that creates or edits a trip record with a city, a start and end time, an all-day
 * switch, a description, a press-and-hold voice note turned into text by speech recognition, and a
 * grid of photos. In onCreate, ARouter fills cardBean and parseParam copies it, or defaults, into
 * RecordViewModel. The save menu checks the input and then either saves at once or starts photo
 * and voice uploads. The uploadedCount observer calls create or update once every upload has been
 * counted, and saveResult then closes the screen with RESULT_OK. The voice handlers share the
 * hasCancelVoice flag and VoiceRecognizer, and every Rx subscription goes into disposes, which is
 * released in onDestroy.
 */
package com.ly.tmc.home.ui.task

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ActivityUtils
import com.ly.tmcservices.utils.image.PhotoImageLoader
import app.home.voice.VoiceRecognizer
import app.utils.Tracker
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.imageloader.BGAImage
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.ActivityRecordBinding
import com.ly.tmc.home.databinding.DialogBottomSheetRecordBinding
import com.ly.tmc.home.model.UpdateRecordParam
import com.ly.tmc.home.viewmodel.RecordViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.ly.tmcservices.webapp.entity.tmc.TripCityH5Param
import com.ly.tmcservices.widgets.LoadingDialog
import com.ly.tmcservices.widgets.waveLineView.WaveLineView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Describe:创建行程记录
 */
@Route(path = "/home/record_activity")
class RecordActivity : BaseToolbarActivity(), BGASortableNinePhotoLayout.Delegate {

    /**
     * Extra key under which ARouter injects the record passed in for editing.
     */
    companion object {
        const val PARAM_KEY_CARD_BEAN = "recordCardBean"
    }

    /**
     * Same page id that trackEvent passes to Tracker.
     */
    override fun getPageName(): String = "sl_tjrw"

    @JvmField
    @Autowired(name = PARAM_KEY_CARD_BEAN)
    internal var cardBean: UpdateRecordParam? = null
    internal lateinit var binding: ActivityRecordBinding
    internal lateinit var viewModel: RecordViewModel
    /**
     * These three codes tell onActivityResult which screen returned: the picker, the preview or
     * the camera.
     */
    private val REQUEST_CODE_PICK_PHOTO = 100
    private val REQUEST_CODE_PHOTO_PREVIEW = 200
    private val REQUEST_CODE_TAKE_PHOTO = 300
    /**
     * Lazy lookup, so it may only be used after initToolbarBinding has set the content view.
     */
    private val mPhotoLayout: BGASortableNinePhotoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.snpl_record) }
    /**
     * choicePhotoWrapper builds this same folder for the picker's camera, so both capture paths
     * write to one place.
     */
    private val takePhotoDir = File(PathUtils.getExternalAppPicturesPath(), "tmcPickPhoto")
    /**
     * Created once per activity. onActivityResult reads its cameraFilePath after the capture
     * returns.
     */
    private val photoHelper = BGAPhotoHelper(takePhotoDir)

    /**
     * Values for changeBtnStatus. Any value other than PRESS or RESET falls into its release
     * branch.
     */
    private val VOICE_BUTTON_STATUS_RESET = 0
    private val VOICE_BUTTON_STATUS_PRESS = 1
    private val VOICE_BUTTON_STATUS_RELEASE = 2

    //标记是否取消语音的录制
    var hasCancelVoice: Boolean = false

    /**
     * The order matters. binding must already be assigned in initToolbarBinding, since a lateinit
     * read throws otherwise. The ViewModel must exist before initData, and ARouter injection must
     * come before parseParam reads cardBean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermission()
        setCenterTitle(getString(R.string.str_record_title))
        // Fills cardBean from the launching intent's extras.
        ARouter.getInstance().inject(this)
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(RecordViewModel::class.java)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        initData()
        initView(viewModel)
        bindVm(viewModel)
    }

    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    //申请录音，相机，文件读写权限
    private fun checkPermission() {
        // RxPermissions emits one Boolean, true only if all three permissions are granted. On any
        // denial, a dialog appears whose confirm button closes the screen.
        val disposable = rxPermission.request(*permissions).subscribe(object : Consumer<Boolean> {
            override fun accept(granted: Boolean) {
                if (!granted) {
                    AlertDialog.Builder(this@RecordActivity)
                        .setTitle(getString(R.string.str_right_tips))
                        .setMessage(getString(R.string.str_permissions_setting))
                        .setPositiveButton(getString(R.string.str_common_confirm),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                    finish()
                                }
                            })
                        .show()
                }
            }
        })
        // Kept so that onDestroy disposes it.
        disposes.add(disposable)
    }

    //数据结果监听
    private fun bindVm(vm: RecordViewModel) {
        // One dialog is shared by all loading updates. A null or false status dismisses it.
        val dialog = LoadingDialog(this)
        vm.loadingStatus().observe(this, Observer {
            if (it == true) dialog.show() else dialog.dismiss()
        })
        // Saving waits until every upload is done. The target is the photo count plus one if a
        // local voice file exists: with a voice file and 3 photos, needNum is 4, and create or update runs
        // only when the count reaches 4. A count of 0 never triggers a save.
        vm.uploadedCount().observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                var needVoiceUpload = if (VoiceRecognizer.isVoiceFileExists()) 1 else 0
                val needNum = needVoiceUpload + mPhotoLayout.data.size
                needUploadFileNum = needNum
                LogUtils.e("live count " + t + " needNum " + needNum)
                if (t!! > 0) {
                    if (t!! == needNum) {
                        if (cardBean?.isUpdate == true) {
                            vm.updateRecord()
                        } else {
                            vm.createRecord()
                        }
                        LogUtils.e("创建语言图文的接口调用 num $t needNum=$needNum")
                    }
                }
            }

        })

        // Any emission counts as success: the screen returns RESULT_OK to its caller and closes.
        vm.saveResult().observe(this, object : Observer<Unit> {
            override fun onChanged(t: Unit) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * parseParam runs first because it fills the photo grid and the ViewModel that the rest of the
     * screen reads.
     */
    private fun initData() {
        parseParam()
        //九宫格照片控件
        mPhotoLayout.setDelegate(this)
        // Sets the loader globally for the photo picker library, so later grids and pickers also
        // use it.
        BGAImage.setImageLoader(PhotoImageLoader())
        //城市选择结果的事件
        val disposable = RxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    if (t is TripCityH5Param) {
                        viewModel.cityName().set(t.param.cityName)
                        viewModel.setCityId(t.param.cityId)
                    }
                }

            })
        disposes.add(disposable)
    }

    private fun initView(vm: RecordViewModel) {
        mToolbar.inflateMenu(R.menu.menu_record)
        mToolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                if (item?.itemId == R.id.save_record) {
                    // A blank city id after trimming blocks saving. parseParam sets the id to an
                    // empty string when no card is given, so a new record needs a city chosen
                    // first.
                    val s = vm.selectedCityId().trim()
                    var isEmpty = s.isEmpty()
                    if (isEmpty) {
                        ToastUtils.showShort(getString(R.string.str_select_city_tips))
                        return true
                    }

                    //校验语音和图片为空，提示至少添加图片或语音
                    val data = mPhotoLayout.data
                    // With no photos and no voice file, a description alone is enough to create or
                    // update the record directly, without uploads. With no description either, the user
                    // is told to add something and nothing is saved.
                    if ((data.isNullOrEmpty()) && !VoiceRecognizer.isVoiceFileExists()) {
                        if (vm.description().get().isNullOrEmpty()) {
                            AlertDialog.Builder(this@RecordActivity)
                                .setTitle(getString(R.string.str_no_record_tips))
                                .setPositiveButton(R.string.str_common_confirm, null)
                                .show()
                            return true
                        }
                        if (cardBean?.isUpdate == true) {
                            vm.updateRecord()
                        } else {
                            vm.createRecord()
                        }
                    }

                    // Photo and voice uploads start side by side. The uploadedCount observer in
                    // bindVm decides when the record is saved. Both steps do nothing when the grid
                    // is empty and no file exists at the voice path.
                    val photos = mPhotoLayout.data
                    if (!photos.isNullOrEmpty()) {
                        vm.uploadPhotos(photos)
                    }

                    if (FileUtils.isFileExists(VoiceRecognizer.getVoicePath()))
                        vm.uploadVoice(VoiceRecognizer.getVoicePath())

                    // Reached only after the city check passes and the no-content dialog did not
                    // return early.
                    trackEvent("保存提示", "^保存^")
                }
                return true
            }
        })

        // Forwards each toggle straight to the ViewModel.
        findViewById<SwitchCompat>(R.id.sw_all_day_record).setOnCheckedChangeListener { _, isChecked ->
            vm.setAllDay(isChecked)
        }

        //语音按钮
        val ll = findViewById<LinearLayoutCompat>(R.id.ll_bottom)
        //长按
        ll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        hasCancelVoice = false
                        voiceActionStart()
                    }
                    MotionEvent.ACTION_UP -> {
                        voiceActionEnd()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        recognizeCancel()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // event.y is relative to the bar's top edge, so y = -15 means the finger
                        // is 15 px above it. The flag makes the cancel fire once per gesture, and
                        // later moves are ignored.
                        if (event.y < -10 && !hasCancelVoice) {
                            hasCancelVoice = true
                            recognizeCancel()
                            return true
                        }
                    }
                }
                // Every event is consumed so that the bar keeps receiving the rest of the gesture.
                return true
            }
        })
    }

    /**
     * Beyond ending the UI and listening, this clears the voice data in the ViewModel and deletes
     * the recorded file, so a later save uploads no voice.
     */
    internal fun recognizeCancel() {
        voiceActionEnd()
        viewModel.clearVoice()
        //删除语音片段
        VoiceRecognizer.deleteVoice()
    }

    /**
     * Marks that a voice note is present once recognition has produced its final text.
     */
    internal fun recognizeComplete() {
        voiceActionEnd()
        viewModel.voiceEmpty().value = false
    }

    /**
     * Releasing the finger and the final result both call this, so it can run twice for one
     * gesture. Each step here can safely repeat.
     */
    internal fun voiceActionEnd() {
        timerDispose?.dispose()
        voiceWave.stopAnim()
        rlVoiceDialog.visibility = View.GONE
        changeBtnStatus(VOICE_BUTTON_STATUS_RELEASE)
        VoiceRecognizer.stopListen()
    }

    /**
     * The recognizer is set up again on every press before listening starts with the shared
     * listener.
     */
    internal fun voiceActionStart() {
        rlVoiceDialog.visibility = View.VISIBLE
        voiceWave.startAnim()
        changeBtnStatus(VOICE_BUTTON_STATUS_PRESS)
        timeCounter()
        VoiceRecognizer.init(this)
        VoiceRecognizer.configure()
        VoiceRecognizer.startVoice(recognizerListener)
    }

    private val rlVoiceDialog: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_voice_toast_record) }
    val voiceWave: WaveLineView by lazy { findViewById<WaveLineView>(R.id.wlv_record) }

    private var timerDispose: Disposable? = null
    /**
     * intervalRange emits 1 to 60, one value per second with no initial delay. Each tick adds one
     * space before the number, so tick 3 shows three spaces then 3''. At 60, listening stops and
     * the timer ends itself.
     */
    private fun timeCounter() {
        val disposable =
            Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                    private val builder = StringBuilder()
                    override fun accept(t: Long?) {
                        builder.append(" ")
                        val time = "" + builder + t + "''"
                        viewModel.voiceTimeText().set(time)
                        viewModel.setVoiceSeconds(t?.toInt() ?: 0)
                        if (t == 60L) {
                            VoiceRecognizer.stopListen()
                            timerDispose?.dispose()
                        }
                    }

                }, Consumer<Throwable> { it.printStackTrace() })
        // Replaced on each press. The previous timer was already disposed in voiceActionEnd.
        timerDispose = disposable
        disposes.add(disposable)
    }

    /**
     * Holds the permission, bus and timer subscriptions until onDestroy.
     */
    private val disposes: CompositeDisposable = CompositeDisposable()

    /**
     * Sets the content view through data binding and gives the base class the toolbar binding
     * embedded in this layout.
     */
    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record)
        return binding.layoutToolbar
    }

    /**
     * resultBuilder collects partial results across callbacks and is cleared when new speech
     * begins.
     */
    private val recognizerListener: RecognizerListener = object : RecognizerListener {
        private val resultBuilder = StringBuilder()
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            // The reported volume is doubled to give the wave a larger amplitude.
            voiceWave.setVolume(volume * 2)
        }

        override fun onResult(result: RecognizerResult?, isLast: Boolean) {
            // A result arriving after the user slid to cancel removes the recording instead of
            // keeping its text.
            if (hasCancelVoice) {
                recognizeCancel()
                ToastUtils.showShort(getString(R.string.str_cancel_record))
                return
            }
            resultBuilder.append(result?.resultString)
            LogUtils.e("识别过程~~ $resultBuilder")
            // Only the last chunk writes the collected text to voiceText and finishes the session.
            if (isLast) {
                LogUtils.e("识别结果：$resultBuilder")
                viewModel.voiceText().set(resultBuilder.toString())
                recognizeComplete()
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

        }

        // Any recognizer error is handled like a user cancel, so the partial recording is deleted.
        override fun onError(error: SpeechError?) {
            LogUtils.e("onError $error")
            recognizeCancel()
            ToastUtils.showShort(getString(R.string.str_cancel_record))
        }

        override fun onEndOfSpeech() {
            // Flattens the wave when the speaker stops.
            voiceWave.setVolume(0)
        }

        override fun onBeginOfSpeech() {
            // Starts a fresh transcript so that text from an earlier press does not carry over.
            resultBuilder.clear()
            viewModel.voiceText().set("")
        }
    }

    /**
     * Changes the talk icon and label to match the button state.
     */
    private fun changeBtnStatus(status: Int) {
        when (status) {
            VOICE_BUTTON_STATUS_PRESS -> {
                findViewById<AppCompatImageView>(R.id.iv_talk_record).setImageResource(R.drawable.ic_talk)
                val view: TextView =
                    findViewById<AppCompatTextView>(R.id.tv_talk_record)
                view.text = getString(R.string.str_drop_done)
            }
            VOICE_BUTTON_STATUS_RESET -> {
                findViewById<AppCompatImageView>(R.id.iv_talk_record).setImageResource(R.drawable.ic_rerecord)
                val view: TextView =
                    findViewById<AppCompatTextView>(R.id.tv_talk_record)
                view.text = getString(R.string.str_hold_record)
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.iv_talk_record).setImageResource(R.drawable.ic_talk)
                val view: TextView =
                    findViewById<AppCompatTextView>(R.id.tv_talk_record)
                view.text = getString(R.string.str_voice_record)
            }
        }
    }

    /**
     * Reordering needs no handling here, because the grid's data is read directly at save time.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }

    /**
     * Opens a bottom sheet whose handler maps item 0 to the camera and item 1 to the gallery. The
     * sheet closes after any choice.
     */
    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bindingDial = DataBindingUtil.inflate<DialogBottomSheetRecordBinding>(
            layoutInflater, R.layout.dialog_bottom_sheet_record, null, false
        )
        bindingDial.handler = object : RecordActivity.BottomSheetItemClick {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {
                        takePhoto()
                    }
                    1 -> {
                        choicePhotoWrapper()
                    }
                    else -> {
                        LogUtils.d("")
                    }
                }
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.setContentView(bindingDial.root)
        bottomSheetDialog.show()
        trackEvent("添加图片", "")
    }

    /**
     * Limits the selection to the free slots: with a maximum of 9 and 4 photos already shown, at
     * most 5 more can be picked.
     */
    internal fun choicePhotoWrapper() {
        val file = File(PathUtils.getExternalAppPicturesPath(), "tmcPickPhoto")
        LogUtils.i("appPicPath " + PathUtils.getExternalAppPicturesPath())
        startActivityForResult(
            BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(file)
                .maxChooseCount(mPhotoLayout.maxItemCount - mPhotoLayout.itemCount)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(),
            REQUEST_CODE_PICK_PHOTO
        )
        trackEvent("选择图片", "")
    }

    /**
     * The photo is written to the path that photoHelper tracks, which onActivityResult reads back.
     */
    internal fun takePhoto() {
        startActivityForResult(photoHelper.takePhotoIntent, REQUEST_CODE_TAKE_PHOTO)
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Removes the photo from the grid only, so a photo removed before saving is not uploaded.
        mPhotoLayout.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // The preview starts with every photo selected. Whatever stays selected replaces the grid
        // when the preview returns.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoLayout.maxItemCount) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(),
            REQUEST_CODE_PHOTO_PREVIEW
        )
    }

    // photo choice callback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored. Picker results are appended, preview results
        // replace the grid, and a camera capture adds its one file path.
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                mPhotoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                LogUtils.d("camera file path " + photoHelper.cameraFilePath)
                mPhotoLayout.addLastItem(photoHelper.cameraFilePath)
            }
        }
    }

    /**
     * Handler type given to the bottom sheet binding, which reports the tapped item's position.
     */
    internal interface BottomSheetItemClick {
        fun onItemClick(position: Int)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends all tracked subscriptions, including a timer that may still be running, and then
        // releases the recognizer.
        disposes.dispose()
        VoiceRecognizer.destroy()
    }

    private var needUploadFileNum = 0
    private fun parseParam() {
        // Each field falls back to a default when no card was passed.
        viewModel.setCityId(cardBean?.cityId?:"")
        viewModel.cityName().set(cardBean?.cityName ?: getString(R.string.str_location_city))
        viewModel.setStartTime(cardBean?.startTime ?: TimeUtils.getNowString())
        // 默认结束时间为当前时间 15 分钟后（单位 60000 毫秒）
        viewModel.setEndTime(
            cardBean?.endTime ?: TimeUtils.getString(
                TimeUtils.getNowString(),
                15L,
                TimeConstants.MIN
            )
        )
        // Files of type 1 restore the voice note's length, text and URL. Every other type goes
        // into the photo grid by URL. Every URL is also added to fileUrls.
        viewModel.description().set(cardBean?.desc)
        cardBean?.files?.let {
            for (fileEntity in it) {
                if (fileEntity.fileType == 1) {
                    viewModel.setVoiceSeconds(fileEntity.voiceSecond?.toIntOrNull() ?: 0)
                    viewModel.voiceText().set(fileEntity.voiceDesc)
                    viewModel.setVoiceUrl(fileEntity.fileUrl)
                    viewModel.voiceEmpty().value = false
                } else {
                    mPhotoLayout.addLastItem(fileEntity.fileUrl)
                }
                viewModel.fileUrls().add(fileEntity.fileUrl)
            }
        }
        //设置修改的ID
        viewModel.setCardId(cardBean?.cardId ?: "")
        // Set last, so the ready flag appears only after every field above is filled.
        viewModel.paramsReady().set(true)
    }

    /**
     * Reports events for this page against whichever activity is currently on top.
     */
    private fun trackEvent(label: String, value: String) =
        Tracker.trackEvent(ActivityUtils.getTopActivity(), "sl_tjrw", label, value)
}
