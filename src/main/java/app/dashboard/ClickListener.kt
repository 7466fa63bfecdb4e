package app.dashboard

import android.view.View
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment

// The dashboard's two extra cards: 0 is the device-info card (headerButton), else the antivirus
// scan button. Each opens its section the way a section card does.
class ClickListener(val fragment: DashboardFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val section = if (type == 0) "DEVICE_INFO" else "ANTIVIRUS"
        fragment.onSectionClick(AppSectionModel(section, 0, 0L, 0L))
    }
}
