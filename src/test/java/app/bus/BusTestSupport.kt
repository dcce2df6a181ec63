package app.bus

import android.app.Application
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import settings.AppPreferences

/** What the bus tests set up as the app's start would: the preferences store. */
object BusTestSupport {
    fun installPreferences(app: Application) {
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("bus", MMKV.MULTI_PROCESS_MODE)))
    }
}
