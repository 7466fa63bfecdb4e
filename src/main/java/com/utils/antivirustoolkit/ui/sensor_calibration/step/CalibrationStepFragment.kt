package com.utils.antivirustoolkit.ui.sensor_calibration.step

import android.hardware.Sensor
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.clicks.ClickRouter
import app.steps.StepListHolder
import app.sensor.SensorHolder
import app.sensor.SensorMessageForwarder
import app.sensor.calibration.CalibrationHandler
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.StepCalibration
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationStepBinding
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Step test: the user walks five steps, turns around and walks five steps back.
 */
class CalibrationStepFragment :
    SensorTestFragment<FragmentCalibrationStepBinding, StepListHolder>(R.layout.fragment_calibration_step, StepListHolder::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 26).invoke(status) }
        binding.nextButton.setOnClickListener(ClickRouter(this, 17))
    }

    override fun onStart() {
        super.onStart()
        startCalibration()
    }

    override fun onStop() {
        super.onStop()
        SensorHolder.sensor.stop()
        StepCalibration.target = null
    }

    /** Starts the test from zero: the sensor's events go to the calibration handler (else-mode, step detector). */
    private fun startCalibration() {
        StepCalibration.reset()
        binding.progressBar.progress = 0f
        binding.stepText.text = getString(R.string.calibrating_step_left, "5")
        onHalfway(false)
        StepCalibration.target = CalibrationTarget(this, progress = { binding.progressBar.setProgressWithAnimation(it.toFloat(), 300L) })
        SensorHolder.sensor.setup(requireContext(), Sensor.TYPE_STEP_DETECTOR)
        SensorHolder.sensor.addListener(SensorMessageForwarder(CalibrationHandler(Looper.getMainLooper(), 4)))
        SensorHolder.sensor.start()
    }

    /** Shows or hides the hint to turn around. */
    fun onHalfway(reached: Boolean) {
        binding.halfwayText.visibility = if (reached) View.VISIBLE else View.GONE
    }
}
