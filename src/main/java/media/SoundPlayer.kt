/*
 * Owns a single-stream SoundPool. play loads the resource and starts it from the load-complete
 * listener, and pause acts on the last stream started. release frees the pool, after which this
 * player cannot be used.
 */
package media

import android.media.AudioAttributes
import android.media.SoundPool
import app.appcontext.AppContextHolder

/** One screen's sound: plays a raw resource [loop] more times once loaded, pauses and releases. */
class SoundPlayer {

    private val pool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()

    /**
     * 0 means no stream has started; SoundPool.play also returns 0 when it fails.
     */
    private var streamId = 0

    fun play(rawRes: Int, loop: Int) {
        pool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (status == 0) streamId = soundPool.play(sampleId, 1f, 1f, 1, loop, 1f)
        }
        pool.load(AppContextHolder.getInstance().appContext, rawRes, 1)
    }

    fun pause() {
        if (streamId != 0) pool.pause(streamId)
    }

    fun release() {
        pool.release()
    }
}
