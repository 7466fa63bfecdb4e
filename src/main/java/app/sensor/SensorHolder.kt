package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Message

/** The one sensor the calibration screens listen to; each screen sets it up for its own sensor type. */
object SensorHolder {
    @JvmField
    val sensor = CalibrationSensor()
}

/**
 * Registers itself for one sensor type and hands every event to the listeners added since the last
 * setup. A listener added twice is kept once.
 */
class CalibrationSensor : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var type = 0
    private var running = false
    private val listeners = LinkedHashSet<SensorEventListener>()

    fun setup(context: Context, type: Int) {
        stop()
        listeners.clear()
        sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.type = type
    }

    fun addListener(listener: SensorEventListener) {
        listeners.add(listener)
    }

    fun start() {
        if (running) return
        val manager = sensorManager ?: return
        val sensor = manager.getDefaultSensor(type) ?: return
        running = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        running = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        for (listener in listeners.toList()) listener.onSensorChanged(event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/**
 * Hands each event to a calibration handler as a message. The event is dispatched at once, on the
 * thread that delivers sensor events (the main thread), since the system may reuse the event object.
 */
class SensorMessageForwarder(private val handler: Handler) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        handler.dispatchMessage(Message.obtain(handler, 0, event))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
