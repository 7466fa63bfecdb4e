package app.dashboard

import android.content.Context
import com.utils.antivirustoolkit.data.models.SensorModel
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
                app.sensor.calibration.CompassCalibration.tracker = RotationSensorTracker(context, androidx.room.DispatchFunction(12))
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

suspend fun emitSensorValue(flow: ma.d<Any?>, value: ProducerScope<Any?>) {
    flow.d(value)
}

suspend fun collectChannel(flow: ma.d<Any?>, collector: FlowCollector<Any?>) {
    flow.e_3.collect(collector)
}

suspend fun collectResults(flow: Flow<Any?>, collector: na.r_2<Any?>) {
    flow.collect(collector)
}

suspend fun emitValue(currentFlow: FlowCollector<Any?>, value: Any?) {
    currentFlow.emit(value)
}

suspend fun measureUpload(requestUrl: URL, it: SpeedTest) {
    var connection: HttpURLConnection
    var timeMillis = 0.0
    delay(100)
    var out: OutputStream? = null
    var length: Int
    val b = ByteArray(1024 * 150)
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
            out?.write(b, 0, b.size)
            out?.flush()
            val responseCode = connection.responseCode
            val currentTimeMillis = System.currentTimeMillis()
            if (responseCode == 200) {
                // uploadedKb is static and adds 150 per successful request, so it also counts earlier
                // runs unless reset elsewhere.
                length = SpeedTest.uploadedKb + b.size / 1024
                SpeedTest.uploadedKb = length
                timeMillis = (currentTimeMillis - it.startTime) / 1000.0
                // timeMillis holds seconds. Example: 1500 KB after 2.0 s gives 1500 / 1000 * 8 / 2 =
                // 6.0. At 0 s the speed is Infinity, BigDecimal throws, and 0.0 is stored.
                val speed = if (length >= 0) length / 1000.0 * 8 / timeMillis else 0.0
                it.uploadSpeed = try {
                    BigDecimal(speed).setScale(2, RoundingMode.HALF_UP).toDouble()
                } catch (e: Exception) {
                    0.0
                }
            } else SpeedTest.stopped = true
        } finally {
            out?.close()
            connection.disconnect()
        }
    } while (!(timeMillis > it.testDuration || SpeedTest.stopped))
}
