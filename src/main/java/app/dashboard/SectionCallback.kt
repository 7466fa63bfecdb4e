package app.dashboard

import com.utils.antivirustoolkit.data.models.AppSectionModel

// Told when a dashboard section card is tapped.
interface SectionCallback {
    fun onSectionClick(section: AppSectionModel)
}
