/*
 * Packs many small, unrelated lambdas into one function object. The integer caseId, fixed at
 * construction, picks the branch that invoke runs on its single argument. The branches filter file
 * items and build their sort keys, format numbers, map rows from the sections and sensors tables,
 * set Firebase Remote Config options, build serialization descriptors and drive the compass
 * calibration screen. Callers must pass the type that the chosen branch casts to, or a
 * ClassCastException is thrown. Each branch returns either a computed value or Unit, so the caller
 * must know which caseId it built.
 */
package androidx.room

import app.calibration.PostProcessTask
import ab.PrefsUtils
import android.view.ViewPropertyAnimator
import androidx.lifecycle.j_2
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import da.ClassRef
import app.files.FileDirItem
import j9.CollectionUtils2
import kotlinx.coroutines.launch
import ua.DescriptorSource
import ua.PolymorphicWrapper
import wa.LazyDescriptor
import wa.SerialDescriptorBuilder
import app.usage.AppInfo
import ya.ClassChecks
import za.TreeNode
import java.util.Locale

/**
 * caseId is public and immutable. Any value that invoke does not match falls into the Map.Entry
 * formatting branch, including values below 4 and above 23.
 */
class DispatchFunction(@JvmField val caseId: Int) : (Any?) -> Any? {
    /**
     * Builds the instance for case 17, which sets a descriptor builder's annotations to
     * CollectionUtils2.EMPTY. The source argument is not stored.
     */
    constructor(source: DescriptorSource) : this(17)

