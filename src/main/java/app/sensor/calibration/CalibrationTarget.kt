package app.sensor.calibration

import androidx.fragment.app.Fragment

/** The calibration screen that a running test reports to: progress in percent, and completion. */
class CalibrationTarget<out F : Fragment>(
    val fragment: F,
    private val progress: (Int) -> Unit = {},
    private val complete: () -> Unit = {},
) {
    fun onProgress(value: Int) = progress(value)

    fun onComplete() = complete()
}
