/*
 * Collects app-wide helpers: base URLs that a server.host system property can override, per-pid
 * debug switches stored in the disk cache as "true"/"false" strings, a React page URL builder,
 * language and user-agent strings, and a phone call that asks for CALL_PHONE first. enableHost and
 * setEnableHost only agree because they use the same cache key for each pid.
 */
package app.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.ly.tmcservices.R
import com.ly.tmcservices.base.BaseActivity
import io.reactivex.functions.Consumer

object TmcUtils {

  /**
   * tmcapp/ is appended straight after the chosen host, so a server.host value is used exactly as
   * given, with or without a trailing slash.
   */
  fun getBaseH5Url(): String {
    return (System.getProperty("server.host") ?: "http://portal.example/") + "tmcapp/"
  }

  fun getBaseHost(): String {
    return System.getProperty("server.host") ?: "http://business-api.example/"
  }

  /**
   * Pids 1 to 4 select the hotel, flight, train and car keys. Any other pid, or a missing entry,
   * yields false, and only the exact string "true" counts as enabled.
   */
  fun enableHost(pid: Int): Boolean {
    var isEnable = false
    if (pid == 1) {
      isEnable = "true" == CacheDiskStaticUtils.getString("debug_cache_rn_enable_hotel_host", "false")
    } else if (pid == 2) {
      isEnable = "true" == CacheDiskStaticUtils.getString("debug_cache_rn_enable_flight_host", "false")
    } else if (pid == 3) {
      isEnable = "true" == CacheDiskStaticUtils.getString("debug_cache_rn_enable_train_host", "false")
    } else if (pid == 4) {
      isEnable = "true" == CacheDiskStaticUtils.getString("debug_cache_rn_enable_car_host", "false")
    }
    return isEnable
  }

  /**
   * Writes under the same keys that enableHost reads; a pid outside 1 to 4 writes nothing.
   */
  fun setEnableHost(pid: Int, isEnable: Boolean) {
    if (pid == 1) {
      CacheDiskStaticUtils.put("debug_cache_rn_enable_hotel_host", isEnable.toString())
    } else if (pid == 2) {
      CacheDiskStaticUtils.put("debug_cache_rn_enable_flight_host", isEnable.toString())
    } else if (pid == 3) {
      CacheDiskStaticUtils.put("debug_cache_rn_enable_train_host", isEnable.toString())
    } else if (pid == 4) {
      CacheDiskStaticUtils.put("debug_cache_rn_enable_car_host", isEnable.toString())
    }
  }

  fun getRnHost(pid: Int): String {
    // The cached debug host and the enable flag are read but not used for the result
    if (pid == 1) {
      CacheDiskStaticUtils.getString("debug_cache_rn_hotel_host", "10.181.132.32:8081")
    } else if (pid == 2) {
      CacheDiskStaticUtils.getString("debug_cache_rn_flight_host", "10.181.132.32:8081")
    } else if (pid == 3) {
      CacheDiskStaticUtils.getString("debug_cache_rn_train_host", "10.181.132.32:8081")
    } else if (pid == 4) {
      CacheDiskStaticUtils.getString("debug_cache_rn_car_host", "10.181.132.32:8081")
    }

    enableHost(pid)

    var projectId = 1;

    if(pid!=1&&pid!=2){
      projectId = 1
    }else{
      projectId = pid
    }

    return "tctmc://react/page?projectId=${projectId}&mode=1&routerKey="
  }

  fun getPublicHost(): String {
    return System.getProperty("server.host") ?: "http://mobile-api.example/"
  }

  fun getLanguage(): String {
    var language = SPUtils.getInstance().getString("app_language")
    // An empty stored language falls back to "zh".
    if (language == "") {
      language = "zh"
    }
    return language
  }

  fun getLanguageUa(): String {
    return "tctmcLanguage/" + getLanguage();
  }

  //userAgent平台信息
  fun getUAPostfix(): String {
    return "tctmc/" + AppUtils.getAppVersionName()
  }

  fun getTmcUrl(): String {
    return "portal.example"
  }

  /**
   * The ACTION_CALL intent is built before the permission check so that the same intent can be
   * handed to the listener, which starts it only once the permission is granted. When the
   * permission is already held, the call starts at once.
   */
  fun callPhone(activity: BaseActivity, phoneNumber: String) {
    val uri: Uri = Uri.parse("tel:$phoneNumber")
    val intent = Intent(Intent.ACTION_CALL)
    intent.data = uri

    if (!activity.checkRxPermission(Manifest.permission.CALL_PHONE)) {
      activity.requestRxPermissionSingle(Manifest.permission.CALL_PHONE, CallPermissionListener(activity, intent))
      return
    }

    activity.startActivity(intent)
  }

  class CallPermissionListener(private var mActivity: BaseActivity, var mIntent: Intent) : Consumer<Boolean> {

    /**
     * t is the grant result: true starts the stored call intent, and false shows a long toast
     * asking for the permission.
     */
    override fun accept(t: Boolean) {
      if (t) {
        mActivity.startActivity(mIntent)
      } else {
        Toast.makeText(mActivity, mActivity.resources.getString(R.string.str_common_need_permission), Toast.LENGTH_LONG).show()
      }
    }
  }


}
