/*
 * Finds the header, filter and sort controls and the app list once, wraps the included notice bar
 * in its own binding, and keeps two binding variables set through setters.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.types.SectionType
import appsmonitoring.AppsMonitoringViewModel
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_apps_monitoring (includes view_notice_bar).
class FragmentAppsMonitoringBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val backButton: TextView = root.findViewById(R.id.backButton)
    /**
     * The include's root is found by id noticeBar and handed to ViewNoticeBarBinding with the same
     * binding component.
     */
    @JvmField val noticeBar = ViewNoticeBarBinding(bindingComponent, root.findViewById(R.id.noticeBar))
    @JvmField val filterButton: View = root.findViewById(R.id.filterButton)
    @JvmField val countBadge: View = root.findViewById(R.id.countBadge)
    @JvmField val countText: TextView = root.findViewById(R.id.countText)
    @JvmField val sortButton: View = root.findViewById(R.id.sortButton)
    @JvmField val sortText: TextView = root.findViewById(R.id.sortText)
    @JvmField val appsList: RecyclerView = root.findViewById(R.id.appsList)

    private var boundSection: SectionType? = null
    private var boundViewModel: AppsMonitoringViewModel? = null

    // Binding variable "section": the title shows the section's name.
    fun setSection(section: SectionType?) {
        boundSection = section
        // A null section is stored but leaves the old title showing.
        section?.let { titleText.setText(ItemDashboardBinding.titleOf(it)) }
    }

    fun setViewModel(viewModel: AppsMonitoringViewModel?) {
        // Only stored: no view changes when the view model is set.
        boundViewModel = viewModel
    }
}
