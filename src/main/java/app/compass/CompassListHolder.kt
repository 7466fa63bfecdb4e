package app.compass

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the COMPASS calibration screen. */
class CompassListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.COMPASS, 12)
