/*
 * Small helpers for the S2S bid code: an app id read from the platform manager, Base64 decoding,
 * lower-case MD5 hex and a pair of threads. S2SThreadUtils runs background tasks one at a time in
 * the order they are given, and hands results back to the main thread either at once or by
 * queueing them.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.context.AdPlatformManager
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The GDT app id that the S2S bid request names (platform 2's app id in the strategy). */
object GdtS2SCustomerConfig {
    val appId: String
        get() = AdPlatformManager.getInstance().getPlatformAppId(2) ?: ""
}

object Base64Utils {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}

object SecurityUtils {
    object MD5 {
        /** The MD5 of the text as lower-case hex; "" for no text. */
        fun digest2HEX(text: String?): String {
            if (text.isNullOrEmpty()) return ""
            // Each byte becomes two hex digits, and a negative byte is counted as unsigned: 0x0A
            // gives "0a" and -1 gives "ff". Any digest is therefore 32 characters long.
            return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}

/** The S2S loaders' threads: one worker for bid requests and reports, and the main thread for the ads. */
object S2SThreadUtils {
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) = worker.execute(task)

    @JvmStatic
    fun <T> submit(task: Callable<T>): Future<T> = worker.submit(task)

    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }
}
