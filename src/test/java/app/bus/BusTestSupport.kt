package app.bus

import android.app.Application
import android.os.Looper
import app.appcontext.AppContextHolder
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import network.MessageHub
import org.robolectric.Shadows.shadowOf
import settings.AppPreferences
import stubserver.BusApiServer
import toast.ToastLogger

/** What the bus tests set up as the app's start would: the app context, the toasts, the preferences store and the bus API. */
object BusTestSupport {
    fun installPreferences(app: Application) {
        AppContextHolder.getInstance().init(app)
        ToastLogger.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("bus", MMKV.MULTI_PROCESS_MODE)))
    }

    /** Starts the bus API stand-in and points the app's bus address at it. */
    fun startServer(): BusApiServer = BusApiServer.start(0).also { MessageHub.baseUrl = it.baseUrl() }

    /** Runs the main looper until [done] holds (the bus requests answer on other threads). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
