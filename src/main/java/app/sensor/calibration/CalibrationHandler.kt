/*
 * Turns sensor events carried in Message.obj into calibration progress, with the branch chosen by
 * mode: 0 accelerometer, 1 gyroscope, 2 light, 3 proximity, and any other value step counting. All
 * progress lives in shared state on AccelerometerCalibration, GyroCalibration, LightCalibration,
 * ProximityCalibration and StepCalibration, so counts carry over between messages and the handler
 * holds only its mode. Each branch updates counters from the event and reports progress to the
 * registered target when one is set. Once its finish condition holds, it stops SensorHolder.sensor
 * and starts follow-up work through posted runnables or a view-model coroutine.
 */
package app.sensor.calibration

import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import app.calibration.DispatchRunnable
import app.calibration.PostProcessTask
import app.settings.ui.FragmentRunnable
import app.tasks.SdkInitTask
import app.sensor.SensorHolder
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CalibrationHandler(looper: Looper, val mode: Int) : Handler(looper) {
  override fun handleMessage(inputMessage: Message) {
    when (this.mode) {
      0 -> {
        val event = inputMessage.obj as SensorEvent
        var maxValue = 0.0f
        // Keeps the largest absolute component across all axes, e.g. values (-2.6, 0.4, 1.1) give
        // 2.6.
        for (value in event.values) {
          val magnitude = Math.abs(value)
          if (magnitude > maxValue) {
            maxValue = magnitude
          }
        }
        // Evaluates at most once per 333 ms; the timestamp advances even when the reading is too
        // weak to count.
        if (System.currentTimeMillis() >= AccelerometerCalibration.lastTime + 333) {
          AccelerometerCalibration.lastTime = System.currentTimeMillis()
          // A reading of 1.5 or more adds one point, one more above 2.25 and a third above 3.0, so
          // 2.6 adds two and 3.2 adds three.
          if (maxValue.toDouble() >= 1.5) {
            if (maxValue.toDouble() > 1.5 * 1.5) {
              AccelerometerCalibration.count++
            }
            if (maxValue.toDouble() > 1.5 * 2) {
              AccelerometerCalibration.count++
            }
            AccelerometerCalibration.count++
            AccelerometerCalibration.progress = (AccelerometerCalibration.count * 100) / 40
            // Progress is the integer percent of 40 points, so 38 points give 95, which finishes.
            val progress = AccelerometerCalibration.progress
            val target = AccelerometerCalibration.target
            if (target != null) {
              val accelerometerFragment = target.fragment as CalibrationAccelerometerFragment
              // myLooper here is this handler's own looper, so the fragment update is queued to
              // run after this message.
              Handler(Looper.myLooper()!!)
                .post(DispatchRunnable(accelerometerFragment, progress, 0))
            }
            if (AccelerometerCalibration.progress >= 95) {
              SensorHolder.sensor.stop()
              val doneTarget = AccelerometerCalibration.target
              if (doneTarget != null) {
                val accelerometerFragment =
                  doneTarget.fragment as CalibrationAccelerometerFragment
                Handler(Looper.myLooper()!!)
                  .post(FragmentRunnable(accelerometerFragment, 3))
              }
            }
          }
        }
        return
      }
      1 -> {
        // Discards the first ten gyroscope messages; sampling starts with the eleventh.
        if (GyroCalibration.sampleCount < 10) {
          GyroCalibration.sampleCount++
          return
        }
        val event = inputMessage.obj as SensorEvent
        try {
          // Zero doubles as unset, so an axis that reads exactly 0.0 takes its base from a later
          // reading.
          if (GyroCalibration.baseX == 0.0f) {
            GyroCalibration.baseX = event.values[0]
          }
          if (GyroCalibration.baseY == 0.0f) {
            GyroCalibration.baseY = event.values[1]
          }
          if (GyroCalibration.baseZ == 0.0f) {
            GyroCalibration.baseZ = event.values[2]
          }
          val x = event.values[0]
          GyroCalibration.maxX =
            if (x > GyroCalibration.maxX) x else GyroCalibration.maxX
          GyroCalibration.minX =
            if (x < GyroCalibration.minX) x else GyroCalibration.minX
          val y = event.values[1]
          GyroCalibration.maxY =
            if (y > GyroCalibration.maxY) y else GyroCalibration.maxY
          GyroCalibration.minY =
            if (y < GyroCalibration.minY) y else GyroCalibration.minY
          val z = event.values[2]
          GyroCalibration.maxZ =
            if (z > GyroCalibration.maxZ) z else GyroCalibration.maxZ
          GyroCalibration.minZ =
            if (z < GyroCalibration.minZ) z else GyroCalibration.minZ
        } catch (e: Exception) {
          // An event with fewer than three values lands here, and scoring still runs on the
          // extremes already stored.
          e.printStackTrace()
        }
        // Score is ((|min| + |max| - |base|) / 3 / 2) * 100, truncated to an Int; e.g. min -1.5,
        // max 1.5 and base 0 give 50.
        GyroCalibration.scoreX =
          ((((Math.abs(GyroCalibration.minX) / 3.0f + Math.abs(GyroCalibration.maxX) / 3.0f) -
                  Math.abs(GyroCalibration.baseX) / 3.0f) / 2.0f) * 100.0f)
            .toInt()
        // A base above 5 in magnitude scales the score by 1.95 (50 becomes 98) before the cap at
        // 100.
        if (Math.abs(GyroCalibration.baseX) > 5.0f) {
          GyroCalibration.scoreX =
            (GyroCalibration.scoreX * 1.95).roundToInt()
        }
        if (GyroCalibration.scoreX > 100) {
          GyroCalibration.scoreX = 100
        }
        GyroCalibration.scoreY =
          ((((Math.abs(GyroCalibration.maxY) / 3.0f + Math.abs(GyroCalibration.minY) / 3.0f) -
                  Math.abs(GyroCalibration.baseY) / 3.0f) / 2.0f) * 100.0f)
            .toInt()
        if (Math.abs(GyroCalibration.baseY) > 5.0f) {
          GyroCalibration.scoreY =
            (GyroCalibration.scoreY * 1.95).roundToInt()
        }
        if (GyroCalibration.scoreY > 100) {
          GyroCalibration.scoreY = 100
        }
        GyroCalibration.scoreZ =
          ((((Math.abs(GyroCalibration.minZ) / 3.0f + Math.abs(GyroCalibration.maxZ) / 3.0f) -
                  Math.abs(GyroCalibration.baseZ) / 3.0f) / 2.0f) * 100.0f)
            .toInt()
        if (Math.abs(GyroCalibration.baseZ) > 5.0f) {
          GyroCalibration.scoreZ =
            (GyroCalibration.scoreZ * 1.95).roundToInt()
        }
        if (GyroCalibration.scoreZ > 100) {
          GyroCalibration.scoreZ = 100
        }
        val target = GyroCalibration.target
        if (target != null) {
          val gyroscopeFragment = target.fragment as CalibrationGyroscopeFragment
          val scoreX = GyroCalibration.scoreX
          val scoreY = GyroCalibration.scoreY
          val scoreZ = GyroCalibration.scoreZ
          val binding = gyroscopeFragment.binding
          // The bar plots the sum of the three axis scores on a scale of 350 with a 50 ms
          // animation.
          binding.progressLayout.progressBar.progressMax = 350.0f
          binding.progressLayout.progressBar.setProgressWithAnimation(
            (scoreX + scoreY + scoreZ).toFloat(),
            50L,
          )
        }
        // Finishing needs X and Y at 95 or more but Z only at 85.
        if (
          GyroCalibration.scoreX >= 95 &&
            GyroCalibration.scoreY >= 95 &&
            GyroCalibration.scoreZ >= 85
        ) {
          SensorHolder.sensor.stop()
          val doneTarget = GyroCalibration.target
          if (doneTarget != null) {
            val gyroscopeFragment = doneTarget.fragment as CalibrationGyroscopeFragment
            val gyroListHolder = gyroscopeFragment.viewModel
            // Follow-up work runs in the view model's scope and is cancelled if that view model is
            // cleared.
            gyroListHolder.viewModelScope.launch(
              block = PostProcessTask(gyroListHolder, null, 2),
            )
          }
        }
        return
      }
      2 -> {
        val event = inputMessage.obj as SensorEvent
        val reading = event.values[0]
        // The first reading only becomes the baseline and scores nothing.
        if (LightCalibration.lastValue == null) {
          LightCalibration.lastValue = reading
          return
        }
        val lastValue = LightCalibration.lastValue!!
        // Percent change from the last accepted reading, e.g. 200 to 250 gives 25; a baseline of 0
        // gives Infinity for any nonzero reading, which passes, and NaN for 0, which fails.
        if (
          (Math.abs(reading - lastValue) / lastValue) * 100.0f >= LightCalibration.threshold
        ) {
          // Only an accepted change moves the baseline, so several small changes can add up
          // against it until one crosses the threshold.
          LightCalibration.emits++
          LightCalibration.lastValue = reading
          LightCalibration.count += 1.0f
          // Three changes count as full: 1, 2 and 3 give 33, 66 and 100, while finishing depends
          // on emits reaching emitLimit.
          val percent = ((LightCalibration.count / 3) * 100.0f).toInt()
          val target = LightCalibration.target
          if (target != null) {
            target.onProgress(percent)
          }
          if (LightCalibration.emits >= LightCalibration.emitLimit) {
            SensorHolder.sensor.stop()
            val doneTarget = LightCalibration.target
            if (doneTarget != null) {
              val lightListHolder = doneTarget.fragment.viewModel
              lightListHolder.viewModelScope.launch(
                block = PostProcessTask(lightListHolder, null, 3),
              )
            }
            Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(22), 300L)
          }
        }
        return
      }
      3 -> {
        val event = inputMessage.obj as SensorEvent
        val distance = event.values[0]
        // triggered is only ever set here, so after the first near reading later ones are not
        // counted by this branch.
        if (distance < 1.0f && !ProximityCalibration.triggered) {
          SensorHolder.sensor.stop()
          Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(23), 500L)
          ProximityCalibration.triggered = true
          ProximityCalibration.progress += 1.0f
          // Each trigger adds a third: progress 1 gives 33, and 100 needs progress 3.
          ProximityCalibration.progressValue =
            ((ProximityCalibration.progress / 3) * 100.0f).toInt()
          val target = ProximityCalibration.target
          if (target != null) {
            target.onProgress(ProximityCalibration.progressValue)
          }
          if (ProximityCalibration.progressValue >= 100) {
            SensorHolder.sensor.stop()
            val doneTarget = ProximityCalibration.target
            if (doneTarget != null) {
              doneTarget.onComplete()
            }
            Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(24), 300L)
          }
        }
        // Every non-negative distance, the triggering one included, schedules another delayed task
        // on the main looper.
        if (distance >= 0.0f) {
          Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(25), 700L)
        }
        return
      }
      else -> {
        inputMessage.obj as SensorEvent
        // Each message counts as one step, and progress is the percent of 10, e.g. 3 steps give
        // 30.
        StepCalibration.count++
        StepCalibration.progress = ((StepCalibration.count / 10.0f) * 100.0f).toInt()
        val target = StepCalibration.target
        if (target != null) {
          val calibrationStepFragment = target.fragment as CalibrationStepFragment
          val count = StepCalibration.count
          // Below five steps the text counts down the first five (3 shows 2), from five on the
          // remaining ones to ten (7 shows 3).
          val binding = calibrationStepFragment.binding
          binding.stepText.text =
            if (count < 5)
              calibrationStepFragment.getString(
                R.string.calibrating_step_left,
                (5 - count).toString(),
              )
            else
              calibrationStepFragment.getString(
                R.string.calibrating_step_right,
                (10 - count).toString(),
              )
          // Halfway fires only on the message that makes the count exactly 5.
          if (count == 5) {
            calibrationStepFragment.onHalfway(true)
          }
        }
        val progressTarget = StepCalibration.target
        if (progressTarget != null) {
          progressTarget.onProgress(StepCalibration.progress)
        }
        // At ten steps the sensor stops, the device vibrates through CalibrationFeedback and the
        // view model starts follow-up work.
        if (StepCalibration.progress >= 100) {
          SensorHolder.sensor.stop()
          val doneTarget = StepCalibration.target
          if (doneTarget != null) {
            val calibrationStepFragment = doneTarget.fragment as CalibrationStepFragment
            val context = calibrationStepFragment.requireContext()
            CalibrationFeedback.vibrate(context)
            val stepListHolder = calibrationStepFragment.viewModel
            stepListHolder.viewModelScope.launch(
              block = PostProcessTask(stepListHolder, null, 6),
            )
          }
          Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(26), 300L)
        }
        return
      }
    }
  }
}
