/*
 * Keeps an unpacked copy of a bundled web package in the app's internal files directory and builds
 * local file URLs into it. initZip copies the zip out of the assets and unpacks it once.
 * checkLocalWebAppVersion sends the asset version to the server, and its callback downloads a
 * newer zip, checks its MD5 and unpacks it over the same directory. unZipPath is the shared state:
 * getHyBirdUrl builds file URLs under it and both unpack paths write into it, with isInsideDir
 * rejecting names that would leave their folder.
 */
package webapp.version

import android.net.Uri
import app.utils.TmcUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ZipUtils
import com.ly.tmcservices.downloader.DownloadManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.cause.EndCause
import com.ly.tmcservices.downloader.FileDownloadListener
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.webapp.network.req.WebappVersionReq
import com.ly.tmcservices.webapp.network.rsp.WebappVersionRsp
import com.qualerel.netframe.entity.JsonResponse
import crypto.md5.Md5Util
import net.rentarex.post.DefaultPostService
import request.options.CacheOptions
import java.io.File
import java.io.IOException

object WebAppVersionTool {

    /**
     * Read once, when the object is first used. Every update check sends this asset value, even
     * after a download has replaced the unpacked files.
     */
    private val assetsZipVersion = ResourceUtils.readAssets2String("webapp/zip_version")

    private val unZipPath = "${PathUtils.getInternalAppFilesPath()}/webapp/5001"


    fun initZip() {
        val destPath = "${PathUtils.getInternalAppFilesPath()}/webapp/5001.zip";
        // The copied zip acts as a marker: once it exists, later calls neither copy nor unpack
        // again, even if an earlier unpack failed.
        if (!FileUtils.isFileExists(destPath)) {
            val copyOk = ResourceUtils.copyFileFromAssets("webapp/5001.zip", destPath)
            LogUtils.d("从apk内copy 5001.zip 到内部 files copyOk?=$copyOk")
            //解压到内部files
            if (copyOk) {
                try {
                    val list: MutableList<File> = ZipUtils.unzipFile(destPath, unZipPath)
                    LogUtils.i("解压 5001.zip 到内部 files 解压后path=$unZipPath" + "  文件大小 ${list.size}")
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.e("解压 5001.zip 到内部 files 出现异常!!!")
                }
            }
        }

    }

    fun checkLocalWebAppVersion() {
        val url = "${TmcUtils.getPublicHost()}foundation/foundationhandler.ashx"
        val service = DefaultPostService(url, "getwebappversionincrementpackagev750", CacheOptions.DEFAULT)
        val req = WebappVersionReq(assetsZipVersion, 5001, 0)

        HttpApi.sendRequest(service, req, VersionCheckCallback())
    }

    /**
     * Hybird下载后 校验MD5
     */
    private fun compareServerMd5(sMd5: String, destFile: File): Boolean {
        var result = false
        if (sMd5.isNotEmpty()) {
            // Empty pieces left by a trailing dash are dropped, and anything other than exactly
            // five parts leaves result false.
            val md5Temp = sMd5.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (md5Temp.size == 5) {
                val builder = StringBuilder()
                //前三段需要倒序读取得到正确md5,后两段不处理
                for (i in 0..4) {
                    if (i < 3) {
                        val len = md5Temp[i].length / 2
                        val builder1 = StringBuilder()
                        for (j in len - 1 downTo 0) {
                            builder1.append(md5Temp[i].substring(j * 2, j * 2 + 2))
                        }
                        builder.append(builder1.toString())
                    } else {
                        builder.append(md5Temp[i])
                    }
                }
                // Both sides are lowercased, so the letter case of the server's hex does not
                // matter.
                val md51 = builder.toString().lowercase()
                val md52 = Md5Util.getFileMD5String(destFile).lowercase()
                result = md51 == md52
            }
        }
        return result
    }

    fun getHyBirdBasePath(): String {
        return unZipPath
    }

