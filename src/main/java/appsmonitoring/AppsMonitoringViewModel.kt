package appsmonitoring

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calibration.AppCategory
import app.calibration.AppSortOrder
import app.device.MultiPurposeHelper
import app.usage.AppInfo

// View model of the apps monitoring screen: the loaded apps, the chosen sort order and the
// permission groups the list is filtered by (none = all apps).
class AppsMonitoringViewModel : ViewModel() {
    var helper: MultiPurposeHelper? = null
    private val appsHolder = AppsHolder()
    val sortOrderLiveData = MutableLiveData(AppSortOrder.NAME)
    val appsLiveData = MutableLiveData<List<AppCategory>>(arrayListOf())

    fun getAppsHolder(): AppsHolder = appsHolder

    class AppsHolder {
        val apps = ArrayList<AppInfo>()
    }
}
