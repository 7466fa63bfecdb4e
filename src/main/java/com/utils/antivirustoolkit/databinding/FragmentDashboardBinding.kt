/*
 * Binds the dashboard screen: it builds nested bindings for the header and bottom sheet includes,
 * finds two icon, title and description groups and a scan button by id, and copies three LiveData
 * streams from DashboardViewModel into those views. setViewModel needs the base binding's
 * lifecycle owner already set, and the main view model is only stored.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dashboard.DashboardViewModel
import app.mainui.MainViewModel
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_dashboard (includes view_dashboard_header and
// view_dashboard_bottomsheet).
class FragmentDashboardBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    /**
     * Nested bindings take the included root view found by id and share this binding's component.
     */
    @JvmField val headerLayout = ViewDashboardHeaderBinding(bindingComponent, root.findViewById(R.id.headerLayout))
    @JvmField val bottomSheetLayout = ViewDashboardBottomsheetBinding(bindingComponent, root.findViewById(R.id.bottomSheetLayout))
    @JvmField val headerButton: View = root.findViewById(R.id.headerButton)
    @JvmField val deviceInfoIcon: ImageView = root.findViewById(R.id.deviceInfoIcon)
    @JvmField val deviceInfoTitle: TextView = root.findViewById(R.id.deviceInfoTitle)
    @JvmField val deviceInfoDesc: TextView = root.findViewById(R.id.deviceInfoDesc)
    @JvmField val scanLayout: View = root.findViewById(R.id.scanLayout)
    @JvmField val antivirusIcon: ImageView = root.findViewById(R.id.antivirusIcon)
    @JvmField val antivirusTitle: TextView = root.findViewById(R.id.antivirusTitle)
    @JvmField val antivirusDesc: TextView = root.findViewById(R.id.antivirusDesc)
    @JvmField val scanButton: TextView = root.findViewById(R.id.scanButton)

    private var boundViewModel: DashboardViewModel? = null
    private var boundMainViewModel: MainViewModel? = null

    // The extra cards show the view model's (icon, title, description) items; the header shows the
    // sum of the alert counts. Both follow the LiveData while the lifecycle owner is active.
    fun setViewModel(viewModel: DashboardViewModel?) {
        boundViewModel = viewModel
        // A missing owner or a null model returns here, after boundViewModel has already been
        // updated, so nothing is observed.
        val owner = lifecycleOwner ?: return
        viewModel ?: return
        viewModel.deviceInfoItems.observe(owner) { item ->
            deviceInfoIcon.setImageResource(item.first)
            deviceInfoTitle.text = item.second
            deviceInfoDesc.text = item.third
        }
        viewModel.antivirusItems.observe(owner) { item ->
            antivirusIcon.setImageResource(item.first)
            antivirusTitle.text = item.second
            antivirusDesc.text = item.third
        }
        // The progress value is cast to Int and formatted into dashboard_issues, so a value of 3
        // fills the placeholder with 3; a null or non-Int value makes the cast throw.
        viewModel.progress.observe(owner) { count ->
            headerLayout.progressText.text = root.context.getString(R.string.dashboard_issues, count as Int)
        }
    }

    fun setMainViewModel(mainViewModel: MainViewModel?) {
        boundMainViewModel = mainViewModel
    }

    companion object {
        /**
         * Delegates to DataBindingUtil with the fragment_dashboard layout; the root is added to
         * parent only when attachToParent is true, while parent still supplies layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDashboardBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, parent, attachToParent)
    }
}
