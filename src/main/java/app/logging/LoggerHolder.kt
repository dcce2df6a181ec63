/*
 * Makes AdLogger's companion readable from Java as a static field.
 */
package app.logging

/** The app's logger ([logging.AdLogger]) under the holder name that some callers use. */
object LoggerHolder {
    @JvmField
    val AdLogger = logging.AdLogger.Companion
}
