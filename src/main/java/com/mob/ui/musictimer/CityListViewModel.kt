/*
 * Activity that reads one item from its launch intent and shows its title and time in two stacked
 * text views. It streams the item's mp3 URL with a MediaPlayer, created only when a URL exists and
 * released in onDestroy.
 */
package com.mob.ui.musictimer

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.music.parseItem
import app.strings.StringLookup

/** Plays the music item handed on by the music list (its JSON in the extra) and shows its title and time. */
class CityListViewModel : AppCompatActivity() {

    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra key comes from StringLookup; a null item leaves both texts empty and creates
        // no player.
        val item = parseItem(intent.getStringExtra(StringLookup.lookup("", "")))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = item?.title; textSize = 20f })
            addView(TextView(context).apply { text = item?.time })
        })
        val url = item?.mp3Url
        if (!url.isNullOrEmpty()) {
            player = MediaPlayer().apply {
                setDataSource(url)
                // prepareAsync returns at once and playback starts only from the prepared
                // callback, so onCreate never waits on loading.
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
