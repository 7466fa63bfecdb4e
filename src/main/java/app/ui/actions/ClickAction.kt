/*
 * A click listener for InfoDeviceFragment whose behaviour depends on action. Action 0 returns to
 * the dashboard, action 1 shares the fragment's infoItems, and any other value copies them.
 */
package app.ui.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.copyInfoItems
import app.util.shareInfoItems
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment

class ClickAction(val fragment: InfoDeviceFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // Pops back only when the previous back-stack entry is the dashboard, so the
                // existing dashboard is reused instead of a new one being pushed.
                val previousNavEntry =
                    fragment.findNavController().previousBackStackEntry
                if (previousNavEntry != null && previousNavEntry.destination.id == R.id.dashboardFragment) {
                    val isPopped =
                        fragment.findNavController().popBackStack()
                    // If the pop fails, control falls through to openDashboard.
                    if (isPopped) return
                }
                (fragment.activity as MainActivity).openDashboard()
            }
            1 ->{
                fragment.requireContext().shareInfoItems(fragment.infoItems)
            }else ->{
            fragment.requireContext().copyInfoItems(fragment.infoItems)
        }
        }
    }
}
