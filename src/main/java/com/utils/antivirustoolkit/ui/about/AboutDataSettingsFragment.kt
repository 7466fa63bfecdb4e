/*
 * Restores five switches from preferences, matched to their keys by position, and shows three data
 * items through DataSettingsAdapter. saveSwitches writes every switch back and refreshes the list.
 * Each switch's listener gets the switch's index, so switchKeys and switches() must keep the same
 * order.
 */
package com.utils.antivirustoolkit.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickRouter
import app.items.ListItem
import app.prefs.AppPrefs
import app.settings.ui.DataSettingsAdapter
import app.settings.ui.SwitchToggleListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAboutDataSettingsBinding

// The data settings: five switches and the list of the data the app may use, each on or off.
class AboutDataSettingsFragment : Fragment() {
    lateinit var binding: FragmentAboutDataSettingsBinding

    /**
     * Entry i is the preference key of the i-th switch returned by switches(); reordering one list
     * without the other swaps the stored settings.
     */
    private val switchKeys = listOf(
        "DATA_ANALYTICS", "DATA_CRASH_REPORTS", "DATA_PERSONALISED_ADS", "DATA_NOTIFICATIONS", "DATA_RECOMMENDATIONS"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_data_settings, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickRouter(this, 1))
        // A switch with no stored value starts on. Its state is set before the listener is
        // attached, so restoring it does not fire SwitchToggleListener.
        switches().forEachIndexed { index, switch ->
            switch.isChecked = AppPrefs.getBoolean(requireContext(), switchKeys[index], true)
            switch.setOnCheckedChangeListener(SwitchToggleListener(this, index))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = DataSettingsAdapter(
            listOf(
                ListItem(getString(R.string.about_data_usage), "DATA_USAGE_STATS"),
                ListItem(getString(R.string.about_data_apps), "DATA_INSTALLED_APPS"),
                ListItem(getString(R.string.about_data_device), "DATA_DEVICE_INFO")
            ),
            this
        )
    }

    private fun switches(): List<SwitchCompat> = listOf(
        binding.analyticsSwitch, binding.crashSwitch, binding.adsSwitch, binding.notificationsSwitch, binding.recommendationsSwitch
    )

    // Stores the switches' states and shows the list again.
    fun saveSwitches() {
        // Returns when the fragment has no view, for instance after onDestroyView, so the
        // binding's old switches are not read.
        if (view == null) return
        switches().forEachIndexed { index, switch -> AppPrefs.putBoolean(requireContext(), switchKeys[index], switch.isChecked) }
        // All five keys are written, whether they changed or not, and then every row of the list
        // is rebound.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
