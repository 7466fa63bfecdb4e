package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.toolkit.DeferredActionRunnable

/**
 * Listens for network changes while the pinned notification service runs. Both receivers are
 * registered here and unregistered by the service's onDestroy.
 */
open class NotificationController(val context: Context) {
    // Run by update(), after each broadcast.
    var callback: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())

    val statusReceiver = receiver()
    val commandReceiver = receiver()

    init {
        context.registerReceiver(statusReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        context.registerReceiver(commandReceiver, IntentFilter(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION))
    }

    // Each broadcast posts DeferredActionRunnable case 7, which calls update() once the broadcast has returned.
    private fun receiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handler.post(DeferredActionRunnable(this@NotificationController, 7))
        }
    }

    fun update() {
        callback?.invoke()
    }
}
