package com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.calibration.PostProcessTask
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.pixel.PixelListHolder
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationPixelScreenBinding
import kotlinx.coroutines.launch

/**
 * Pixel test (no sensor): the screen shows one full colour after another, a tap moves on; after the
 * last colour the test is passed and saved.
 */
class CalibrationPixelFragment : BaseFragment() {
    lateinit var viewModel: PixelListHolder
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentCalibrationPixelScreenBinding

    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK)
    private var colorIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_pixel_screen, container, false)
        viewModel = ViewModelProvider(this)[PixelListHolder::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status -> SensorCalibrationAction(this, 19).invoke(status) }
        colorIndex = 0
        binding.pixelView.setBackgroundColor(colors[0])
        binding.pixelView.setOnClickListener {
            binding.hintText.visibility = View.GONE
            if (colorIndex < colors.lastIndex) {
                colorIndex++
                binding.pixelView.setBackgroundColor(colors[colorIndex])
            } else if (colorIndex == colors.lastIndex) {
                colorIndex++
                viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 5))
            }
        }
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
