package com.utils.antivirustoolkit.ui.sensor_calibration.compass

import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import app.clicks.ClickRouter
import app.compass.CompassListHolder
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.CompassCalibration
import app.sensor.calibration.RotationSensorTracker
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationCompassBinding
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Compass test: the user turns around with the phone; the rotation tracker reports the angle (the
 * compass turns with it) and the progress over four sectors. At 95 the row is saved (DispatchFunction case 12).
 */
class CalibrationCompassFragment :
    SensorTestFragment<FragmentCalibrationCompassBinding, CompassListHolder>(R.layout.fragment_calibration_compass, CompassListHolder::class.java) {

    /** The compass rotation last applied, in degrees. */
    var lastRotation = 0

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
        val tracker = RotationSensorTracker(requireContext(), androidx.room.DispatchFunction(12))
        CompassCalibration.tracker = tracker
        tracker.orientation?.let { tracker.sensorManager.registerListener(tracker, it, SensorManager.SENSOR_DELAY_UI) }
        tracker.accelerometer?.let { tracker.sensorManager.registerListener(tracker, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onStop() {
        super.onStop()
        CompassCalibration.tracker?.let { it.sensorManager.unregisterListener(it) }
        CompassCalibration.target = null
    }
}
