/*
 * Builds the dashboard's sensor list and stores it, and measures upload speed with repeated POST
 * requests; the small functions in between only forward a flow, channel or value to a collector.
 * scanSensors walks every SensorType, asks the shared SensorProbes instance about the hardware
 * where a sensor needs a check, and saves the rows through SectionListFlow mode 1 on the IO
 * dispatcher. measureUpload adds each accepted request's kilobytes to SpeedTest.uploadedKb and
 * writes the running speed into the given SpeedTest until its duration passes or SpeedTest.stopped
 * is set.
 */
package app.dashboard

import android.content.Context
import android.hardware.Sensor
import androidx.room.DispatchFunction
import com.utils.antivirustoolkit.data.models.SensorModel
import app.sensor.calibration.CompassCalibration
import app.sensor.calibration.RotationSensorTracker
import app.sensor.probe.SensorProbes
import app.sync.SectionListFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.types.SensorType
import app.speedtest.SpeedTest
import app.sync.AppDataSaver
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL

suspend fun scanSensors(viewModel: DashboardViewModel, context: Context?) {
    // Every row starts as not OK with zero timestamps; a sensor whose probe reports no hardware
    // gets no row at all.
    val sensors = arrayListOf<SensorModel>()

    // Sensors needing a hardware check are only listed when the probe finds them
    SensorType.values().forEach { sensor ->
        when {
            sensor == SensorType.ACCELEROMETR && context != null -> {
                // The probe is one shared object, so detect must run right before isPresent is
                // read; isPresent reflects only the latest detect call.
                val probe = SensorProbes.instance
                probe.detect(context, Sensor.TYPE_LINEAR_ACCELERATION)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.GYROSCOPE && context != null -> {
                val probe = SensorProbes.instance
                probe.detect(context, Sensor.TYPE_GRAVITY)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.COMPASS && context != null -> {
                // The compass is always listed, and each scan also replaces the tracker kept in
                // CompassCalibration.
                CompassCalibration.tracker = RotationSensorTracker(context, DispatchFunction(12))
                sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            sensor == SensorType.STEP && context != null -> {
                val probe = SensorProbes.instance
                probe.detect(context, Sensor.TYPE_STEP_DETECTOR)
                if (probe.isPresent) sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
            }
            else -> sensors.add(SensorModel(sensor.toString(), false, 0L, 0L))
        }
    }

    // SectionsCollector drops every emitted value, so collecting only drives the save; this
    // returns once the flow completes.
    SectionListFlow(1, viewModel.repository.holder as AppDataSaver, sensors).toFlow().flowOn(Dispatchers.IO).collect(SectionsCollector)
}

suspend fun emitSensorValue(flow: ma.d<Any?>, value: ProducerScope<Any?>) {
    flow.d(value)
}

suspend fun collectChannel(flow: ma.d<Any?>, collector: FlowCollector<Any?>) {
    flow.e_3.collect(collector)
}

suspend fun collectResults(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    flow.collect(collector)
}

suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}

suspend fun measureUpload(requestUrl: URL, speedTest: SpeedTest) {
    var connection: HttpURLConnection
    var elapsedSeconds = 0.0
    // Waits 100 ms before the first request.
    delay(100)
    var out: OutputStream? = null
    var totalKb: Int
    // 150 × 1024 = 153600 bytes, so each accepted request adds 150 to the kilobyte count.
    val buffer = ByteArray(1024 * 150)
    // Upload 150 KB per request until the test duration has passed or a request fails
    do {
        connection = requestUrl.openConnection() as HttpURLConnection
        // Each pass releases its own stream and connection, also when a request throws.
        try {
            connection.apply {
                doOutput = true
                requestMethod = "POST"
                setRequestProperty("Connection", "Keep-Alive")

                connect()
            }

            out = connection.outputStream
            out?.write(buffer, 0, buffer.size)
            out?.flush()
            val responseCode = connection.responseCode
            val currentTimeMillis = System.currentTimeMillis()
            // Any other status sets SpeedTest.stopped, which ends the loop after this pass's
            // cleanup; a thrown exception also leaves the loop, through the finally block.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // uploadedKb is read from SpeedTest itself rather than the passed instance, so the
                // total carries over from earlier passes and calls.
                totalKb = SpeedTest.uploadedKb + buffer.size / 1024
                SpeedTest.uploadedKb = totalKb
                // elapsedSeconds only advances on OK responses, and it is the value the loop
                // condition compares with testDuration.
                elapsedSeconds = (currentTimeMillis - speedTest.startTime) / 1000.0
                // Example: 1500 KB after 2.0 s gives 1500 / 1000 * 8 / 2 =
                // 6.0. At 0 s the speed is Infinity, BigDecimal throws, and 0.0 is stored.
                val speed = if (totalKb >= 0) totalKb / 1000.0 * 8 / elapsedSeconds else 0.0
                speedTest.uploadSpeed = try {
                    BigDecimal(speed).setScale(2, RoundingMode.HALF_UP).toDouble()
                } catch (e: Exception) {
                    0.0
                }
            } else SpeedTest.stopped = true
        } finally {
            out?.close()
            connection.disconnect()
        }
    } while (!(elapsedSeconds > speedTest.testDuration || SpeedTest.stopped))
}
