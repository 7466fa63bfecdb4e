package app.dashboard

import androidx.lifecycle.viewModelScope
import app.sync.AppDataSaver
import app.sync.SectionListFlow
import com.utils.antivirustoolkit.data.models.AppSectionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

// Hands the rows of the "sections" table to the dashboard. A new install has none yet: the
// sections are stored once (no alerts yet), and the live query then delivers them.
class DataProvider(val viewModel: DashboardViewModel, val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val sections = value as List<AppSectionModel>?
        if (sections != null && sections.isEmpty()) {
            val defaults = listOf(
                "ANTIVIRUS", "JUNK", "APP_MONITORING", "SENSORS_CALIBRATION", "WIFI_INFO",
                "DEVICE_INFO", "DEVICE_MEMORY", "BATTERY_INFO", "FILE_MANAGER"
            ).map { AppSectionModel(it, 0, 0L, 0L) }
            viewModel.viewModelScope.launch {
                SectionListFlow(0, viewModel.repository.holder as AppDataSaver, defaults).toFlow()
                    .flowOn(Dispatchers.IO).collect {}
            }
            return Unit
        }
        viewModel.sections.value = sections
        return Unit
    }
}
