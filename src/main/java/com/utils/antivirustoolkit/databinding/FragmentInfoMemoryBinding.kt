/*
 * Binds the memory info screen: the chart, percent text and category list are found by id, the
 * toolbar and five memory rows are each wrapped in nested bindings, and setTitleId sets the
 * toolbar title from a section.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.types.SectionType
import com.utils.antivirustoolkit.R
import memoryinfo.MemoryChartView

// Hand-written binding of layout fragment_info_memory.
class FragmentInfoMemoryBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val toolbar = ViewToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar))
    @JvmField val memoryChart: MemoryChartView = root.findViewById(R.id.memoryChart)
    @JvmField val percentText: TextView = root.findViewById(R.id.percentText)
    /**
     * Each row reuses ViewMemoryItemBinding on a different included view, so every include needs
     * its own id for the five lookups to stay distinct.
     */
    @JvmField val freeItem = ViewMemoryItemBinding(bindingComponent, root.findViewById(R.id.freeItem))
    @JvmField val usedItem = ViewMemoryItemBinding(bindingComponent, root.findViewById(R.id.usedItem))
    @JvmField val totalItem = ViewMemoryItemBinding(bindingComponent, root.findViewById(R.id.totalItem))
    @JvmField val lowMemoryItem = ViewMemoryItemBinding(bindingComponent, root.findViewById(R.id.lowMemoryItem))
    @JvmField val thresholdItem = ViewMemoryItemBinding(bindingComponent, root.findViewById(R.id.thresholdItem))
    @JvmField val categoryList: RecyclerView = root.findViewById(R.id.categoryList)

    private var boundSection: SectionType? = null

    // Binding variable "section": the toolbar shows the section's title.
    fun setTitleId(section: SectionType?) {
        boundSection = section
        // A null section skips the update and keeps the current title.
        section?.let { toolbar.toolbarTitle.setText(ItemDashboardBinding.titleOf(it)) }
    }
}
