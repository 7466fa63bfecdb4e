package calibrationsuccess

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.utils.antivirustoolkit.data.models.SensorModel

/** The success screen: the sensor just calibrated and the one that comes next. */
class CalibrationSuccessViewModel : ViewModel() {
    val latestSensor = MutableLiveData<SensorModel>()
    val currentSensor = MutableLiveData<SensorModel>()
}
