package com.ly.tmcservices.webapp.uploadphoto.req

/**
 * Body of the image upload: the file name and the file's bytes in Base64.
 */
class UploadPhotoReq(val fileName: String, val base64Code: String)
