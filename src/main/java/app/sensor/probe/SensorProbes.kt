package app.sensor.probe

import android.content.Context
import android.hardware.SensorManager

// Tells whether the device has a sensor of a given type; isPresent holds the last detect's answer.
class SensorProbes {
    var isPresent = false

    fun detect(context: Context, type: Int) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        isPresent = sensorManager.getDefaultSensor(type) != null
    }

    companion object {
        @JvmStatic
        val instance = SensorProbes()
    }
}
