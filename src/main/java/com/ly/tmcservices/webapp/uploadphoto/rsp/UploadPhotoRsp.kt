package com.ly.tmcservices.webapp.uploadphoto.rsp

/**
 * Answer of the image upload: where the uploaded image can be read.
 */
class UploadPhotoRsp {
    var fileName: String? = null
    var fileUrl: String? = null
}
