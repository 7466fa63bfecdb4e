/*
 * A Runnable holding a NotificationService and an int selector. When it runs, it either asks
 * ServiceRestarter to re-enqueue the periodic restart work, or it checks the Wi-Fi connection and,
 * if the service's shouldNotify agrees, posts a Wi-Fi notification through the service's
 * notificationHelper.
 */
package app.background

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.NotificationService
import notification.NotificationData

// Type 0 reschedules the restart worker; any other type posts the Wi-Fi notification
class NotificationTask(val service: NotificationService, val type: Int) : Runnable {

    override fun run() = when(type) {
        0 -> {
            try {
                // Any exception is printed rather than rethrown, so the thread or executor running
                // this task is not ended by a scheduling failure.
                ServiceRestarter.scheduleRestart(service.applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else -> with(service) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

            // Thanks to the && short-circuit, shouldNotify is only asked once Wi-Fi reports
            // connected. A null networkInfo counts as not connected.
            if (networkInfo?.isConnected == true && shouldNotify(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                // If notificationHelper is null, nothing is shown, and no error is raised.
                notificationHelper?.show(NotificationData(
                        getString(R.string.notification_wifi_details),
                        getString(R.string.notification_wifi_details),
                        Intent(this, MainActivity::class.java)
                                .apply { action = "WIFI_INFO"; putExtra("type", "actioned") },
                        R.layout.view_notification_wifi,
                        R.layout.view_notification_wifi_expanded
                ), true)
            }
        }
    }
}
