/*
 * Gives the dashboard header's views as fields: container is the root view itself, and the three
 * texts below it are looked up once, at construction.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout view_dashboard_header (the include's root is the container).
class ViewDashboardHeaderBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val container: View = root
    @JvmField val progressText: TextView = root.findViewById(R.id.progressText)
    @JvmField val infoText: TextView = root.findViewById(R.id.infoText)
    @JvmField val linkText: TextView = root.findViewById(R.id.linkText)
}
