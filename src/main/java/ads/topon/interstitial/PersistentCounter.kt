package ads.topon.interstitial

import app.strings.StringLookup as LwwL1482www
import settings.AppPreferences

/**
 * Counter whose value is kept in the app preferences.
 */
object PersistentCounter {

    val COUNT_KEY: String = LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" )

    var count = AppPreferences.getInstance().getInt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ), 0)
        private set( value ) {
            field = value
            AppPreferences.getInstance().putInt(COUNT_KEY, value)
        }

    fun currentCount( ): Int = count

    fun increment( ) { count++ }
}

/** The same counter as the TopOn ad-source reporter counts it. */
typealias AdCounter = PersistentCounter

/** The same counter as the event tracker reads it. */
typealias InterstitialCounter = PersistentCounter
