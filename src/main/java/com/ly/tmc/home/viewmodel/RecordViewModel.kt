/*
 * Keeps the state of the task recording screen: observable fields bound to the layout, plus
 * private values that go into the request. Setters and the pickers fill the city and times;
 * uploadPhotos and uploadVoice send files, and each success adds a TaskFile to files and raises
 * uploadedCount, which the screen watches until every file is up. Then createRecord, or
 * updateRecord after setCardId, builds the body from these values and allFiles, and reports
 * through loadingStatus and saveResult. uploadPhotos empties files, a voice entry included, so
 * running it after uploadVoice leaves the voice note out unless voiceUrl is set.
 */
package com.ly.tmc.home.viewmodel

import android.app.Application
import android.util.Base64
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.TripApiClient
import app.home.voice.VoicePlayer
import app.home.voice.VoiceRecognizer
import app.utils.TmcUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.home.persistence.req.CreateTaskReq
import com.ly.tmc.home.persistence.req.UpdateTaskReq
import com.ly.tmc.home.persistence.req.UploadFileReq
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.widget.picker.DatePickerDialog
import com.qualerel.netframe.entity.JsonResponse
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The task recording screen: the task's city, times (all day or not), text, voice note (its
 * recognised text and length) and photos. Saving uploads the voice note and photos first; when
 * all are up the screen creates (or updates) the task with their addresses.
 */
class RecordViewModel(application: Application) : AndroidViewModel(application) {

    val cityName = ObservableField<String>()
    val strContent = ObservableField<String>()
    val strVoiceContent = ObservableField<String>()
    val strVoiceLength = ObservableField<String>()
    val strStartDate = ObservableField<String>()
    val strEndDate = ObservableField<String>()
    /**
     * Without this the JVM getter would be isAllDay(); it becomes getIsAllDay().
     */
    @get:JvmName("getIsAllDay")
    val isAllDay = ObservableBoolean(false)
    /** true while there is no voice note */
    val clearVoice = SingleLiveEvent<Boolean>().apply { value = true }

    private val loading = SingleLiveEvent<Boolean>()
    /**
     * Files up in the current round; uploadPhotos sets it back to 0.
     */
    private val uploaded = MutableLiveData<Int>(0)
    private val saved = SingleLiveEvent<Unit>()
    private val ready = ObservableBoolean(false)
    private val urls = mutableListOf<String>()
    /**
     * The files sent with the task: type 1 a voice note, type 2 a photo.
     */
    private val files = mutableListOf<CreateTaskReq.TaskFile>()
    private var cityId = ""
    /**
     * Read only by updateRecord, where it becomes itineraryItemId.
     */
    private var cardId = ""
    private var startTime = ""
    private var endTime = ""
    /**
     * Read when a voice upload succeeds, so it has to be set before that answer arrives.
     */
    private var voiceSeconds = 0
    /**
     * A voice note already on the server; allFiles adds it when files has no voice entry.
     */
    private var voiceUrl: String? = null

    /**
     * Read from the local database on each use; "" when no token is stored.
     */
    private val token: String get() = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""

    fun loadingStatus(): LiveData<Boolean> = loading
    fun uploadedCount(): LiveData<Int> = uploaded
    fun saveResult(): LiveData<Unit> = saved
    fun voiceText(): ObservableField<String> = strVoiceContent
    fun description(): ObservableField<String> = strContent
    fun cityName(): ObservableField<String> = cityName
    fun voiceTimeText(): ObservableField<String> = strVoiceLength
    fun voiceEmpty(): MutableLiveData<Boolean> = clearVoice
    fun fileUrls(): MutableList<String> = urls
    fun paramsReady(): ObservableBoolean = ready
    fun selectedCityId(): String = cityId

    fun setCityId(id: String) {
        cityId = id
    }

    fun setCardId(id: String) {
        cardId = id
    }

    fun setVoiceSeconds(seconds: Int) {
        voiceSeconds = seconds
    }

    fun setVoiceUrl(url: String) {
        voiceUrl = url
    }

    fun setAllDay(allDay: Boolean) {
        isAllDay.set(allDay)
    }

    /** yyyy-MM-dd HH:mm:ss */
    fun setStartTime(time: String) {
        startTime = time
        // display("yyyy-MM-dd HH:mm:ss") keeps characters 5 to 15, giving "MM-dd HH:mm".
        strStartDate.set(display(time))
    }

    /** yyyy-MM-dd HH:mm:ss */
    fun setEndTime(time: String) {
        endTime = time
        strEndDate.set(display(time))
    }

    /**
     * Any '/' becomes '-'; a value under 16 characters is shown as it is.
     */
    private fun display(time: String): String =
        if (time.length >= 16) time.substring(5, 16).replace('/', '-') else time

    /** Drops the voice note: its text, length and address. */
    fun clearVoice() {
        strVoiceContent.set("")
        strVoiceLength.set("")
        voiceSeconds = 0
        voiceUrl = null
        // Keeps the photos and drops only voice entries.
        files.removeAll { it.fileType == 1 }
        clearVoice.value = true
    }

