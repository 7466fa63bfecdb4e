/*
 * Builds an ongoing notification with a custom view and makes the service a foreground service
 * with notification id 5. In onCreate, four buttons each get an intent to MainActivity with its
 * own action and the extra "type" = "pinned". Two high-importance channels are created, and then
 * startForeground is called. onCreate casts the service to NotificationService, so it only works
 * in that subclass. onDestroy unregisters the two receivers held by the ReceiverHolder that
 * onCreate created.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.pm.ServiceInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.calibration.CalibrationCallback
import app.helper.NotificationHelper
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.NotificationService

/**
 * 此类不应被直接使用，应使用[NotificationService]。
 *
 * 该服务在系统通知抽屉中注册一个常驻的前台通知，通知视图上的按钮可打开应用的各个功能。
 */
abstract class PinnedNotificationService : Service() {

    /**
     * Null until onCreate runs. onDestroy uses its context to unregister statusReceiver and
     * commandReceiver.
     */
    var receiver: ReceiverHolder? = null
    var notificationHelper: NotificationHelper? = null

    /**
     * Returning null means clients cannot bind. The service can only be started. The method is
     * final, so subclasses cannot enable binding.
     */
    final override fun onBind(intent: Intent): IBinder? {
        return null
    }


    override fun onCreate() {
        super.onCreate()


        receiver = ReceiverHolder(this, applicationContext)
        receiver!!.callback = CalibrationCallback(this, 29)

        // Channel "av_toolkit" is created further down, before startForeground posts the
        // notification. setOnlyAlertOnce keeps later updates with the same id from sounding again,
        // and setOngoing keeps the notification from being swiped away.
        var builder = NotificationCompat.Builder(this, "av_toolkit")
            .setAutoCancel(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setWhen(0)
        // Throws ClassCastException in any subclass other than NotificationService.
        // createPendingIntent for the buttons comes from that class.
        val service = this as NotificationService
        // Tapping the notification body opens MainActivity with request code 0. FLAG_IMMUTABLE is
        // required for PendingIntents on API 31 and above.
        builder.setContentIntent(
            PendingIntent.getActivity(
                service,
                0,
                Intent(service, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // The same RemoteViews serves both the collapsed view and the heads-up view, so the button
        // wiring below applies to both.
        val remoteViews = RemoteViews(service.packageName, R.layout.view_notofication_pinned)

        // Each button uses a different action string, so its intent differs from the other three
        // under Intent.filterEquals. All four carry the same "type" extra.
        val avIntent = Intent(service, MainActivity::class.java)
        avIntent.action = "ANTIVIRUS"
        avIntent.putExtra("type", "pinned")
        remoteViews.setOnClickPendingIntent(
            R.id.btn_av,
            service.createPendingIntent(avIntent)
        )
        val cleanIntent = Intent(service, MainActivity::class.java)
        cleanIntent.action = "JUNK"
        cleanIntent.putExtra("type", "pinned")
        remoteViews.setOnClickPendingIntent(R.id.btn_clean, service.createPendingIntent(cleanIntent))
        val appsIntent = Intent(service, MainActivity::class.java)
        appsIntent.action = "APP_MONITORING"
        appsIntent.putExtra("type", "pinned")
        remoteViews.setOnClickPendingIntent(R.id.btn_monitor, service.createPendingIntent(appsIntent))
        val sensorsIntent = Intent(service, MainActivity::class.java)
        sensorsIntent.action = "SENSORS_CALIBRATION"
        sensorsIntent.putExtra("type", "pinned")
        remoteViews.setOnClickPendingIntent(R.id.btn_sensors, service.createPendingIntent(sensorsIntent))

        builder.setCustomContentView(remoteViews)
        builder.setCustomHeadsUpContentView(remoteViews)

        builder.setSmallIcon(R.drawable.ic_notification_status)
        // On API 31 and above, FOREGROUND_SERVICE_IMMEDIATE shows the notification at once instead
        // of letting the system defer it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        // Creating a channel whose id already exists does not reset its importance, so running
        // this on every onCreate is harmless to existing user settings.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel =
            NotificationChannel("av_toolkit", "av_toolkit", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Chanel to protect your phone."
        notificationManager.createNotificationChannel(channel)
        // A second channel, "av_toolkit_n", is registered with the same settings. The builder
        // above does not use it.
        val notificationChannel =
            NotificationChannel("av_toolkit_n", "av_toolkit_n", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.description = "Chanel to protect your phone."
        notificationManager.createNotificationChannel(notificationChannel)

        // Any exception from startForeground is printed and swallowed, so onCreate still returns
        // normally.
        val notice = builder.build()
        try {
            // Below Android 14, startForeground is called directly with notification id 5. From
            // Android 14 on, the service type declared in the manifest is passed too.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(5, notice)
            } else {
                startForeground(5, notice, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * receiver?.run skips unregistering when onCreate never assigned a receiver.
     */
    final override fun onDestroy() {
        super.onDestroy()

        receiver?.run {
            context.unregisterReceiver(statusReceiver)
            context.unregisterReceiver(commandReceiver)
        }
    }
}