    /**
     * A page of the unpacked package: tctmc://web/hy?id=5001&route=index.html#/flightcity becomes
     * file://<getHyBirdBasePath()>/index.html#/flightcity; other urls are handed back as they are.
     */
    fun getHyBirdUrl(url: String?): String? {
        // A null url, or one that does not match, passes through unchanged, so callers can send
        // every url here.
        if (url == null || !url.startsWith("tctmc://web/hy")) return url
        val uri = Uri.parse(url)
        val route = uri.getQueryParameter("route") ?: "index.html"
        // A route such as ../x resolves outside the base and gives null. Callers must therefore
        // handle null even for matching urls.
        if (!isInsideDir(File(getHyBirdBasePath()), File(getHyBirdBasePath(), route))) return null
        // The encoded fragment is appended as-is, so hash routes reach the page unchanged.
        val fragment = uri.encodedFragment?.let { "#$it" } ?: ""
        return "file://${getHyBirdBasePath()}/$route$fragment"
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        return try {
            // Canonical paths resolve .. and links first. The trailing separator stops a sibling
            // like .../5001x from passing as inside .../5001, and it also means the base directory
            // itself does not count as inside.
            val basePath = baseDir.canonicalPath + File.separator
            file.canonicalPath.startsWith(basePath)
        } catch (e: IOException) {
            false
        }
    }


    class VersionCheckCallback : IHttpCallBack {
        override fun onFailed(error: String) {
            LogUtils.e("检查Hybird的更新 失败 onFailed: $error")
        }

        override fun onSuccess(response: JsonResponse) {
            val responseBody = response.getResponseBody(WebappVersionRsp::class.java)
            LogUtils.i("混合包Hybird检查更新 5001.zip Ok ${responseBody.getFilePath()}")

            // fileName comes from the server response, so it is checked against the webapp folder
            // before any download starts.
            val destPath = "${PathUtils.getInternalAppDataPath()}/webapp/${responseBody.fileName}"

            if (!isInsideDir(File("${PathUtils.getInternalAppDataPath()}/webapp"), File(destPath))) {
                LogUtils.e("混合包Hybird文件名不合法: ${responseBody.fileName}")
                return
            }

            // If a file with this name already exists, the download is skipped entirely, and no
            // code here deletes that file.
            if (!FileUtils.isFileExists(destPath)) {
                DownloadManager.prepareTask(responseBody.getFilePath(), responseBody.fileName, File("${PathUtils.getInternalAppDataPath()}/webapp"))
                DownloadManager.start(WebAppDownloadListener(responseBody, destPath))
            } else {
                LogUtils.e("已经存在下载后的hybird的zip包!!!")
            }

        }

        /**
         * Holds the response for its md5 and the path the download writes to. destPath must match
         * the folder and name that were given to prepareTask.
         */
        internal class WebAppDownloadListener(private val rsp: WebappVersionRsp, private val destPath: String) : FileDownloadListener {

            override fun onCompleted(task: DownloadTask, cause: EndCause, exception: Exception?, taskSpeed: SpeedCalculator) {
                if (cause == EndCause.COMPLETED) {//下载底包完成
                    val isCheckOk = compareServerMd5(rsp.md5, File(destPath))
                    if (isCheckOk) {
                        // Unpacks first into a separate cache folder, then copies over unZipPath
                        // with overwrite on. Files that are missing from the new zip stay in
                        // place.
                        val extractPath = "${PathUtils.getExternalAppCachePath()}/webapp/5001"
                        try {
                            ZipUtils.unzipFile(destPath, extractPath)
                            File(extractPath).copyRecursively(File(unZipPath), true)
                            LogUtils.i("下载混合底包5001.zip 并解压成功 copy回去")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            LogUtils.e("解压下载后的5001.zip出现异常!!!")
                        }
                    } else {
                        LogUtils.e("下载底包的校验md5 5001.zip 失败")
                    }
                } else {
                    // Any end other than COMPLETED is only logged, and nothing is unpacked.
                    LogUtils.e("下载底包 5001.zip Error ${cause.name}")
                }
            }

        }

    }


}