    override fun invoke(obj: Any?): Any? {
        when (caseId) {
            4 -> {
                // The cast still runs, so an argument that is not a Boolean throws before Unit is
                // returned.
                obj as Boolean
                return Unit
            }
            5 -> {
                val item = obj as FileDirItem
                // Used as a predicate that is true for items that are not hidden.
                return !item.isHidden
            }
            6 -> {
                val item = obj as FileDirItem
                return item.name.lowercase(Locale.ROOT)
            }
            7 -> {
                val appInfo = obj as AppInfo
                return appInfo.kind == "native"
            }
            // True only for a null argument.
            8 -> return obj == null
            9 -> {
                val appSectionModel = obj as AppSectionModel
                val section = appSectionModel.section
                return section == "ABOUT"
            }
            10 -> {
                val value = obj as Float
                // Uses the default locale, so 3.14f becomes "3.1" in English but "3,1" in a locale
                // that uses a decimal comma.
                return String.format("%.1f", value)
            }
            11 -> {
                val value = obj as Float
                return String.format("%.1f", value)
            }
            12 -> {
                // Expects a Pair whose first item is a rotation and whose second is a progress
                // value, both Numbers. Each read of CompassCalibration.target below is
                // null-checked separately, so when no screen is attached the UI work is skipped,
                // but the check at 95 still runs.
                val reading = obj as Pair<*, *>
                val readingProgress = reading.second
                val holder = app.sensor.calibration.CompassCalibration.target
                if (holder != null) {
                    // Truncates toward zero, so 45.7 becomes 45, before both the animation and the
                    // stored lastRotation use it.
                    val rotation = (reading.first as Number).toFloat().toInt()
                    val fragment = holder.fragment as CalibrationCompassFragment
                    // Example: a lastRotation of 350 and a new reading of 10 differ by 340, which
                    // is over 60, so the duration is 0. A move from 30 to 50 differs by 20 and
                    // animates over 500 ms.
                    val animator: ViewPropertyAnimator =
                        fragment.binding.compassView.animate().rotation(rotation.toFloat())
                    // Large jumps are applied instantly instead of animating the long way round
                    if (Math.abs(fragment.lastRotation - rotation) > 60) {
                        animator.setDuration(0L)
                    } else {
                        animator.setDuration(500L)
                    }
                    animator.start()
                    // Saved only after the animation starts, so each reading is compared against
                    // the previous one.
                    fragment.lastRotation = rotation
                }
                val progressHolder = app.sensor.calibration.CompassCalibration.target
                if (progressHolder != null) {
                    val progress = (readingProgress as Number).toInt()
                    val binding = (progressHolder.fragment as CalibrationCompassFragment).binding
                    binding.progressBar.setProgressWithAnimation(progress.toFloat(), 500L)
                }
                // From 95 on, the sensor listener is unregistered even if no screen is attached.
                // Then the screen vibrates and launches PostProcessTask.
                if ((readingProgress as Number).toInt() >= 95) {
                    val tracker = app.sensor.calibration.CompassCalibration.tracker
                    if (tracker != null) {
                        tracker.sensorManager.unregisterListener(tracker)
                    }
                    val finishHolder = app.sensor.calibration.CompassCalibration.target
                    if (finishHolder != null) {
                        val fragment = finishHolder.fragment as CalibrationCompassFragment
                        val context = fragment.requireContext()
                        app.sensor.calibration.CalibrationFeedback.vibrate(context)
                        val viewModel = fragment.viewModel
                        // Launched in viewModelScope, so the task is tied to the view model's
                        // lifetime rather than the fragment view's.
                        viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 1))
                    }
                }
                return Unit
            }
            13 -> return Unit
            14 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                // The minimum fetch interval is given in seconds.
                builder.setMinimumFetchIntervalInSeconds(60L)
                return Unit
            }
            15 -> {
                // Reads every row of sections into AppSectionModel objects. The finally block
                // closes the statement even when a column lookup or a read throws.
                val prepare = (obj as SQLiteConnection).prepare("SELECT * from sections")
                try {
                    // getColumnIndexOrThrow fails fast if the table lacks any of these columns, so
                    // the loop never reads an unknown index.
                    val columnSection = getColumnIndexOrThrow(prepare, "section")
                    val columnAlertCount = getColumnIndexOrThrow(prepare, "alertCount")
                    val columnLastIssued = getColumnIndexOrThrow(prepare, "lastIssued")
                    val columnLastFixed = getColumnIndexOrThrow(prepare, "lastFixed")
                    val sections = ArrayList<AppSectionModel>()
                    while (prepare.step()) {
                        var lastFixed: Long? = null
                        val section = prepare.getText(columnSection)
                        // NULL columns map to null instead of 0, which keeps "unknown" separate
                        // from zero.
                        val alertCount = if (prepare.isNull(columnAlertCount)) null else prepare.getLong(columnAlertCount).toInt()
                        val lastIssued = if (prepare.isNull(columnLastIssued)) null else prepare.getLong(columnLastIssued)
                        if (!prepare.isNull(columnLastFixed)) {
                            lastFixed = prepare.getLong(columnLastFixed)
                        }
                        sections.add(AppSectionModel(section, alertCount, lastIssued, lastFixed))
                    }
                    return sections
                } finally {
                    prepare.close()
                }
            }
            16 -> {
                // Uses the same mapping pattern as the sections case, applied to the sensors
                // table.
                val prepare = (obj as SQLiteConnection).prepare("SELECT * from sensors")
                try {
                    val columnSensor = getColumnIndexOrThrow(prepare, "sensor")
                    val columnIsOk = getColumnIndexOrThrow(prepare, "isOk")
                    val columnLastIssued = getColumnIndexOrThrow(prepare, "lastIssued")
                    val columnLastFixed = getColumnIndexOrThrow(prepare, "lastFixed")
                    val sensors = ArrayList<SensorModel>()
                    while (prepare.step()) {
                        var lastFixed: Long? = null
                        val sensor = prepare.getText(columnSensor)
                        val isOkValue = if (prepare.isNull(columnIsOk)) null else prepare.getLong(columnIsOk).toInt()
                        // The integer is read as a boolean: 0 gives false, any other value such as
                        // 1 or 2 gives true, and NULL stays null.
                        val isOk = if (isOkValue == null) null else isOkValue != 0
                        val lastIssued = if (prepare.isNull(columnLastIssued)) null else prepare.getLong(columnLastIssued)
                        if (!prepare.isNull(columnLastFixed)) {
                            lastFixed = prepare.getLong(columnLastFixed)
                        }
                        sensors.add(SensorModel(sensor, isOk, lastIssued, lastFixed))
                    }
                    return sensors
                } finally {
                    prepare.close()
                }
            }
            17 -> {
                val builder = obj as SerialDescriptorBuilder
                // Replaces any annotations the builder already had with CollectionUtils2.EMPTY.
                builder.annotations = CollectionUtils2.EMPTY
                return Unit
            }
            18 -> {
                val classRef = obj as ClassRef
                val serializer = com.bumptech.glide.d.D(classRef)
                // Falls back to PolymorphicWrapper only when D returns null and the class passes
                // ClassChecks.isPolymorphic. Otherwise the result is null.
                return serializer ?: if (ClassChecks.isPolymorphic(classRef)) PolymorphicWrapper(classRef) else null
            }
            19 -> {
                val classRef = obj as ClassRef
                val serializer = com.bumptech.glide.d.D(classRef)
                    ?: if (ClassChecks.isPolymorphic(classRef)) PolymorphicWrapper(classRef) else null
                // Does the same lookup as case 18, but passes a found result through
                // com.bumptech.glide.c.g, while null stays null.
                return if (serializer == null) null else com.bumptech.glide.c.g(serializer)
            }
            20 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                // Unlike case 21, this case also sets a fetch timeout of 5 seconds.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                builder.setFetchTimeoutInSeconds(5L)
                return Unit
            }
            21 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                builder.setMinimumFetchIntervalInSeconds(3600L)
                return Unit
            }
            22 -> {
                obj as Boolean
                return Unit
            }
            23 -> {
                val builder = obj as SerialDescriptorBuilder
                // Adds five elements in this order, each wrapped in a LazyDescriptor over a j_2
                // with its own argument, from 10 to 14.
                SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", LazyDescriptor(j_2(10)))
                SerialDescriptorBuilder.addElement(builder, "JsonNull", LazyDescriptor(j_2(11)))
                SerialDescriptorBuilder.addElement(builder, "JsonLiteral", LazyDescriptor(j_2(12)))
                SerialDescriptorBuilder.addElement(builder, "JsonObject", LazyDescriptor(j_2(13)))
                SerialDescriptorBuilder.addElement(builder, "JsonArray", LazyDescriptor(j_2(14)))
                return Unit
            }
            else -> {
                // Default branch: expects a String-keyed entry with a TreeNode value. It renders
                // the key, a colon and the value's toString, with the key written by
                // PrefsUtils.appendKey.
                val entry = obj as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as TreeNode
                val builder = StringBuilder()
                PrefsUtils.appendKey(builder, key)
                // For key k and a value whose toString is v, the result is appendKey's output for
                // k followed by ":v".
                return builder.append(':').append(value).toString()
            }
        }
    }
}
