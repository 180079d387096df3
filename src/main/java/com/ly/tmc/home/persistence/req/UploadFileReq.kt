package com.ly.tmc.home.persistence.req

/**
 * Body of a file upload: the file's name and its content in base64.
 */
class UploadFileReq(val token: String, val fileName: String, val encodedFile: String)
