package calibration

import accelerometer.CalibrationListener
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock

/**
 * Shake counting of the accelerometer test. Every sample is counted in sampleCounter; a sample whose
 * largest axis reaches 1.5 m/s² counts as a shake, at most one per 333 ms, up to TOTAL shakes.
 */
object CalibrationState {
    const val TOTAL = 10

    @JvmField var listener: CalibrationListener? = null
    @JvmField var shakeCounter = 0
    @JvmField var sampleCounter = 0
    private var lastShake = 0L

    @JvmField
    val sampleCallback = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            sampleCounter++
            if (shakeCounter >= TOTAL) return
            val max = event.values.maxOf { Math.abs(it) }
            val now = SystemClock.uptimeMillis()
            if (max >= 1.5f && (shakeCounter == 0 || now - lastShake >= 333)) {
                lastShake = now
                shakeCounter++
                listener?.onShake(shakeCounter, TOTAL)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
