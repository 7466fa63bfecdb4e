package app.proximity

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the PROXIMITY calibration screen. */
class ProximityListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.PROXIMITY, 24)
