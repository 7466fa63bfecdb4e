package app.sensor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calibration.ObserverWrapper
import app.tasks.SensorCalibrationAction
import app.types.SensorType
import app.ui.actions.DataGateway

/**
 * State of one sensor test screen: values holds the sensor's row (stored by SensorCalibrationAction
 * [action] as the row loads), status the published result (a ModelResult).
 */
abstract class SensorTestHolder(@JvmField val repository: DataGateway, sensor: SensorType, action: Int) : ViewModel() {
    @JvmField
    val status = MutableLiveData<Any?>()
    @JvmField
    val values = MutableLiveData<Any?>()

    private val section = repository.getSectionLiveData(sensor)
    private val sectionObserver = ObserverWrapper(1, SensorCalibrationAction(this, action))

    init {
        section.observeForever(sectionObserver)
    }

    // The screen is finished: its row is no longer followed.
    override fun onCleared() {
        section.removeObserver(sectionObserver)
    }
}
