/*
 * Shares one SoundPool of up to four streams through the lazy instance. The first play of a
 * resource only starts loading it. The load-complete listener then marks it ready and plays it,
 * and later calls play it directly.
 */
package media

import android.media.AudioAttributes
import android.media.SoundPool
import app.appcontext.AppContextHolder

/** Plays short sounds from raw resources, each loaded once and played as soon as it is ready. */
class SoundEffects {

    private val pool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()

    private val loaded = mutableMapOf<Int, Int>()
    private val ready = mutableSetOf<Int>()

    init {
        pool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (status == 0) {
                ready.add(sampleId)
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    fun play(rawRes: Int) {
        val sampleId = loaded[rawRes]
        if (sampleId == null) {
            loaded[rawRes] = pool.load(AppContextHolder.getInstance().appContext, rawRes, 1)
        } else if (sampleId in ready) {
            pool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }

    companion object {
        val instance by lazy { SoundEffects() }
    }
}
