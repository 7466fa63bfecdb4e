package com.utils.antivirustoolkit.ui.sensor_calibration.light

import android.hardware.Sensor
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.clicks.ClickRouter
import app.light.LightListHolder
import app.sensor.SensorHolder
import app.sensor.SensorMessageForwarder
import app.sensor.calibration.CalibrationHandler
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.LightCalibration
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationLightBinding
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Light test: the user covers and uncovers the sensor; three clear changes of the light pass it.
 */
class CalibrationLightFragment :
    SensorTestFragment<FragmentCalibrationLightBinding, LightListHolder>(R.layout.fragment_calibration_light, LightListHolder::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 17).invoke(status) }
        binding.nextButton.setOnClickListener(ClickRouter(this, 14))
    }

    override fun onStart() {
        super.onStart()
        startCalibration()
    }

    override fun onStop() {
        super.onStop()
        SensorHolder.sensor.stop()
        LightCalibration.target = null
    }

    /** Starts the test from zero: the sensor's events go to the calibration handler (mode 2, light sensor). */
    private fun startCalibration() {
        LightCalibration.reset()
        binding.progressBar.progress = 0f
        LightCalibration.target = CalibrationTarget(this, progress = { binding.progressBar.setProgressWithAnimation(it.toFloat(), 300L) })
        SensorHolder.sensor.setup(requireContext(), Sensor.TYPE_LIGHT)
        SensorHolder.sensor.addListener(SensorMessageForwarder(CalibrationHandler(Looper.getMainLooper(), 2)))
        SensorHolder.sensor.start()
    }

    /** The result did not pass: the test runs again on this screen. */
    fun showCalibration(model: SensorModel?) {
        startCalibration()
    }
}
