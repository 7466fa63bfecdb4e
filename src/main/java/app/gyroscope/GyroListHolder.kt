package app.gyroscope

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the GYROSCOPE calibration screen. */
class GyroListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.GYROSCOPE, 16)
