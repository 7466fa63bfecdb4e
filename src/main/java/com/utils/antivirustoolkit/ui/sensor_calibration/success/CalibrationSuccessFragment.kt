/*
 * Shows the result screen after a sensor calibration. onCreateView takes the most recently fixed
 * sensor and the next selected sensor from the activity-shared MainViewModel and stores them in a
 * fragment-scoped view model bound to the layout. onViewCreated then wires the next button, starts
 * the icon and slide-in animations and asks the hosting activity for a native ad.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.tasks.SdkInitTask
import app.clicks.ClickRouter
import com.utils.antivirustoolkit.databinding.FragmentCalibrationSuccessBinding
import app.fragments.BaseFragment
import calibrationsuccess.CalibrationSuccessViewModel
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.vungle.ads.internal.b_2
import listutils.findNext
import app.mainui.MainViewModel
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import app.types.SensorType

class CalibrationSuccessFragment : BaseFragment() {

    private lateinit var binding: FragmentCalibrationSuccessBinding
    private lateinit var viewModel: CalibrationSuccessViewModel
    lateinit var mainViewModel: MainViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_success, container, false)
        viewModel = ViewModelProvider(this)[CalibrationSuccessViewModel::class.java]
        // Activity scope shares this instance, and its sensors and selected values, with the other
        // fragments of the same activity.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]


        // Picks the sensor with the largest lastFixed, counting null as 0, so lastFixed 5 beats
        // null; a null or empty list falls back to an accelerometer model.
        val sensorModel = mainViewModel.sensors.value?.maxByOrNull { it.lastFixed ?: 0L } ?: SensorModel(SensorType.ACCELEROMETR.name, true,0,0)
        viewModel.latestSensor.value = sensorModel

        // Falls back to the same default when selected is null or findNext returns null.
        val currentSensorModel = mainViewModel.selected.value?.findNext() ?: SensorModel(SensorType.ACCELEROMETR.name, true,0,0)
        viewModel.currentSensor.value = currentSensorModel

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        requireActivity().applyEdgeToEdge()

        // applyEdgeToEdge lets content draw under the system bars, so the root is inset by their
        // heights to keep views out from under them.
        binding.root.setPadding(
            0,
            requireActivity().statusBarHeight(),
            0,
            requireActivity().navigationBarHeight()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnClickListener(ClickRouter(this, 18))

        binding.iconSuccess.apply {
            // The icon starts enlarged and shrinks to normal size over 700 ms, after a 500 ms
            // delay.
            scaleX = 1.5f
            scaleY = 1.5f
            animate().scaleY(1f).scaleX(1f).setDuration(700).setStartDelay(500)
                .withEndAction(b_2(this@CalibrationSuccessFragment, 12)).start()
        }
        binding.nextRote.fadeIn()
        binding.nextButton.fadeIn()

        // The cast throws if the host is not MainActivity; that error, and any thrown while
        // loading the ad, is only printed.
        try {
            (activity as MainActivity).loadAdInto(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Hides the view and pushes it 1000 px down, then fades and slides it back over 700 ms
         * after a 1000 ms delay, which is later than the icon's 500 ms delay.
         */
        fun View.fadeIn() {
            alpha = 0f
            translationY = 1000f

            animate().run {
                alpha(1f)
                translationY(0f)
                setDuration(700)
                startDelay = 1000
                withEndAction(SdkInitTask(4))
            }.start()
        }
    }
}
