/*
 * Tracks how far the device is turned and reports (angle, progress) pairs to callback. Orientation
 * events become an angle relative to the first reading and mark four angular sectors worth 25
 * percent each, with emissions limited by angle change and elapsed time. If progress stays under
 * 10 for more than ten seconds after the first accelerometer event, x-axis acceleration changes
 * take over and are summed into a rotation estimate that is reported on every later accelerometer
 * event.
 */
package app.sensor.calibration

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class RotationSensorTracker(
  context: Context,
  val callback: androidx.room.DispatchFunction,
) : SensorEventListener {
  val sensorManager: SensorManager =
    context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  val accelerometer: Sensor?
  val orientation: Sensor?
  var lastAngle = 0f
  val angleThreshold = 2.0f
  var lastEmitTime = 0L
  val emitIntervalMs = 500L
  var baseAngle = Float.NaN
  /**
   * One flag per sector; progress is the share of set flags, so 0, 25, 50, 75 or 100.
   */
  val sectorHit = BooleanArray(4)
  var progress = 0

  // İvmeölçer tabanlı dönüş takibi
  var rotationTotal = 0f
  var lastAcceleration = 0f
  var startTime = 0L
  var timedOut = false

  /**
   * e.g. base 100: raw 130 gives 330 and raw 70 gives 30, while a raw equal to base gives 360
   * rather than 0.
   */
  fun toRelativeAngle(raw: Float): Float {
    // kullanıcının başladığı açıya göre 0-360 arasında döndürür
    var angle = raw - baseAngle
    if (angle < 0) angle += 360
    return 360f - angle
  }

  override fun onSensorChanged(event: SensorEvent?) {
    event ?: return

    // Orientation (pusula) için
    if (event.sensor.type == Sensor.TYPE_ORIENTATION) {

      val raw = event.values[0]
      if (baseAngle.isNaN()) baseAngle = raw
      val angle = toRelativeAngle(raw)

      val roundAngle = Math.abs(angle.toInt())
      if (roundAngle in 30 until 61) {
        sectorHit[0] = true
      } else if (roundAngle in 80 until 111) {
        sectorHit[1] = true
      } else if (roundAngle in 160 until 191) {
        sectorHit[2] = true
      } else if (roundAngle in 250 until 281) {
        sectorHit[3] = true
      }
      val step = sectorHit.filter { it }.size
      progress = (step / 4f * 100).toInt()

      // Throttle: lastAngle de yanı orientation değerine göre!
      val relAngle = toRelativeAngle(raw)
      // Emits only when the angle moved at least 2 degrees since the last emission and more than
      // 500 ms have passed.
      if (
        abs(relAngle - lastAngle) >= angleThreshold
        && System.currentTimeMillis() - lastEmitTime > emitIntervalMs
      ) {
        lastEmitTime = System.currentTimeMillis()
        lastAngle = relAngle
        callback(Pair(toRelativeAngle(raw), progress))
      }
    }

    // ivmeölçer hesaplama
    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
      if (startTime == 0L) {
        startTime = System.currentTimeMillis()
      }
      // Sector progress is 0 or a multiple of 25, so under 10 means no sector was hit; timedOut is
      // never cleared.
      if (progress < 10 && System.currentTimeMillis() - startTime > 10000) {
        timedOut = true
      }
      if (timedOut) {
        val acceleration = event.values[0]
        val diff = acceleration - lastAcceleration
        if (abs(diff) > 0.5f) { // Çok küçük değişiklikleri yok say
          // Since the reference starts at 0, the first accepted reading adds its whole magnitude.
          lastAcceleration = acceleration
          rotationTotal += abs(diff)
        }

        // Progress hesaplama
        val maxAngle = 20f
        // A total change of 20 counts as full, e.g. 5 gives 25 percent and an angle of 90.
        val currentProgress = ((rotationTotal / maxAngle) * 100f).toInt()

        callback(
          Pair(
            (rotationTotal / maxAngle) * 360,
            currentProgress,
          )
        )
      }
    }
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

  init {
    // A lookup that throws leaves the sensor null; getDefaultSensor also returns null when the
    // device lacks that type.
    accelerometer = try {
      sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
    orientation = try {
      sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
