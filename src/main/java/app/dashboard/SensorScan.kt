package app.dashboard

// The dashboard's sensor discovery. SensorScanCoroutine.kt keeps the first commit's text of it beside library copies
// (flow internals, speed-test upload) and is left out of the build.

import android.content.Context
import com.utils.antivirustoolkit.data.models.SensorModel
import app.sensor.calibration.RotationSensorTracker
import app.sensor.probe.SensorProbes
import app.sync.SectionListFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import app.types.SensorType
import app.sync.AppDataSaver

/**
 * With a null context, every sensor type is listed without any presence check.
 */
suspend fun scanSensors(viewModel: DashboardViewModel, context: Context?) {
    val sensors = arrayListOf<SensorModel>()

    // Sensors needing a hardware check are only listed when the probe finds them (10, 9 and 18 are Android sensor type ids)
    SensorType.values().forEach { sensor ->
        when {
            sensor == SensorType.ACCELEROMETR && context != null -> {
                val probe = SensorProbes.instance
                // The probe is one shared instance and isPresent reflects the last detect call, so
                // each check must read it right after its own detect.
                probe.detect(context, 10)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.GYROSCOPE && context != null -> {
                val probe = SensorProbes.instance
                probe.detect(context, 9)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.COMPASS && context != null -> {
                // The compass is listed without a presence check, and each scan replaces the
                // tracker stored in this static field.
                app.sensor.calibration.CompassCalibration.tracker = RotationSensorTracker(context, androidx.room.e(12))
                sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.STEP && context != null -> {
                val probe = SensorProbes.instance
                probe.detect(context, 18)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            else -> sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
        }
    }

    // flowOn moves only the upstream work to IO; collection stays in the caller's context.
    SectionListFlow(1, viewModel.repository.holder as AppDataSaver, sensors).toFlow().flowOn(Dispatchers.IO).collect(SectionsCollector)
}

// The dashboard's sensor discovery as a coroutine block (ActionHandler launches it when the
// "sensors" table is empty).
class SensorScanCoroutine(val viewModel: DashboardViewModel, val context: Context?, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scanSensors(viewModel, context)
    }
}
