/*
 * Lists the device sensors and starts their calibration, either one at a time or as a queue of
 * every sensor not yet passed. The sensor list lives in a DataViewModel scoped to this fragment,
 * while the queue lives in a MainViewModel scoped to the activity, so the calibration screens it
 * opens read and shrink the same queue. A stored first-run flag decides whether the hint or the
 * content shows first, and a tap swaps the two. Navigation to a calibration screen only happens
 * while this fragment is the current destination.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.databinding.FragmentSensorCalibrationBinding
import app.ui.callbacks.CallbackDispatcher
import app.types.SensorType
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import app.mainui.MainViewModel
import app.fragments.DataViewModel
import app.fragments.HiltFragmentBase
import sensorcalibration.OnSensorClickListener

class SensorCalibrationFragment : HiltFragmentBase(), OnSensorClickListener {

    companion object {
        private const val IS_FIRST_ENTER = "FIRST_CALIBRATION"
    }

    lateinit var viewModel: DataViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentSensorCalibrationBinding
    /**
     * Read from the "forceCalibrate" argument; false when the argument or the whole bundle is
     * missing.
     */
    var forceCalibrate = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sensor_calibration,
            container,
            false
        )
        // The DataViewModel belongs to this fragment, but MainViewModel is requested from the
        // activity so that other fragments share it.
        viewModel = ViewModelProvider(this)[DataViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner

        forceCalibrate = arguments?.getBoolean("forceCalibrate", false) ?: false

        requireActivity().applyEdgeToEdge()
        // The layout draws behind the system bars, so the padding keeps content below the status
        // bar and above the navigation bar.
        binding.root.setPadding(
            0,
            requireActivity().statusBarHeight(),
            0,
            requireActivity().navigationBarHeight(),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing flag counts as true, which shows the content and hides the hint; a stored
        // false reverses that. The two views always end up with opposite visibility.
        binding.firstRunHint.visibility =
            if (requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                    .getBoolean(IS_FIRST_ENTER, true))
                GONE
            else
                VISIBLE

        binding.content.visibility =
            if (requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                    .getBoolean(IS_FIRST_ENTER, true))
                VISIBLE
            else
                GONE

        // Every list update is passed, with this fragment, to CallbackDispatcher.
        viewModel.liveData.observe(viewLifecycleOwner, Observer(::invalidateAdapter))
        binding.back.setOnClickListener { findNavController().popBackStack() }
        // Calibrate all: every sensor not yet OK is queued, and the first one opens.
        binding.calibrateButton.setOnClickListener {
            // A null list becomes empty, and isOk false or null both count as pending: for sensors
            // with isOk true, false and null, the queue holds the last two and the false one
            // opens.
            val pending = (viewModel.liveData.value as List<SensorModel>?).orEmpty().filter { it.isOk != true }
            mainViewModel.selected.value = pending.toMutableList()
            // The shared sensors list is reset to empty at the start of each run.
            mainViewModel.sensors.value = arrayListOf()
            // With no pending sensors nothing opens, but the queue is still set to an empty list.
            pending.firstOrNull()?.let { navigateToCalibration(it) }
        }
        binding.firstRunHint.setOnClickListener {
            binding.content.visibility = VISIBLE
            binding.firstRunHint.visibility = GONE
        }
        binding.content.setOnClickListener {
            binding.firstRunHint.visibility = VISIBLE
            binding.content.visibility = GONE
        }
    }

    private fun invalidateAdapter(data: List<SensorModel>?) {
        CallbackDispatcher(this, 15).invoke(data)
    }

    /**
     * The action IDs belong to this destination, and Navigation throws if they are used from
     * another one, so calls arriving after the screen has changed are dropped.
     */
    override fun navigateToCalibration(model: SensorModel) {
        if (findNavController().currentDestination?.id != R.id.sensorCalibrationFragment) return

        // valueOf throws IllegalArgumentException when model.sensor is not the exact name of a
        // SensorType constant; any type not listed below is ignored.
        when (SensorType.valueOf(model.sensor)) {
            SensorType.ACCELEROMETR ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationAccelerometerFragment)
            SensorType.COMPASS ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationCompassFragment)
            SensorType.GYROSCOPE ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationGyroscopeFragment)
            SensorType.LIGHT ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibartionLightFragment)
            SensorType.PIXEL ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationPixelFragment)
            SensorType.PROXIMITY ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationProxomityFragment)
            SensorType.TOUCHSCREEN ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationTouchScreenFragment)
            SensorType.STEP ->
                findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationStepFragment)
            else -> {}
        }
    }
}
