/*
 * Shows the battery section. BatteryMonitor feeds the level and energy values held by the
 * fragment-scoped view model, and the fragment observes them into the data binding. The monitor is
 * created in onCreateView, started in onResume and stopped in onPause, so values arrive only while
 * the screen is in the foreground. The layout is drawn edge to edge, with padding for the system
 * bars.
 */
package com.utils.antivirustoolkit.ui.info_battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.battery.BatteryMonitor
import app.battery.BatteryViewModel
import app.fragments.BaseFragment
import app.types.SectionType
import app.ui.actions.InfoAdapter
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentInfoBatteryBinding
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import com.utils.antivirustoolkit.ui.MainActivity

// The battery screen: charge level and the battery's rows, refreshed while the screen is shown.
class InfoBatteryFragment : BaseFragment() {
    lateinit var binding: FragmentInfoBatteryBinding
    lateinit var viewModel: BatteryViewModel
    lateinit var monitor: BatteryMonitor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_battery, container, false)
        viewModel = ViewModelProvider(this).get(BatteryViewModel::class.java)
        // Bound LiveData expressions in the layout update only once the binding has a lifecycle
        // owner; the view's owner stops them with the view.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setSection(SectionType.BATTERY_INFO)
        requireActivity().applyEdgeToEdge()
        // The bar heights are read once at creation and keep the content clear of the status and
        // navigation bars after going edge to edge.
        binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())
        monitor = BatteryMonitor(requireContext(), viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.actionButton.setOnClickListener { (requireActivity() as MainActivity).openDashboard() }
        binding.toolbar.navigationButton.setOnClickListener { requireActivity().onBackPressed() }
        // Observers are tied to the view's lifecycle, so they are removed with the view and added
        // again when it is recreated, without piling up.
        viewModel.level.observe(viewLifecycleOwner) { binding.setLevel(it) }
        viewModel.energy.observe(viewLifecycleOwner) { binding.setEnergy(it) }
    }

    override fun onResume() {
        super.onResume()
        monitor.start()
    }

    override fun onPause() {
        super.onPause()
        monitor.stop()
    }
}
