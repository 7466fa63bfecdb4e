package com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.calibration.PostProcessTask
import app.pixel.PixelListHolder
import app.tasks.SensorCalibrationAction
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationPixelScreenBinding
import kotlinx.coroutines.launch
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorTestFragment

/**
 * Pixel test (no sensor): the screen shows one full colour after another, a tap moves on; after the
 * last colour the test is passed and saved.
 */
class CalibrationPixelFragment :
    SensorTestFragment<FragmentCalibrationPixelScreenBinding, PixelListHolder>(R.layout.fragment_calibration_pixel_screen, PixelListHolder::class.java, edgeToEdge = false) {

    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK)
    private var colorIndex = 0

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
}
