/*
 * Keeps a downloaded bundle of static H5 resources up to date and indexes it. getPreload asks the
 * server, on Wi-Fi only, for a description with an md5 and a zip URL. saveRsp skips the download
 * when that md5 equals the one stored under tmc_res_md5. Once the download completes,
 * ResourceDownloadListener checks the file's md5, unzips it into unzipPath and records the md5.
 * saveMap lists the unzipped files, and htmlRule reads htmlconfig.json from that listing to build
 * rule-to-page paths.
 */
package app.zendalin

import app.utils.TmcUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.ly.tmcservices.webapp.config.HtmlConfig
import com.ly.tmcservices.webapp.config.StaticRsp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object ZendaLin {

  private var preloadUrl: String? = null
  private val downloadPath = PathUtils.getInternalAppDataPath()
  private val zipFilePath = downloadPath + "/tmcRes.zip"
  private val unzipPath = "$downloadPath/tmcstage/static"


  /**
   * Keys are bare file names from a recursive listing, so same-named files in different folders
   * leave a single entry. A null listing gives an empty map.
   */
  fun saveMap(): HashMap<String, String> {
    val fileList = FileUtils.listFilesInDir(unzipPath, true)
    val map = HashMap<String, String>()
    fileList?.forEach {
      if (it != null) {
        val name = it.name
        val path = it.path
        map[name] = path
      }
    }
    return map
  }

  fun getPreload() {
    if (!NetworkUtils.isConnected() || !NetworkUtils.isWifiConnected()) {
      return
    }

    preloadUrl = TmcUtils.getBaseH5Url() + "webapi2/staticresource"
    val okhttpClient = OkHttpClient()
    val requestBuilder = Request.Builder()
    val request = requestBuilder
        .url(preloadUrl)
        .build()
    //new call
    try {
      val call = okhttpClient.newCall(request)
      call.enqueue(PreloadCallback())
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun saveRsp(response: Response) {
    // A response body can be read only once, so its text is kept in str for parsing.
    val str = response.body()?.string()
    if (str.isNullOrEmpty()) {
      LogUtils.e("请求H5的静态资源的url返回空")
      return
    }
    try {
      val rsp = Gson().fromJson(str, StaticRsp::class.java)
      // A matching md5 returns before enable_html is written, so the flag is only refreshed when
      // the bundle changes.
      if (SPStaticUtils.getString("tmc_res_md5") == rsp.md5) {
        LogUtils.d("已经存在下载后的资源包")
        return
      }

      // Only enableHtml == 1 stores true; any other value stores false.
      SPStaticUtils.put("enable_html", rsp.enableHtml == 1)

      val url = rsp.zipPath ?: return
      DownloadTask.Builder(url, downloadPath, "tmcRes.zip").build().enqueue(ResourceDownloadListener(rsp))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Returns null when the map is null or lacks htmlconfig.json. Otherwise each rule maps to its
   * page under unzipPath, e.g. page "a/index.html" gives "$unzipPath/a/index.html", and a repeated
   * rule keeps its last page.
   */
  fun htmlRule(map: Map<String, String>?): HashMap<String, String>? {
    map ?: return null
    val configPath = map["htmlconfig.json"] ?: return null
    val res = HashMap<String, String>()

    val text = FileIOUtils.readFile2String(configPath)

    val config = Gson().fromJson(text, HtmlConfig::class.java)
    val rule = config.ruleList
    rule.forEach {
      res[it.rule] = "$unzipPath/${it.page}"
    }
    LogUtils.d("htmlConfig对象:${res}")
    return res
  }

  class PreloadCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
      LogUtils.e("== H5的预加载请求失败 $call ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
      saveRsp(response)
    }
  }

  class ResourceDownloadListener(private val rsp: StaticRsp) : DownloadListener2() {

    override fun taskStart(task: DownloadTask) {
      LogUtils.d("开始下载js静态资源")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?) {
      LogUtils.d("下载js资源完成，code: ${cause.name} ${realCause?.message} ")
      if (cause == EndCause.COMPLETED) {
        LogUtils.i("下载js资源成功 md5校验 原始:${rsp.md5} 现在: ${EncryptUtils.encryptMD5File2String(zipFilePath)} ")
        // The comparison ignores case. tmc_res_md5 is written only after unzipFile returns, so a
        // failed download, an md5 mismatch or an unzip error leaves the old md5 in place, and the
        // next saveRsp downloads again.
        if (EncryptUtils.encryptMD5File2String(zipFilePath).equals(rsp.md5, true)) {
          ZipUtils.unzipFile(zipFilePath, unzipPath)
          SPStaticUtils.put("tmc_res_md5", rsp.md5)
          LogUtils.i("下载js的静态资源文件，并解压 ok")
        }
      }
      return
    }

  }
}
