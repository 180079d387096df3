/*
 * Handles the outcome of a queued update download by logging it only. An error is logged at error
 * level with its error type, download type, exception message and extra string, while a success is
 * logged at info level with no details.
 */
package app.reactnative

import com.blankj.utilcode.util.LogUtils
import com.qualerel.rn.update.IQueueResultCallBack
import com.qualerel.rn.update.IUpdateCallBack
import com.qualerel.rn.update.entity.obj.DownType

class RnDownloadCallback : IQueueResultCallBack {
  override fun onError(errType: IUpdateCallBack.ErrType?, type: DownType?, e: java.lang.Exception?, s: String?) {
    LogUtils.e("onError $errType $type ${e?.message} $s")
  }

  override fun onSuccess(type: DownType?, s: String?) {
    LogUtils.i("onSuccess ")
  }
}
