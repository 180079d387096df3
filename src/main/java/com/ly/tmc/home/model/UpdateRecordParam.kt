package com.ly.tmc.home.model

import java.io.Serializable

/**
 * A task handed to the recording screen to edit (isUpdate) or to start from: its card, city,
 * times, text and files.
 */
class UpdateRecordParam : Serializable {
    var isUpdate: Boolean = false
    var cardId: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var desc: String? = null
    var files: List<FileEntity>? = null

    /** fileType 1 a voice note (voiceSecond, voiceDesc), otherwise a photo. */
    class FileEntity : Serializable {
        var fileType: Int = 0
        var fileUrl: String = ""
        var voiceSecond: String? = null
        var voiceDesc: String? = null
    }
}
