/*
 * Each start puts the service in the foreground with a low-importance ongoing notification and
 * asks to be restarted if killed. The service cannot be bound.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import neo.android.ctscroge.tjb.R

/** Keeps the app's ongoing notification up once the user has allowed notifications; started by the main screen. */
class NotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            // From Android O a notification needs a channel. Creating an existing channel id again
            // adds no second channel, so every start can run this.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val notification = builder.setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.mipmap.main_dialog_icon)
            .setOngoing(true)
            .build()
        // The same id on every start replaces the one notification instead of posting another.
        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY makes the system recreate the service after killing it, calling this again
        // with a null intent.
        return START_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "ongoing"
        const val NOTIFICATION_ID = 1001
    }
}
