package app.steps

import android.content.Context
import app.sensor.SensorTestHolder
import app.types.SensorType
import app.ui.actions.DataGateway

/** State of the STEP calibration screen. */
class StepListHolder(repository: DataGateway, context: Context) : SensorTestHolder(repository, SensorType.STEP, 27)
