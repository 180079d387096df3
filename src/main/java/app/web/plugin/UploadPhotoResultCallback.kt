/*
 * Receives the result of the photo-upload screen that UtilsPlugin starts and forwards the returned
 * image JSON to the web page through JsBridge, addressed to the callback plugin and tag named in
 * the original request.
 */
package app.web.plugin

import android.app.Activity.RESULT_OK
import android.content.Intent
import app.web.util.JsBridge
import app.web.util.JsonUtil
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.entity.util.H5DataNetType
import com.ly.tmcservices.webapp.entity.util.UploadPhotoH5Param

class UploadPhotoResultCallback(private val expectedRequestCode: Int,private val param : UploadPhotoH5Param,private val agentWeb: AgentWeb) : WebActivity.WebResultCallback {

    override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Other request codes and cancelled results are ignored, and the page then gets no
        // callback.
        if (expectedRequestCode == requestCode && resultCode == RESULT_OK) {
            // A null intent or a missing "json" extra sends an empty string.
            val imgUrlJson = intent?.getStringExtra("json")?:""
            val cbBean = H5DataNetType.ParamBean(imgUrlJson)
            val h5DataNetType = H5DataNetType(cbBean, param.cbPluginName, param.cbTagName.toString())
            val json2 = JsonUtil.toJson(h5DataNetType)
            JsBridge.sendJson(agentWeb, json2)
        }
    }
}
