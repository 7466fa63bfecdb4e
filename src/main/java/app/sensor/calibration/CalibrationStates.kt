package app.sensor.calibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.sensor.SensorHolder
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment

// State of each running sensor test, read and advanced by CalibrationHandler (one mode per sensor).
// A screen resets its state and sets its target when the test starts, and clears the target when it stops.

/** Accelerometer (handler mode 0). */
object AccelerometerCalibration {
    @JvmField var target: CalibrationTarget<*>? = null
    @JvmField var lastTime = 0L
    @JvmField var count = 0
    @JvmField var progress = 0

    fun reset() {
        lastTime = 0L
        count = 0
        progress = 0
    }
}

/** Gyroscope (handler mode 1): per-axis first reading, range seen and score. */
object GyroCalibration {
    @JvmField var target: CalibrationTarget<*>? = null
    @JvmField var sampleCount = 0
    @JvmField var baseX = 0f
    @JvmField var baseY = 0f
    @JvmField var baseZ = 0f
    @JvmField var minX = 0f
    @JvmField var maxX = 0f
    @JvmField var minY = 0f
    @JvmField var maxY = 0f
    @JvmField var minZ = 0f
    @JvmField var maxZ = 0f
    @JvmField var scoreX = 0
    @JvmField var scoreY = 0
    @JvmField var scoreZ = 0

    fun reset() {
        sampleCount = 0
        baseX = 0f; baseY = 0f; baseZ = 0f
        minX = 0f; maxX = 0f; minY = 0f; maxY = 0f; minZ = 0f; maxZ = 0f
        scoreX = 0; scoreY = 0; scoreZ = 0
    }
}

/** Light (handler mode 2): three changes of at least threshold percent complete the test. */
object LightCalibration {
    @JvmField var target: CalibrationTarget<CalibrationLightFragment>? = null
    @JvmField var lastValue: Float? = null
    @JvmField var threshold = 30f
    @JvmField var emits = 0
    @JvmField var emitLimit = 3
    @JvmField var count = 0f

    fun reset() {
        lastValue = null
        emits = 0
        count = 0f
    }
}

/** Proximity (handler mode 3): three covers of the sensor complete the test. */
object ProximityCalibration {
    @JvmField var target: CalibrationTarget<*>? = null
    @JvmField var triggered = false
    @JvmField var progress = 0f
    @JvmField var progressValue = 0

    fun reset() {
        triggered = false
        progress = 0f
        progressValue = 0
    }

    /** Listens again after the pause that follows each cover, while a screen runs the test. */
    fun restart() {
        if (target != null) SensorHolder.sensor.start()
    }
}

/** Steps (handler else-mode): ten steps complete the test. */
object StepCalibration {
    @JvmField var target: CalibrationTarget<*>? = null
    @JvmField var count = 0
    @JvmField var progress = 0

    fun reset() {
        count = 0
        progress = 0
    }
}

/** Compass: the screen's target, and the rotation tracker registered while the screen runs. */
object CompassCalibration {
    @JvmField var target: CalibrationTarget<*>? = null
    @JvmField var tracker: RotationSensorTracker? = null
}

/** Feedback when a test completes: a short vibration. */
object CalibrationFeedback {
    @JvmStatic
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200L)
        }
    }
}
