package app.helper

import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.notifications.NotificationService
import notification.NotificationData

/**
 * Posts custom-view notifications in the "av_toolkit_n" channel, which the pinned notification
 * service creates. The layout id is the notification id, so a new one replaces the last of its kind.
 */
class NotificationHelper(private val service: NotificationService) {

    fun show(data: NotificationData, autoCancel: Boolean) {
        val notification = NotificationCompat.Builder(service, "av_toolkit_n")
            .setSmallIcon(R.drawable.ic_notification_status)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(views(data.layout, data))
            .setCustomBigContentView(views(data.expandedLayout, data))
            .setContentIntent(service.createPendingIntent(data.intent))
            .setAutoCancel(autoCancel)
            .build()
        (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(data.layout, notification)
    }

    private fun views(layout: Int, data: NotificationData) =
        RemoteViews(service.packageName, layout).apply {
            setTextViewText(R.id.notification_title, data.title)
            setTextViewText(R.id.notification_text, data.text)
        }
}
