package wifiinfo

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.copyInfoItems
import app.util.shareInfoItems
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment

// Wi-Fi screen buttons, as on the device info screen: 0 goes back to the dashboard, 1 shares the
// network rows, any other value copies them.
class ClickListener(val fragment: InfoWifiFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val previous = fragment.findNavController().previousBackStackEntry
                if (previous != null && previous.destination.id == R.id.dashboardFragment &&
                    fragment.findNavController().popBackStack()
                ) return
                (fragment.activity as MainActivity).openDashboard()
            }
            1 -> fragment.requireContext().shareInfoItems(fragment.infoItems)
            else -> fragment.requireContext().copyInfoItems(fragment.infoItems)
        }
    }
}
