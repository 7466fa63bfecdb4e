package sensorcalibration

import com.utils.antivirustoolkit.data.models.SensorModel

/** The sensor list hands a tapped sensor to its screen. */
interface OnSensorClickListener {
    fun navigateToCalibration(model: SensorModel)
}
