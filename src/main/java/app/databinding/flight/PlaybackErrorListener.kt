/*
 * Marks every MediaPlayer error as handled, so no OnCompletionListener callback follows.
 */
package app.databinding.flight

import android.media.MediaPlayer

object PlaybackErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

}
