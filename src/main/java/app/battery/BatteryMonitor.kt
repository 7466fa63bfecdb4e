/*
 * Turns the battery broadcast's extras into a charge percentage and a list of labelled readings,
 * and writes both into BatteryViewModel. start posts the poll task to the main-thread handler, and
 * stop removes any pending run of it.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import app.toolkit.DeferredActionRunnable
import java.util.Locale

// Reads the sticky battery status once a second (DeferredActionRunnable 12) while started and
// publishes it to the battery screen's view model.
class BatteryMonitor(val context: Context, val viewModel: BatteryViewModel) {
    /**
     * A main-looper handler, so posted polls run on the UI thread, where LiveData.value may be
     * set.
     */
    val handler = Handler(Looper.getMainLooper())
    val pollRunnable = DeferredActionRunnable(this, 12)

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // A missing level extra gives -1 and is skipped. Otherwise a level of 45 on a scale of
            // 50 gives 45*100/50 = 90 percent, and integer division drops any fraction.
            if (level >= 0 && scale > 0) viewModel.level.value = level * 100 / scale
            // The extra is in tenths of a degree, so 315 becomes 31.5; Locale.US keeps the decimal
            // point a dot.
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            viewModel.energy.value = listOf(
                "Health" to health(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)),
                "Status" to status(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)),
                "Power source" to plugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)),
                "Temperature" to String.format(Locale.US, "%.1f °C", temperature),
                "Voltage" to "$voltage mV",
                "Technology" to (intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "")
            )
        }
    }

    fun start() {
        handler.post(pollRunnable)
    }

    fun stop() {
        handler.removeCallbacks(pollRunnable)
    }

    /**
     * Codes not listed, including a missing extra read as 0, map to Unknown.
     */
    private fun health(value: Int) = when (value) {
        BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
        BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
        BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over voltage"
        BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
        else -> "Unknown"
    }

    private fun status(value: Int) = when (value) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "Charging"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "Discharging"
        BatteryManager.BATTERY_STATUS_FULL -> "Full"
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "Not charging"
        else -> "Unknown"
    }

    /**
     * Zero or any unlisted value means no charger, shown as Battery.
     */
    private fun plugged(value: Int) = when (value) {
        BatteryManager.BATTERY_PLUGGED_AC -> "AC"
        BatteryManager.BATTERY_PLUGGED_USB -> "USB"
        BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Wireless"
        else -> "Battery"
    }
}
