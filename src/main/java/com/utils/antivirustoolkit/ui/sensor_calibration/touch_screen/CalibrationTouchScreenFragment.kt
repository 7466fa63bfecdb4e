/*
 * Hosts the touch-screen calibration step. The user paints a canvas, each update's grid goes to
 * the fragment-scoped CalibrationViewModel, and its isCalibrated and calibrationResult LiveData
 * are observed to hand off to CalibrationClickListener and SensorCalibrationAction. The back and
 * next buttons route by whether BODY_SENSORS is granted, and the next button also checks the
 * CALIBRATION_WARNING preference. The activity-scoped MainViewModel is read only when choosing the
 * success screen. onCreateView must run before onViewCreated, because it assigns the binding and
 * both view models that the listeners use.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.fragments.BaseFragment
import app.prefs.AppPrefs
import app.tasks.SensorCalibrationAction
import app.ui.callbacks.CalibrationClickListener
import app.ui.callbacks.CalibrationViewModel
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationTouchScreenBinding
import app.mainui.MainViewModel

class CalibrationTouchScreenFragment : BaseFragment() {

    private lateinit var binding: FragmentCalibrationTouchScreenBinding
    /**
     * Fragment-scoped, so a new fragment instance gets its own; it is bound to the layout in
     * onCreateView.
     */
    lateinit var viewModel: CalibrationViewModel
    /**
     * Taken from the activity's store, so every fragment of this activity that asks for it shares
     * one instance.
     */
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_calibration_touch_screen, container, false
        )
        viewModel = ViewModelProvider(this).get(CalibrationViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        val decorView = requireActivity().window.decorView
        // OR-ing keeps every flag already set on the decor view and only adds dark status-bar
        // icons.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rotateButton.setOnClickListener { viewModel.angleChange() }

        // Converts 64 dp to pixels with the system density: at density 2.0 the stroke is 128 px,
        // and toInt drops any fraction.
        binding.touchCanvas.setStrokeWidth((64 * Resources.getSystem().displayMetrics.density).toInt())

        // Every canvas update has the view model check the canvas's current grid.
        binding.touchCanvas.setListener {
            viewModel.checkPainted(binding.touchCanvas.getResultMatrix())
        }

        binding.backButton.setOnClickListener {
            // With BODY_SENSORS granted, back goes to the warning-mode screen; without it, back
            // goes to the start screen.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.BODY_SENSORS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                findNavController().navigate(R.id.calibrationWarningModeFragment)
            } else {
                findNavController().navigate(R.id.calibrationStartFragment)
            }
        }

        binding.nextButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.BODY_SENSORS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Next shows the warning screen until CALIBRATION_WARNING reads true, then goes
                // straight to the test; without the permission it opens the permission screen.
                if (!AppPrefs.getBoolean(requireContext(), "CALIBRATION_WARNING")) {
                    findNavController().navigate(R.id.calibrationWarningTouchScreenFragment)
                } else {
                    findNavController().navigate(R.id.calibrationTestFragment)
                }
            } else {
                findNavController().navigate(R.id.calibrationPermissionFragment)
            }
        }

        // Only true saves the passed test; false and null are ignored. The observer stops when the
        // view is destroyed.
        viewModel.isCalibrated.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                CalibrationClickListener(this, 0).onClick(binding.touchCanvas)
            }
        })
        viewModel.calibrationResult.observe(viewLifecycleOwner) { result -> SensorCalibrationAction(this, 29).invoke(result) }
    }

    // The last success screen is shown only once the queue is known and empty
    fun navigateToResult() {
        try {
            // A null selection does not equal true, so it leads to calibrationSuccessFragment, as
            // a non-empty one does.
            if (mainViewModel.selected.value?.isEmpty() == true)
                findNavController().navigate(R.id.successLastFragment)
            else findNavController().navigate(R.id.calibrationSuccessFragment)
        } catch (e: Exception) {
            // Any exception from finding the controller or navigating is only printed, and the
            // user stays on this screen.
            e.printStackTrace()
        }
    }
}