    /** Uploads each photo; every one up counts in uploadedCount. */
    fun uploadPhotos(paths: List<String>) {
        // Starts a new round: earlier entries, a voice note among them, are dropped and the count
        // restarts.
        files.clear()
        uploaded.value = 0
        for (path in paths) {
            // A path that already starts with "http" is taken as uploaded: it is added and counted
            // at once with no request. For [an http path, a local path] the count is 1 right away
            // and 2 once the upload answers.
            if (path.startsWith("http")) {
                files.add(CreateTaskReq.TaskFile(2, path))
                uploaded.value = (uploaded.value ?: 0) + 1
            } else {
                // Answers come back asynchronously, so photos join files in the order the server
                // answers, not the order of paths.
                upload(path, false)
            }
        }
    }

    /** Uploads the recorded voice note; up, it counts in uploadedCount. */
    fun uploadVoice(path: String) = upload(path, true)

    private fun upload(path: String, voice: Boolean) {
        val file = File(path)
        // Reads the whole file into memory; NO_WRAP leaves line breaks out of the base64 text. A
        // missing file throws here, before any request goes out.
        val req = UploadFileReq(token, file.name, Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        loading.value = true
        val callback = object : IHttpCallBack {
            // A failed file is neither added nor counted, so the count of that round stays short
            // of the number of files.
            override fun onFailed(error: String) {
                loading.value = false
                ToastUtils.showShort(error)
            }

            override fun onSuccess(response: JsonResponse) {
                // An answer with no body or no fileUrl still adds a file, with an empty address,
                // and counts it.
                val url = response.getResponseBody(UploadedFile::class.java)?.fileUrl ?: ""
                files.add(
                    if (voice) CreateTaskReq.TaskFile(1, url, voiceSeconds, strVoiceContent.get())
                    else CreateTaskReq.TaskFile(2, url)
                )
                uploaded.value = (uploaded.value ?: 0) + 1
            }
        }
        // Voice notes go through uploadFile, photos through uploadImage.
        if (voice) TripApiClient.uploadFile(req, callback) else TripApiClient.uploadImage(req, callback)
    }

    private fun allFiles(): List<CreateTaskReq.TaskFile> {
        // A copy, so the voice note added below never gets into files itself.
        val list = ArrayList(files)
        // Adds the earlier voice note only when no voice entry was uploaded this time, so an edit
        // that keeps it sends it exactly once.
        if (voiceUrl != null && list.none { it.fileType == 1 }) {
            list.add(CreateTaskReq.TaskFile(1, voiceUrl!!, voiceSeconds, strVoiceContent.get()))
        }
        return list
    }

    /**
     * Shared by create and update: a failure clears loading and shows the error, a success clears
     * loading and fires saveResult once.
     */
    private val saveCallback = object : IHttpCallBack {
        override fun onFailed(error: String) {
            loading.value = false
            ToastUtils.showShort(error)
        }

        override fun onSuccess(response: JsonResponse) {
            loading.value = false
            saved.value = Unit
        }
    }

    fun createRecord() {
        loading.value = true
        // fullDayFlag is 1 for a whole-day task and 0 otherwise.
        TripApiClient.createFileItinerary(
            CreateTaskReq(token, strContent.get() ?: "", cityId, startTime, endTime, if (isAllDay.get()) 1 else 0, allFiles()),
            saveCallback
        )
    }

    fun updateRecord() {
        loading.value = true
        // cardId is sent as the task's itineraryItemId; it stays "" if setCardId was never called.
        TripApiClient.updateJourneyData(
            UpdateTaskReq(token, cardId, strContent.get() ?: "", cityId, startTime, endTime, if (isAllDay.get()) 1 else 0, allFiles()),
            saveCallback
        )
    }

    private fun pickTime(view: View, onPicked: (String) -> Unit) {
        DatePickerDialog(view.context, OnTimeSelectListener { date, _ ->
            onPicked(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date))
        }).show()
    }

    /** The city: the H5 city list, which answers through RxBus. */
    fun onClickA(view: View) {
        WebActivity.openPage(TmcUtils.getBaseH5Url() + "common/selectCity?type=trip")
    }

    /** The start time. */
    fun onClickB(view: View) = pickTime(view) { setStartTime(it) }

    /** The end time. */
    fun onClickC(view: View) = pickTime(view) { setEndTime(it) }

    /** Plays the voice note: the recording made here, or the one uploaded before. */
    fun onClickD(view: View) = onPrimaryClick()

    fun onPrimaryClick() {
        // A recording made on this screen comes first; if its file is gone, voiceUrl is played;
        // with neither, nothing happens.
        val recorded = VoiceRecognizer.getVoicePath()
        if (File(recorded).exists()) {
            VoicePlayer.playLocalVoice(recorded) { }
        } else {
            voiceUrl?.let { url ->
                VoicePlayer.playUrlVoice(getApplication(), url, { it.start() }, app.databinding.flight.PlaybackErrorListener)
            }
        }
    }

    /** Deletes the voice note. */
    fun onSecondaryClick() {
        // The recording is deleted, then clearVoice sets voiceUrl to null, so onPrimaryClick plays
        // nothing afterwards.
        VoiceRecognizer.deleteVoice()
        clearVoice()
        LogUtils.e("voice note deleted")
    }

    /** Answer of an upload: where the file is served. */
    class UploadedFile {
        /**
         * Only fileUrl is read, in upload.
         */
        var fileName: String? = null
        var fileUrl: String? = null
    }
}
