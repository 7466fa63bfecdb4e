package com.utils.antivirustoolkit.ui.sensor_calibration.proximity

import android.hardware.Sensor
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.clicks.ClickRouter
import app.proximity.ProximityListHolder
import app.sensor.SensorHolder
import app.sensor.SensorMessageForwarder
import app.sensor.calibration.CalibrationHandler
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.ProximityCalibration
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationProxomityBinding
import androidx.lifecycle.viewModelScope
import app.calibration.PostProcessTask
import kotlinx.coroutines.launch
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Proximity test: the user brings a hand close to the sensor three times.
 */
class CalibrationProxomityFragment :
    SensorTestFragment<FragmentCalibrationProxomityBinding, ProximityListHolder>(R.layout.fragment_calibration_proxomity, ProximityListHolder::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 23).invoke(status) }
        binding.nextButton.setOnClickListener(ClickRouter(this, 15))
    }

    override fun onStart() {
        super.onStart()
        startCalibration()
    }

    override fun onStop() {
        super.onStop()
        SensorHolder.sensor.stop()
        ProximityCalibration.target = null
    }

    /** Starts the test from zero: the sensor's events go to the calibration handler (mode 3, proximity sensor). */
    private fun startCalibration() {
        ProximityCalibration.reset()
        binding.progressBar.progress = 0f
        ProximityCalibration.target = CalibrationTarget(
            this,
            progress = { binding.progressBar.setProgressWithAnimation(it.toFloat(), 300L) },
            complete = {
                // The test is over: the pause after the last cover does not listen again.
                ProximityCalibration.target = null
                viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 4))
            },
        )
        SensorHolder.sensor.setup(requireContext(), Sensor.TYPE_PROXIMITY)
        SensorHolder.sensor.addListener(SensorMessageForwarder(CalibrationHandler(Looper.getMainLooper(), 3)))
        SensorHolder.sensor.start()
    }
}
