/*
 * Handles a calibration click in a way chosen by mode. Mode 0 launches the view model's
 * postProcess in its viewModelScope. Every other mode publishes the selected sensor, wrapped in a
 * ModelResult, as calibrationResult.
 */
package app.ui.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import com.utils.antivirustoolkit.model.ModelResult
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment
import kotlinx.coroutines.launch

class CalibrationClickListener(private val fragment: CalibrationTouchScreenFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            // Nothing is published while no sensor is selected.
            1 -> fragment.viewModel.selectedSensor.value?.let { fragment.viewModel.calibrationResult.value = ModelResult(it) }
            0 -> fragment.viewModel.let { viewModel -> viewModel.viewModelScope.launch { viewModel.postProcess() } }
            else -> fragment.viewModel.selectedSensor.value?.let { fragment.viewModel.calibrationResult.value = ModelResult(it) }
        }
    }
}
