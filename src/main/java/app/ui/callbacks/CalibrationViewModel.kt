package app.ui.callbacks

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calibration.ObserverWrapper
import app.types.SensorType
import app.ui.actions.DataGateway
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.model.ModelResult

/**
 * Touch-screen test: the canvas reports which cells of its grid were painted; once every cell is
 * painted the test is passed. postProcess saves the row as calibrated and publishes it.
 */
class CalibrationViewModel(@JvmField val repository: DataGateway, context: Context) : ViewModel() {
    val selectedSensor = MutableLiveData<SensorModel>()
    val calibrationResult = MutableLiveData<ModelResult>()
    val isCalibrated = MutableLiveData(false)
    val angle = MutableLiveData(0f)

    private val section = repository.getSectionLiveData(SensorType.TOUCHSCREEN)
    private val sectionObserver = ObserverWrapper(1, CallbackDispatcher(this, 0))

    init {
        section.observeForever(sectionObserver)
    }

    // The screen is finished: its row is no longer followed.
    override fun onCleared() {
        section.removeObserver(sectionObserver)
    }

    /** Turns the canvas by a quarter. */
    fun angleChange() {
        angle.value = ((angle.value ?: 0f) + 90f) % 360f
    }

    fun checkPainted(matrix: Array<BooleanArray>) {
        val painted = matrix.all { row -> row.all { it } }
        if (isCalibrated.value != painted) isCalibrated.value = painted
    }

    suspend fun postProcess() {
        val row = selectedSensor.value ?: return
        val fixed = row.copy(isOk = true, lastFixed = System.currentTimeMillis())
        repository.getSensorFlow(fixed).collect { }
        calibrationResult.value = ModelResult(fixed)
    }
}
