/*
 * Shows the final calibration screen with sensor results, recommendations and an ad. onCreateView
 * binds a fragment-scoped SensorListState and the activity-shared MainViewModel, then starts the
 * slide-up, scale and text color animations. onViewCreated wires the buttons to the state's route
 * events and handles each event by opening the dashboard, navigating to a destination id, or
 * restarting calibration for one sensor. The result adapter is built from liveData emissions and
 * refreshed when the shared sensors list changes.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.success_last

import app.sensor.calibrationDestination
import app.tasks.SdkInitTask
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.data.models.SensorModel
import actions.FragmentAction
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.utils.antivirustoolkit.databinding.FragmentCalibrationSuccessLastBinding
import app.fragments.BaseFragment
import app.sensors.SensorListState
import app.sensors.SensorResultAdapter
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.mainui.MainViewModel
import app.types.SectionType

class SuccessLastFragment : BaseFragment() {

    private lateinit var binding: FragmentCalibrationSuccessLastBinding
    private lateinit var viewModel: SensorListState
    private lateinit var mainViewModel: MainViewModel

    private var adapter: SensorResultAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_success_last, container, false)
        viewModel = ViewModelProvider(this)[SensorListState::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel

        val window = requireActivity().window

        window.decorView.apply {
            // Clearing only the light status bar flag makes the status bar icons draw light and
            // leaves the other flags unchanged.
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        binding.bgGreen.slideUp()
        binding.sensorResultList.slideUp()
        binding.doneButton.slideUp()
        binding.iconSuccess.scaleX = 1.3f
        binding.iconSuccess.scaleY = 1.3f
        binding.iconSuccess.animate().apply {
            scaleY(1f)
            scaleX(1f)
            setDuration(700)
            startDelay = 500
        }.start()

        // Both texts start white and blend to their final colors.
        binding.title.animateTextColor(resources.getColor(R.color.white), resources.getColor(R.color.colorTextDark))
        binding.goodConditionText.animateTextColor(resources.getColor(R.color.white), resources.getColor(R.color.colorTextLight))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener {
            viewModel.onDoneGo()
        }

        val sharedPrefs = requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)

        // A missing flag reads as true, so on a first calibration the next button copies the done
        // label and action; otherwise it follows the next route.
        if (sharedPrefs.getBoolean("FIRST_CALIBRATION", true)) {
            binding.nextButton.text = binding.doneButton.text
            binding.nextButton.setOnClickListener {
                viewModel.onDoneGo()
            }
        } else {
            binding.nextButton.setOnClickListener {
                viewModel.onNextRouteGo()
            }
        }

        // The adapter stays null until liveData first emits, so earlier sensor changes cause
        // no refresh.
        mainViewModel.sensors.observe(viewLifecycleOwner) { list ->
            adapter?.notifyDataSetChanged()
        }

        // Where the done, next and item taps lead: a destination id, or a sensor to calibrate again.
        viewModel.route.observe(viewLifecycleOwner) { event ->
            when (val route = event.getContent()) {
                // This branch is checked before the is Int branch because the dashboard id is also
                // an Int and would otherwise be handled by plain navigation.
                R.id.dashboardFragment -> (activity as MainActivity).openDashboard()
                is Int -> findNavController().navigate(route)
                is SensorModel -> {
                    // The chosen sensor becomes the only selection, and the shared sensors list is
                    // emptied before navigating to that sensor's calibration destination; emptying
                    // the list also triggers the sensors observer above.
                    mainViewModel.selected.value = arrayListOf(route)
                    mainViewModel.sensors.value = arrayListOf()
                    findNavController().navigate(calibrationDestination(route.sensor))
                }
            }
        }

        // Every emission builds a new adapter over the result list and replaces the previous one;
        // an item tap is passed to onSensorResultItemGo.
        viewModel.liveData.observe(viewLifecycleOwner) {
            adapter = SensorResultAdapter(binding.sensorResultList, it) {
                viewModel.onSensorResultItemGo(it)
            }
        }

        binding.recommendations.configure(
            mainViewModel.recommendations,
            SectionType.SENSORS_CALIBRATION,
            FragmentAction(this, 22)
        )

        // The cast throws if the host is not MainActivity; that error, and any ad error, is
        // printed and the screen carries on.
        try {
            (activity as MainActivity).loadAdInto(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sets fromColor at once so the old color never shows during the 500 ms delay. ArgbEvaluator
     * then blends each color channel over 700 ms, rather than interpolating the raw int.
     */
    fun TextView.animateTextColor(fromColor: Int, toColor: Int) {
        setTextColor(fromColor)
        val animator = ValueAnimator()
        animator.setIntValues(fromColor, toColor)
        animator.setEvaluator(ArgbEvaluator())
        animator.addUpdateListener { valueAnimator -> setTextColor(valueAnimator.animatedValue as Int) }
        animator.duration = 700
        animator.startDelay = 500
        animator.start()
    }


    companion object {
        /**
         * Moves the view 1000 px down, then slides it back into place over 700 ms after a 500 ms
         * delay.
         */
        fun View.slideUp() {
            translationY = 1000f
            animate()
                .translationY(0f)
                .setDuration(700)
                .setStartDelay(500)
                .withEndAction(SdkInitTask(4))
                .start()
        }
    }
}
