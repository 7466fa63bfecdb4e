/*
 * Exposes the toolbar's navigation button, title, indicator and action button, each looked up once
 * from the root at construction, so later calls read the fields instead of searching the tree.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout view_toolbar (included by the section screens).
class ViewToolbarBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val navigationButton: ImageView = root.findViewById(R.id.navigationButton)
    @JvmField val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
    @JvmField val indicator: View = root.findViewById(R.id.indicator)
    @JvmField val actionButton: ImageView = root.findViewById(R.id.actionButton)
}
