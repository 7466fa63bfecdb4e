/*
 * Holds the dashboard's LiveData: two fixed header entries built from resources at construction,
 * and sensor and section rows set later. mergedSections listens to both sensorItems and sections,
 * so whichever arrives or changes, it republishes the section list with the calibration section's
 * alert count refreshed.
 */
package app.dashboard

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel

class DashboardViewModel(val repository: DataGateway, context: Context) : ViewModel() {
    /**
     * Each header Triple is drawable resource id, title string and description string, resolved
     * once from the constructor's context.
     */
    val deviceInfoItems: MutableLiveData<Triple<Int, String, String>>
    val antivirusItems: MutableLiveData<Triple<Int, String, String>>
    val sensorItems: MutableLiveData<List<SensorModel>>
    val sections: MutableLiveData<List<AppSectionModel>>
    val mergedSections: MediatorLiveData<List<AppSectionModel>>
    val progress: MutableLiveData<Any>
    val status: MutableLiveData<Any>

    init {
        deviceInfoItems = MutableLiveData(Triple(R.drawable.ic_main_device_info, context.getString(R.string.device_info), context.getString(R.string.device_info_desc)))
        antivirusItems = MutableLiveData(Triple(R.drawable.ic_main_antivirus, context.getString(R.string.antivirus), context.getString(R.string.antivirus_desc)))
        sensorItems = MutableLiveData()
        sections = MutableLiveData()
        progress = MutableLiveData()
        status = MutableLiveData()
        mergedSections = MediatorLiveData()
        mergedSections.addSource(sensorItems) {
            mergedSections.value = updateSensorCalibrationCount()
        }
        mergedSections.addSource(sections) {
            // Section updates get the calibration alert count too, as the sensors may have loaded
            // first.
            mergedSections.value = updateSensorCalibrationCount()
        }
    }

    /**
     * Edits the SENSORS_CALIBRATION entry of the current sections list in place and returns that
     * same list, or null before sections has a value. Example: sensors with isOk true, false and
     * null give alertCount 2, since only true counts as done; no sensor list gives 0.
     */
    fun updateSensorCalibrationCount() = sections.apply {
        value?.firstOrNull { it.section == "SENSORS_CALIBRATION" }?.apply {
            val undone = sensorItems.value?.filter { it.isOk != true }?.size ?: 0
            alertCount = undone
        }
    }.value
}
