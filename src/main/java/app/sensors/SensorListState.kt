package app.sensors

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calibration.ObserverWrapper
import app.prefs.AppPrefs
import app.tasks.SensorCalibrationAction
import app.ui.actions.DataGateway
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.model.ModelResult

/**
 * Final calibration screen: liveData holds the sensors still not OK. route carries where the screen
 * goes next (a destination id, or a SensorModel to calibrate again).
 */
class SensorListState(@JvmField val repository: DataGateway, private val context: Context) : ViewModel() {
    val liveData = MutableLiveData<List<*>>()
    val route = MutableLiveData<ModelResult>()

    private val sensors = repository.getSensorLiveData()
    private val sensorsObserver = ObserverWrapper(1, SensorCalibrationAction(this, 28))

    init {
        sensors.observeForever(sensorsObserver)
    }

    // The screen is finished: the rows are no longer followed.
    override fun onCleared() {
        sensors.removeObserver(sensorsObserver)
    }

    /** Back to the dashboard; the first calibration is over. */
    fun onDoneGo() {
        AppPrefs.putBoolean(context, "FIRST_CALIBRATION", false)
        route.value = ModelResult(R.id.dashboardFragment)
    }

    /** Back to the sensor list. */
    fun onNextRouteGo() {
        route.value = ModelResult(R.id.sensorCalibrationFragment)
    }

    fun onSensorResultItemGo(model: SensorModel) {
        route.value = ModelResult(model)
    }
}
