package app.steps

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calibration.ObserverWrapper
import app.tasks.SensorCalibrationAction
import app.types.SensorType
import app.ui.actions.DataGateway

/**
 * State of the STEP calibration screen: values holds the sensor's row, status the published
 * result (a ModelResult).
 */
class StepListHolder(@JvmField val repository: DataGateway, context: Context) : ViewModel() {
    @JvmField
    val status = MutableLiveData<Any?>()
    @JvmField
    val values = MutableLiveData<Any?>()

    init {
        repository.getSectionLiveData(SensorType.STEP).observeForever(ObserverWrapper(1, SensorCalibrationAction(this, 27)))
    }
}
