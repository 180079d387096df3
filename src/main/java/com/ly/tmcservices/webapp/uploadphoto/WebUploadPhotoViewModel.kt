/*
 * Compresses a batch of local image paths with Luban into the app's image cache directory, then
 * Base64-encodes each compressed file and posts it to the image upload endpoint. NonGifPathFilter
 * is passed as Luban's filter so GIF paths are not compressed. Each successful upload response is
 * appended to fileUrls. Every image that finishes, through a compression error, a failed upload or
 * a successful upload, bumps countFlag, which is published through liveCount. isLoading is set
 * true when each request starts and false when any response arrives.
 */
package com.ly.tmcservices.webapp.uploadphoto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import core.data.app.util.AppDirs
import core.data.app.util.Base64Util
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.ly.tmcservices.webapp.uploadphoto.req.UploadPhotoReq
import com.ly.tmcservices.webapp.uploadphoto.rsp.UploadPhotoRsp
import com.qualerel.netframe.entity.JsonResponse
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 包 名: com.ly.tmcservices.webapp.uploadphoto
 */
class WebUploadPhotoViewModel(application: Application) :
    AndroidViewModel(application) {
    val fileUrls = arrayListOf<UploadPhotoRsp>()
    val liveCount = SingleLiveEvent<Int>()
    /**
     * Never reset, so a second batch keeps counting from the previous total.
     */
    private var countFlag = 0
    val isLoading = SingleLiveEvent<Boolean>()

    // Counts every image that finished, whether it failed or succeeded
    internal fun counter() {
        countFlag += 1
        liveCount.value = countFlag
    }

    fun uploadImageWithCompress(photos: List<String>) {
        compress(photos)
    }

    private fun compress(photos: List<String>) {
        Luban.with(getApplication<Application>())
            .load(photos)
            .ignoreBy(100)
            .setTargetDir(AppDirs.imageCacheDir())
            .filter(NonGifPathFilter)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    uploadPhoto(file)
                }

                override fun onError(e: Throwable) {
                    // Counting a compression failure as finished lets liveCount still reach the
                    // number of photos passed in.
                    counter()
                    LogUtils.e("compress Error ${e.message}")
                }
            }).launch()
    }

    private fun uploadPhoto(file: File) {
        isLoading.value = true
        val fileName = com.blankj.utilcode.util.FileUtils.getFileName(file)
        // The whole file is read into memory before encoding.
        val encodedFile = Base64Util.encodeToString(FileIOUtils.readFile2BytesByStream(file))
        val uploadPhotoReq = UploadPhotoReq(fileName, encodedFile)
        HttpApi.sendRequest(ServerApiConfig.UPLOAD_IMAGE, uploadPhotoReq, object :
            IHttpCallBack {
            override fun onFailed(error: String) {
                counter()
                ToastUtils.showShort(error)
                isLoading.value = false
            }

            override fun onSuccess(response: JsonResponse) {
                val body = response.getResponseBody(UploadPhotoRsp::class.java)
                // Responses are added in arrival order, which may differ from the order of the
                // input paths.
                fileUrls.add(body)
                counter()
                LogUtils.i("rsp fileUrl ${body.fileUrl}")
                isLoading.value = false
            }
        })
    }
}
