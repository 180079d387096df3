/*
 * Keeps at most one MediaPlayer for voice clips, either a local path prepared synchronously or a
 * URI prepared asynchronously. Every play call first releases the previous player through stop, so
 * a new clip cuts off the old one. For URLs nothing calls start here, so playback begins only if
 * the prepared listener starts it.
 */
package app.home.voice

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * 语音播放封装
 */
object VoicePlayer {
    private var player: MediaPlayer? = null
    private val defaultListener = CompletionCallback

    fun playLocalVoice(voicePath: String, listener: MediaPlayer.OnCompletionListener) {
        stop()
        player = MediaPlayer()
        // The caller's listener replaces CompletionCallback here, so the player is released on
        // completion only if that listener calls stop.
        player?.setOnCompletionListener(listener)
        player?.setDataSource(voicePath)
        if (player?.isPlaying == false) {
            player?.prepare()
            player?.start()
        }
    }

    fun playUrlVoice(
        context: Context,
        voiceUrl: String,
        preparedListener: MediaPlayer.OnPreparedListener,
        errorListener: MediaPlayer.OnErrorListener
    ) {
        stop()
        player = MediaPlayer()
        player?.setOnPreparedListener(preparedListener)
        player?.setOnErrorListener(errorListener)
        player?.setOnCompletionListener(defaultListener)
        player?.setDataSource(context, Uri.parse(voiceUrl))
        if (player?.isPlaying == false) {
            player?.prepareAsync()
        }
    }

    fun stop() {
        player?.release()
        player = null
    }

    object CompletionCallback : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mediaPlayer: MediaPlayer?) {
            stop()
        }
    }
}
