/*
 * A process-wide flag, volatile so every thread sees the latest write.
 */
package app.config

/** The app's ad switch: while it is off, screens show their tip dialog in place of the ad. */
object AdSwitch {
    @Volatile
    var on: Boolean = true

    fun isOn(): Boolean = on
}
