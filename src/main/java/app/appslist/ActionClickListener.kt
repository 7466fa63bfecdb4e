/*
 * Routes a click on a button of the apps monitoring screen to one of four actions, chosen by the
 * action code. It can clear the app list in the fragment's view model, open PermissionDialog or
 * SortByDialog with an AppsMonitoringCallback, or navigate back toward the dashboard.
 */
package app.appslist

import android.view.View
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment

class ActionClickListener(
    private val fragment: AppsMonitoringFragment, private val action: Int
) :
    View.OnClickListener {
    // 0: clear the list, 1: permission dialog, 2: sort dialog, anything else: go back
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.viewModel.appsLiveData.value = arrayListOf()
            1 -> PermissionDialog(
                fragment.viewModel.appsLiveData.value,
                AppsMonitoringCallback(
                    fragment, 3
                )
            ).show(
                fragment.childFragmentManager, "PermissionFragment"
            )
            // The sort order LiveData must already hold a value, because the !! throws a
            // NullPointerException otherwise.
            2 -> SortByDialog(
                fragment.viewModel.sortOrderLiveData.value!!,
                AppsMonitoringCallback(
                    fragment, 0
                )
            ).show(
                fragment.childFragmentManager, "SortByFragment"
            )
            else -> {
                val backStackEntry = fragment.findNavController().previousBackStackEntry
                // Because of short-circuiting, popBackStack runs only when the previous entry is
                // the dashboard. In every other case, or when the pop fails,
                // MainActivity.openDashboard is called instead.
                if (backStackEntry == null || backStackEntry.destination.id != R.id.dashboardFragment || !fragment.findNavController()
                        .popBackStack()
                ) {
                    (fragment.activity as MainActivity).openDashboard()
                }
            }
        }
    }

}
