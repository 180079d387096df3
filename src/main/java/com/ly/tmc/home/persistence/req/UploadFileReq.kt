package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of a file upload: the file's name and its content in base64.
 */
class UploadFileReq(token: String, val fileName: String, val encodedFile: String) : TokenReq(token)
