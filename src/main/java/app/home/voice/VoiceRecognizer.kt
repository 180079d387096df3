/*
 * Wraps one iFlytek SpeechRecognizer for Mandarin dictation and saves the captured audio as a WAV
 * file at one fixed path under the app root. The calls go in order: init creates the recognizer
 * and shows a toast when the init code is non-zero, then configure, then startVoice with a
 * listener from the caller, and finally stopListen or destroy. Every call goes through the
 * nullable recognizer, so calls made before init do nothing. The file helpers check, return or
 * delete that one recording.
 */
package app.home.voice

import android.content.Context
import android.os.Bundle
import core.data.app.util.AppDirs
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer

object VoiceRecognizer {
    private var recognizer: SpeechRecognizer? = null
    private var engineType: String = "cloud"
    private var resultType: String = "plain"
    /**
     * deleteVoice, isVoiceFileExists and getVoicePath all refer to this single path.
     */
    private val voiceFilePath: String = "${AppDirs.getRootPath()}/msc/tmc_trip.wav"

    object RecognizerInitCallback : InitListener {
        override fun onInit(code: Int) {
            if (code != 0) {
                ToastUtils.showShort("讯飞语音初始化失败 $code")
            }
        }
    }

    fun init(context: Context): VoiceRecognizer {
        recognizer = SpeechRecognizer.createRecognizer(context, RecognizerInitCallback)
        return this
    }

    fun configure(): VoiceRecognizer {
        // configure only has an effect after init has created the recognizer, and it must run
        // before startVoice for these values to apply to that session.
        recognizer?.setParameter("params", null)
        recognizer?.setParameter("engine_type", engineType)
        recognizer?.setParameter("result_type", resultType)
        recognizer?.setParameter("language", "zh_cn")
        recognizer?.setParameter("accent", "mandarin")
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer?.setParameter("vad_bos", "4000")
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer?.setParameter("vad_eos", "1000")
        // 设置听写结果是否添加标点符号
        recognizer?.setParameter("asr_ptt", "1")
        // 设置音频保存格式
        recognizer?.setParameter("audio_format", "wav")
        recognizer?.setParameter("asr_audio_path", voiceFilePath)
        return this
    }

    fun startVoice(listener: RecognizerListener) {
        recognizer?.startListening(listener)
    }

    fun stopListen() {
        recognizer?.stopListening()
    }

    /**
     * Cancels any running session before destroying. Call init again before starting another
     * session.
     */
    fun destroy() {
        recognizer?.cancel()
        recognizer?.destroy()
    }

    fun deleteVoice() {
        FileUtils.delete(voiceFilePath)
    }

    fun isVoiceFileExists(): Boolean {
        return FileUtils.isFileExists(voiceFilePath)
    }

    fun getVoicePath(): String {
        return voiceFilePath
    }

    private val listener = object : RecognizerListener {
        private val resultPlain = StringBuilder()
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        }

        override fun onBeginOfSpeech() {
            LogUtils.d("onBeginOfSpeech")
            // The buffer is cleared at the start of each utterance, so text from an earlier
            // session is not carried over.
            resultPlain.clear()
            ToastUtils.showShort("开始语音说话了")
        }

        override fun onEndOfSpeech() {
            ToastUtils.showShort("语音说完了~~~~")
            LogUtils.i("onEndOfSpeech")
        }

        override fun onResult(result: RecognizerResult?, isLast: Boolean) {
            // Only plain results are accumulated. With a json result type nothing is kept, and the
            // collected text is logged again once isLast is true.
            when (resultType) {
                "json" -> {
                    // json 结果不做处理
                }
                "plain" -> {
                    resultPlain.append(result?.resultString)
                    LogUtils.e("识别结果，$resultPlain")
                }
            }
            if (isLast) {
                LogUtils.e("识别结果，$resultPlain")
            }
            LogUtils.e("onResult isLast $isLast")
        }

        override fun onError(error: SpeechError?) {
            LogUtils.e("onError $error")
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }

    }
}
