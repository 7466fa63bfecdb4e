/*
 * Binds a dashboard card. setType fills the title and icon from the SectionType through the
 * titleOf and iconOf tables, and setSection shows the section's alert count as a badge. Both
 * setters store their argument before touching any view, and the two tables can also be called on
 * their own through the companion.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel

// Hand-written binding of layout item_dashboard: a section card with its alert count.
class ItemDashboardBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val alertCount: TextView = root.findViewById(R.id.alertCount)

    private var boundType: SectionType? = null
    private var boundSection: AppSectionModel? = null

    fun setType(type: SectionType?) {
        boundType = type
        // A null type is still stored, but the previous title and icon stay on screen, so a reused
        // card keeps its old look.
        type ?: return
        title.setText(titleOf(type))
        icon.setImageResource(iconOf(type))
    }

    fun setSection(section: AppSectionModel?) {
        boundSection = section
        // A null section counts as zero alerts. An alertCount of 3 shows "3"; 0 hides the badge
        // with GONE, so it takes no space.
        val count = section?.alertCount ?: 0
        alertCount.text = count.toString()
        alertCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Returns a string resource id. The when covers every SectionType constant with no else
         * branch, so a new constant does not compile until it is mapped here and in iconOf.
         */
        @JvmStatic
        fun titleOf(type: SectionType): Int = when (type) {
            SectionType.WIFI_INFO -> R.string.wifi_info
            SectionType.ANTIVIRUS -> R.string.antivirus
            SectionType.APP_MONITORING -> R.string.app_monitoring
            SectionType.BATTERY_INFO -> R.string.battery_info
            SectionType.DEVICE_INFO -> R.string.device_info
            SectionType.FILE_MANAGER -> R.string.file_manager
            SectionType.SENSORS_CALIBRATION -> R.string.sensors_calibration
            SectionType.DEVICE_MEMORY -> R.string.device_memory
            SectionType.JUNK -> R.string.main_junk
            SectionType.ABOUT -> R.string.section_about
        }

        @JvmStatic
        fun iconOf(type: SectionType): Int = when (type) {
            SectionType.WIFI_INFO -> R.drawable.ic_section_wifi_info
            SectionType.ANTIVIRUS -> R.drawable.ic_section_antivirus
            SectionType.APP_MONITORING -> R.drawable.ic_section_app_monitoring
            SectionType.BATTERY_INFO -> R.drawable.ic_section_battery_info
            SectionType.DEVICE_INFO -> R.drawable.ic_section_device_info
            SectionType.FILE_MANAGER -> R.drawable.ic_section_file_manager
            SectionType.SENSORS_CALIBRATION -> R.drawable.ic_section_sensors_calibration
            SectionType.DEVICE_MEMORY -> R.drawable.ic_section_device_memory
            SectionType.JUNK -> R.drawable.ic_section_junk
            SectionType.ABOUT -> R.drawable.ic_section_about
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDashboardBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_dashboard, parent, attachToParent)
    }
}
