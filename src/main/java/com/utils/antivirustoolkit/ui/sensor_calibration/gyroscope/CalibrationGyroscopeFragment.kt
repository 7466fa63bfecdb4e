package com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope

import android.hardware.Sensor
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.clicks.ClickRouter
import app.gyroscope.GyroListHolder
import app.sensor.SensorHolder
import app.sensor.SensorMessageForwarder
import app.sensor.calibration.CalibrationHandler
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.GyroCalibration
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationGyroscopeBinding
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Gyroscope test: the user tilts and turns the phone; each axis scores by the range it covers.
 */
class CalibrationGyroscopeFragment :
    SensorTestFragment<FragmentCalibrationGyroscopeBinding, GyroListHolder>(R.layout.fragment_calibration_gyroscope, GyroListHolder::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 15).invoke(status) }
        binding.nextButton.setOnClickListener(ClickRouter(this, 8))
    }

    override fun onStart() {
        super.onStart()
        startCalibration()
    }

    override fun onStop() {
        super.onStop()
        SensorHolder.sensor.stop()
        GyroCalibration.target = null
    }

    /** Starts the test from zero: the sensor's events go to the calibration handler (mode 1, gravity sensor as the scan probes it). */
    private fun startCalibration() {
        GyroCalibration.reset()
        binding.progressLayout.progressBar.progress = 0f
        GyroCalibration.target = CalibrationTarget(this)
        SensorHolder.sensor.setup(requireContext(), Sensor.TYPE_GRAVITY)
        SensorHolder.sensor.addListener(SensorMessageForwarder(CalibrationHandler(Looper.getMainLooper(), 1)))
        SensorHolder.sensor.start()
    }
}
