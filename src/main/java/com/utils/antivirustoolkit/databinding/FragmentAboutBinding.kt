/*
 * Looks up the back button, version text and three more buttons once from the root view.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_about.
class FragmentAboutBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    /**
     * Each property is non-null, so a layout missing any of these ids throws when the binding is
     * built.
     */
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    @JvmField val versionText: TextView = root.findViewById(R.id.versionText)
    @JvmField val dataSettingsButton: View = root.findViewById(R.id.dataSettingsButton)
    @JvmField val licensesButton: View = root.findViewById(R.id.licensesButton)
    @JvmField val policyButton: View = root.findViewById(R.id.policyButton)
}
