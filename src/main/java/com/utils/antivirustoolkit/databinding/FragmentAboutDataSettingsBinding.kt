/*
 * Looks up the back button, five switches and a list once when built, through BaseBinding's
 * constructor.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_about_data_settings.
class FragmentAboutDataSettingsBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    /**
     * Switch states are not bound to data; setVariable in BaseBinding accepts none, so states come
     * only from code that sets them.
     */
    @JvmField val analyticsSwitch: SwitchCompat = root.findViewById(R.id.analyticsSwitch)
    @JvmField val crashSwitch: SwitchCompat = root.findViewById(R.id.crashSwitch)
    @JvmField val adsSwitch: SwitchCompat = root.findViewById(R.id.adsSwitch)
    @JvmField val notificationsSwitch: SwitchCompat = root.findViewById(R.id.notificationsSwitch)
    @JvmField val recommendationsSwitch: SwitchCompat = root.findViewById(R.id.recommendationsSwitch)
    /**
     * A missing id for any of these views throws at construction.
     */
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
