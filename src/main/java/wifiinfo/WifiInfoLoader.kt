/*
 * A suspend function object that, when invoked in a coroutine, first reads the device's Wi-Fi
 * traffic since the start of the day on the IO dispatcher. It then sets that total and the current
 * Wi-Fi connection info on the view model's trafficData and wifiData, in that order. The traffic
 * is published as null if the lookup fails.
 */
package wifiinfo

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.network.NetworkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

// Loads today's Wi-Fi traffic (received plus sent bytes since midnight) and the current Wi-Fi
// connection into the view model.
class WifiInfoLoader(val viewModel: NetworkViewModel, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        val traffic = withContext(Dispatchers.IO) {
            try {
                // The start of the current day in the default time zone, as epoch milliseconds.
                val start = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis
                val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
                val bucket = manager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, null, start, System.currentTimeMillis())
                // The total adds received and sent bytes for the whole device over Wi-Fi, from the
                // day's start until now.
                bucket.rxBytes + bucket.txBytes
            } catch (e: Exception) {
                null
            }
        }
        // This runs back on the caller's dispatcher, once the IO block has finished.
        viewModel.trafficData.value = traffic
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        viewModel.wifiData.value = wifiManager.connectionInfo
    }
}
