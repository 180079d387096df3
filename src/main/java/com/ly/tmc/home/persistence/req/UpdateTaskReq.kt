package com.ly.tmc.home.persistence.req

/**
 * Body of a task's update: the task (itineraryItemId) and its new text, city, times and files.
 */
class UpdateTaskReq(
    val token: String,
    val itineraryItemId: String,
    val content: String,
    val cityId: String,
    val startTime: String,
    val endTime: String,
    val fullDayFlag: Int,
    val fileList: List<CreateTaskReq.TaskFile>
)
