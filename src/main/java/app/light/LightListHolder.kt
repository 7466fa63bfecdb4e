package app.light

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the LIGHT calibration screen. */
class LightListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.LIGHT, 18)
