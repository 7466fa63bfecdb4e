package com.utils.antivirustoolkit.ui.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import app.background.NotificationTask
import app.helper.NotificationHelper
import app.notification.PinnedNotificationService
import app.prefs.AppPrefs

/**
 * The pinned foreground notification with the section shortcuts. It also posts the "Wi-Fi
 * connected" notification and keeps the restart worker scheduled.
 */
class NotificationService : PinnedNotificationService() {

    override fun onCreate() {
        notificationHelper = NotificationHelper(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationTask(this, 0).run()
        return START_STICKY
    }

    fun createPendingIntent(intent: Intent): PendingIntent =
        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    // At most one notification a day for each action; the time of the last one is stored under the action.
    fun shouldNotify(action: String): Boolean {
        if (DateUtils.isToday(AppPrefs.getLong(this, action, 0L))) return false
        AppPrefs.putLong(this, action, System.currentTimeMillis())
        return true
    }

    companion object {
        // Used by MainActivity, BootReceiver and RestartServiceWorker.
        @JvmStatic
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, NotificationService::class.java))
        }
    }
}
