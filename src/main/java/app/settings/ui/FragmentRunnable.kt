package app.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.calibration.PostProcessTask
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import kotlinx.coroutines.launch

/**
 * Runnable posted for a fragment; kind 3: the accelerometer test is passed, so its row is saved and
 * published (the result observer moves on).
 */
class FragmentRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (fragment as CalibrationAccelerometerFragment).viewModel.let { viewModel ->
                viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 0))
            }
        }
    }
}
