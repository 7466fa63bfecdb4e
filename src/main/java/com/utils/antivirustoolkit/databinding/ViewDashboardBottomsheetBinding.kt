package com.utils.antivirustoolkit.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout view_dashboard_bottomsheet (the include's root is the sheet).
class ViewDashboardBottomsheetBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val bottomSheet: View = root
    @JvmField val dashboardRecycler: RecyclerView = root.findViewById(R.id.dashboardRecycler)
}
