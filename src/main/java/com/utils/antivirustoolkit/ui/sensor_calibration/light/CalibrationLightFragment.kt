package com.utils.antivirustoolkit.ui.sensor_calibration.light

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.clicks.ClickRouter
import app.light.LightListHolder
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.sensor.SensorHolder
import app.sensor.SensorMessageForwarder
import app.sensor.calibration.CalibrationHandler
import app.sensor.calibration.CalibrationTarget
import app.sensor.calibration.LightCalibration
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationLightBinding
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import com.utils.antivirustoolkit.data.models.SensorModel

/**
 * Light test: the user covers and uncovers the sensor; three clear changes of the light pass it.
 */
class CalibrationLightFragment : BaseFragment() {
    lateinit var viewModel: LightListHolder
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentCalibrationLightBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_light, container, false)
        viewModel = ViewModelProvider(this)[LightListHolder::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        requireActivity().applyEdgeToEdge()
        binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())
        return binding.root
    }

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
        SensorHolder.sensor.setup(requireContext(), 5)
        SensorHolder.sensor.addListener(SensorMessageForwarder(CalibrationHandler(Looper.getMainLooper(), 2)))
        SensorHolder.sensor.start()
    }

    /** The result did not pass: the test runs again on this screen. */
    fun showCalibration(model: SensorModel?) {
        startCalibration()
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
