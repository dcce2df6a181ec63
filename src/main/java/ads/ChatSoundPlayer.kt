/*
 * Holds at most one MediaPlayer: play releases the previous one before creating the next, and
 * destroy frees it and clears the reference.
 */
package ads

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import app.appcontext.AppContextHolder

/** Plays the chat's sound from a raw resource; paused, resumed and released with its screen. */
class ChatSoundPlayer {
    private var player: MediaPlayer? = null

    /** Plays [rawRes] from [position] milliseconds, in place of what played before. */
    fun play(@RawRes rawRes: Int, position: Int) {
        destroy()
        val context: Context = AppContextHolder.getInstance().appContext
        // MediaPlayer.create can return null, which leaves player null so pause, resume and
        // destroy then do nothing.
        player = MediaPlayer.create(context, rawRes)?.apply {
            seekTo(position)
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.start()
    }

    fun destroy() {
        player?.release()
        player = null
    }
}
