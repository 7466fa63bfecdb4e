/*
 * Binds the device info screen: the included toolbar gets its own nested binding, the list, two
 * buttons, loading view and recommendation view are found by id, and setTitleId stores a section
 * and writes its title into the toolbar.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

// Hand-written binding of layout fragment_info_device.
class FragmentInfoDeviceBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val toolbar = ViewToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar))
    @JvmField val infoList: RecyclerView = root.findViewById(R.id.infoList)
    @JvmField val infoButton: TextView = root.findViewById(R.id.infoButton)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
    @JvmField val recommendationView: RecommendationView = root.findViewById(R.id.recommendationView)
    @JvmField val backButton: TextView = root.findViewById(R.id.backButton)

    private var boundSection: SectionType? = null

    // Binding variable "section": the toolbar shows the section's title.
    fun setTitleId(section: SectionType?) {
        boundSection = section
        // The title comes from ItemDashboardBinding.titleOf, the same lookup the other info
        // screens use; a null section leaves it unchanged.
        section?.let { toolbar.toolbarTitle.setText(ItemDashboardBinding.titleOf(it)) }
    }
}
