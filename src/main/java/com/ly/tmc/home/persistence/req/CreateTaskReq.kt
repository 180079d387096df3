package com.ly.tmc.home.persistence.req

/**
 * Body of a new task on the trip list: its text, city, times (yyyy-MM-dd HH:mm:ss), whether it
 * takes the whole day, and the addresses of its uploaded voice note and photos.
 */
class CreateTaskReq(
    val token: String,
    val content: String,
    val cityId: String,
    val startTime: String,
    val endTime: String,
    val fullDayFlag: Int,
    val fileList: List<TaskFile>
) {

    /** An uploaded file: fileType 1 a voice note (its seconds and text), 2 a photo. */
    class TaskFile(val fileType: Int, val fileUrl: String, val voiceSecond: Int = 0, val voiceDesc: String? = null)
}
