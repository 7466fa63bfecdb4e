/*
 * Binds the battery info screen: it wraps the included toolbar in its own binding, finds the level
 * text, progress bar and list by id, and offers three setters that each store a value and write it
 * into the views right away.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.types.SectionType
import app.ui.actions.InfoAdapter
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_info_battery.
class FragmentInfoBatteryBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val toolbar = ViewToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar))
    @JvmField val levelText: TextView = root.findViewById(R.id.levelText)
    @JvmField val levelProgress: ProgressBar = root.findViewById(R.id.levelProgress)
    @JvmField val energyList: RecyclerView = root.findViewById(R.id.energyList)

    private var boundSection: SectionType? = null
    private var boundLevel: Int? = null
    private var boundEnergy: List<Pair<String, String>>? = null

    // Binding variable "section": the toolbar shows the section's title.
    fun setSection(section: SectionType?) {
        boundSection = section
        // A null section leaves the toolbar title as it was.
        section?.let { toolbar.toolbarTitle.setText(ItemDashboardBinding.titleOf(it)) }
    }

    // Binding variable "level": the charge in percent.
    fun setLevel(level: Int?) {
        boundLevel = level
        // A level of 75 shows 75% and sets the bar's progress to 75; null shows empty text and
        // progress 0.
        levelText.text = if (level != null) "$level%" else ""
        levelProgress.progress = level ?: 0
    }

    // Binding variable "energy": the battery's rows.
    fun setEnergy(energy: List<Pair<String, String>>?) {
        boundEnergy = energy
        // Each call installs a new InfoAdapter in place of the old one; null passes an empty list,
        // so the rows are cleared.
        energyList.adapter = InfoAdapter(energy ?: emptyList())
    }
}
