package com.utils.antivirustoolkit.ui.sensor_calibration.compass

import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.clicks.ClickRouter
import app.compass.CompassListHolder
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.CompassCalibration
import app.sensor.calibration.RotationSensorTracker
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationCompassBinding
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight

/**
 * Compass test: the user turns around with the phone; the rotation tracker reports the angle (the
 * compass turns with it) and the progress over four sectors. At 95 the row is saved (e.kt case 12).
 */
class CalibrationCompassFragment : BaseFragment() {
    lateinit var viewModel: CompassListHolder
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentCalibrationCompassBinding

    /** The compass rotation last applied, in degrees. */
    var lastRotation = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_compass, container, false)
        viewModel = ViewModelProvider(this)[CompassListHolder::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        requireActivity().applyEdgeToEdge()
        binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 11).invoke(status) }
        binding.nextButton.setOnClickListener(ClickRouter(this, 5))
    }

    override fun onStart() {
        super.onStart()
        lastRotation = 0
        CompassCalibration.target = CalibrationTarget(this)
        // A new tracker starts from the current heading with no sector hit.
        val tracker = RotationSensorTracker(requireContext(), androidx.room.e(12))
        CompassCalibration.tracker = tracker
        tracker.orientation?.let { tracker.sensorManager.registerListener(tracker, it, SensorManager.SENSOR_DELAY_UI) }
        tracker.accelerometer?.let { tracker.sensorManager.registerListener(tracker, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onStop() {
        super.onStop()
        CompassCalibration.tracker?.let { it.sensorManager.unregisterListener(it) }
        CompassCalibration.target = null
    }

    fun finishCalibration() {
        try {
            if (mainViewModel.selected.value?.isEmpty() == true) {
                findNavController().navigate(R.id.successLastFragment)
            } else {
                findNavController().navigate(R.id.calibrationSuccessFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
