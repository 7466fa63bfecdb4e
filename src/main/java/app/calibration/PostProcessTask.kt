package app.calibration

import androidx.lifecycle.MutableLiveData
import app.sensor.SensorTestHolder
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.model.ModelResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Ends a passed sensor test: the screen's sensor row is saved as calibrated now (isOk true, lastFixed
 * the current time), then published on the holder's status as a ModelResult. The mode names the
 * holder: 0 accelerometer (SensorViewModel), 1 compass, 2 gyroscope, 3 light, 4 proximity, 5 pixel, 6 step
 * (each a SensorTestHolder).
 * A holder without a row yet saves nothing.
 */
class PostProcessTask(
    private val holder: Any,
    continuation: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    // Dashboard (mode 7, ActionHandler 4): saves the sections and sensors flagged from the stored
    // UNPROCESSED_* lists (alertCount 1, isOk false).
    constructor(
        problems: List<String>,
        viewModel: app.dashboard.DashboardViewModel,
        sensorProblems: List<String>,
        continuation: Continuation<*>?,
    ) : this(Triple(problems, viewModel, sensorProblems), continuation, 7)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 7) {
            val (problems, viewModel, sensorProblems) =
                holder as Triple<List<String>, app.dashboard.DashboardViewModel, List<String>>
            viewModel.sections.value?.filter { it.section in problems }
                ?.forEach { viewModel.repository.getSectionFlow(it).collect { } }
            viewModel.sensorItems.value?.filter { it.sensor in sensorProblems }
                ?.forEach { viewModel.repository.getSensorFlow(it).collect { } }
            return
        }
        val (repository, values, status) =
            if (mode == 0) (holder as SensorViewModel).let { Triple(it.repository, it.values, it.status) }
            else (holder as SensorTestHolder).let { Triple(it.repository, it.values, it.status) }
        val row = values.value as SensorModel? ?: return
        val fixed = row.copy(isOk = true, lastFixed = System.currentTimeMillis())
        repository.getSensorFlow(fixed).collect { }
        (status as MutableLiveData<Any?>).value = ModelResult(fixed)
    }
}
