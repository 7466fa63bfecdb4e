/*
 * Maps a stored sensor name to its display title and to its calibration screen id, both by exact
 * SensorType name.
 */
package app.sensor

import android.content.Context
import app.types.SensorType
import com.utils.antivirustoolkit.R

/** The name shown for a stored sensor row (SensorModel.sensor holds the SensorType name). */
fun sensorTitle(context: Context, sensor: String?): String {
    // Names match case-sensitively; a name matching no type is returned unchanged, so light stays
    // light, and null becomes an empty string.
    val type = SensorType.values().firstOrNull { it.name == sensor } ?: return sensor.orEmpty()
    // The when has no else, so adding a SensorType forces a title branch here.
    return context.getString(
        when (type) {
            SensorType.ACCELEROMETR -> R.string.calibration_accelerometer_title
            SensorType.GYROSCOPE -> R.string.calibration_gyroscope_title
            SensorType.COMPASS -> R.string.calibration_compass_title
            SensorType.LIGHT -> R.string.calibration_light_title
            SensorType.PROXIMITY -> R.string.calibration_proximity_title
            SensorType.TOUCHSCREEN -> R.string.calibration_touch_screen_title
            SensorType.PIXEL -> R.string.calibration_pixel_title
            SensorType.STEP -> R.string.calibration_step_title
        }
    )
}

/** The calibration screen of a stored sensor row. */
fun calibrationDestination(sensor: String): Int = when (SensorType.valueOf(sensor)) {
    // Unlike sensorTitle, valueOf throws IllegalArgumentException for a name that matches no type,
    // so callers must pass a valid name.
    SensorType.ACCELEROMETR -> R.id.calibrationAccelerometerFragment
    SensorType.GYROSCOPE -> R.id.calibrationGyroscopeFragment
    SensorType.COMPASS -> R.id.calibrationCompassFragment
    SensorType.LIGHT -> R.id.calibartionLightFragment
    SensorType.PROXIMITY -> R.id.calibrationProxomityFragment
    SensorType.TOUCHSCREEN -> R.id.calibrationTouchScreenFragment
    SensorType.PIXEL -> R.id.calibrationPixelFragment
    SensorType.STEP -> R.id.calibrationStepFragment
}
