package app.dashboard

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment

// Posted once the dashboard is laid out: the collapsed section sheet fills the space below the
// header and the two extra cards.
class PeekHeightRunnable(val fragment: DashboardFragment, val behavior: BottomSheetBehavior<*>) : Runnable {
    override fun run() {
        val binding = fragment.binding
        behavior.peekHeight = binding.root.height - binding.scanLayout.bottom
    }
}
