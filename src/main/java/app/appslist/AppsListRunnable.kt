package app.appslist

import android.os.Environment
import android.os.StatFs
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment

// Puts the loaded apps on the screen: a new adapter over the screen's list, then the filter and
// sort are applied again (AppsMonitoringCallback 2 and 1) to fill it.
class AppsListRunnable(val fragment: AppsMonitoringFragment) : Runnable {
    override fun run() {
        val totalStorage = StatFs(Environment.getDataDirectory().path).totalBytes
        val adapter = AppsAdapter(
            fragment.apps, fragment, totalStorage, fragment.mainViewModel.isDemoMode(),
            fragment.viewLifecycleOwner, fragment.activity, fragment.mainViewModel
        )
        fragment.appsAdapter = adapter
        fragment.binding.appsList.adapter = adapter
        fragment.viewModel.appsLiveData.value = fragment.viewModel.appsLiveData.value
    }
}
