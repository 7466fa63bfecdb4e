package app.pixel

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the PIXEL calibration screen. */
class PixelListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.PIXEL, 20)
