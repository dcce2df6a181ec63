/*
 * Plays a raw sound resource through a new MediaPlayer on each call, so sounds overlap rather than
 * queue.
 */
package sound

import android.media.MediaPlayer
import androidx.annotation.RawRes
import app.appcontext.AppContextHolder

/** Plays the app's short sounds, each once, releasing the player when done. */
class SoundManager private constructor() {

    fun play(@RawRes sound: Int) {
        // create returns null when the resource cannot be prepared, and the sound is then skipped
        // without any error.
        val player = MediaPlayer.create(AppContextHolder.getInstance().appContext, sound) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    companion object {
        val instance by lazy { SoundManager() }
    }
}
