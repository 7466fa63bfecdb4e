package app.dashboard

import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment

// Dashboard callbacks: 0 and 1 run after the policy was accepted (0 goes to the permission intro,
// 1 opens the antivirus), 2 observes the dashboard status.
class FragmentAction(val fragment: DashboardFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> (fragment.activity as MainActivity?)?.navigateToPermissionIntro()
            1 -> {
                if (fragment.findNavController().currentDestination?.id == R.id.dashboardFragment) {
                    fragment.findNavController().navigate(R.id.action_dashboardFragment_to_antivirusFragment)
                }
            }
            else -> {}
        }
        return Unit
    }
}
