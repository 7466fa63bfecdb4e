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
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.BootReceiver
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import da.ClassRef
import app.files.FileDirItem
import j9.CollectionUtils2
import kotlinx.coroutines.launch
import app.types.SectionType
import ua.DescriptorSource
import ua.PolymorphicWrapper
import wa.LazyDescriptor
import wa.SerialDescriptorBuilder
import app.usage.AppInfo
import ya.ClassChecks
import za.TreeNode
import java.util.Locale

/**
 * One callback that runs a different body for each caseId, so a single class can serve many call
 * sites; the argument type expected by invoke depends entirely on caseId.
 */
class e(@JvmField val caseId: Int) : (Any?) -> Any? {
    /**
     * The source argument is never read; this constructor always selects case 17.
     */
    constructor(source: DescriptorSource) : this(17)

    override fun invoke(obj: Any?): Any? {
        when (caseId) {
            4 -> {
                obj as Boolean
                return Unit
            }
            5 -> {
                val item = obj as FileDirItem
                return !item.isHidden
            }
            6 -> {
                val item = obj as FileDirItem
                // Locale.ROOT keeps the result the same on every device, for example under Turkish
                // dotted and dotless i rules.
                return item.name.lowercase(Locale.ROOT)
            }
            7 -> {
                val h = obj as AppInfo
                return h.kind == "native"
            }
            // True only for null, so any non-null value fails the check.
            8 -> return obj == null
            9 -> {
                val appSectionModel = obj as AppSectionModel
                val str = appSectionModel.section
                val type = SectionType.JUNK
                // The comparison is case-sensitive, so "about" does not match.
                return str == "ABOUT"
            }
            10 -> {
                val value = obj as Float
                // Uses the default locale, so 3.14159 gives "3.1" on some devices and "3,1" on
                // others.
                return String.format("%.1f", value)
            }
            11 -> {
                val value2 = obj as Float
                return String.format("%.1f", value2)
            }
            12 -> {
                val h2 = obj as Pair<*, *>
                val r2 = h2.second
                val holder = app.sensor.calibration.CompassCalibration.target
                if (holder != null) {
                    // Number to Float to Int drops any fraction, so a reading of 59.9 becomes 59
                    // degrees.
                    val rotation = (h2.first as Number).toFloat().toInt()
                    val fragment = holder.fragment as CalibrationCompassFragment
                    val animator: ViewPropertyAnimator =
                        fragment.binding.compassView.animate().rotation(rotation.toFloat())
                    // Large jumps are applied instantly instead of animating the long way round
                    if (Math.abs(fragment.lastRotation - rotation) > 60) {
                        animator.setDuration(0L)
                    } else {
                        animator.setDuration(500L)
                    }
                    animator.start()
                    fragment.lastRotation = rotation
                }
                // The holder is read again and null-checked, so the progress update is skipped on
                // its own when it is absent.
                val progressHolder = app.sensor.calibration.CompassCalibration.target
                if (progressHolder != null) {
                    val progress = (r2 as Number).toInt()
                    val binding = (progressHolder.fragment as CalibrationCompassFragment).binding
                    binding.progressBar.setProgressWithAnimation(progress.toFloat(), 500L)
                }
                // At 95 or more the sensor listener is unregistered, so no further readings feed
                // this case after the finishing work runs.
                if ((r2 as Number).toInt() >= 95) {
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
                        viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 1))
                    }
                }
                return Unit
            }
            13 -> return Unit
            14 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                BootReceiver.DEFAULT_CODE
                // The minimum fetch interval is 60 seconds.
                builder.setMinimumFetchIntervalInSeconds(60L)
                return Unit
            }
            15 -> {
                // Columns are looked up by name, so their order in the table does not matter; a
                // missing column throws, and the finally block still closes the statement.
                val prepare = (obj as SQLiteConnection).prepare("SELECT * from sections")
                try {
                    val columnIndexOrThrow = getColumnIndexOrThrow(prepare, "section")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(prepare, "alertCount")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(prepare, "lastIssued")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(prepare, "lastFixed")
                    val arrayList = ArrayList<AppSectionModel>()
                    while (prepare.step()) {
                        var str2: Long? = null
                        val text = prepare.getText(columnIndexOrThrow)
                        // The stored long is narrowed to Int, so values outside the Int range
                        // wrap.
                        val valueOf = if (prepare.isNull(columnIndexOrThrow2)) null else prepare.getLong(columnIndexOrThrow2).toInt()
                        val valueOf2 = if (prepare.isNull(columnIndexOrThrow3)) null else prepare.getLong(columnIndexOrThrow3)
                        if (!prepare.isNull(columnIndexOrThrow4)) {
                            str2 = prepare.getLong(columnIndexOrThrow4)
                        }
                        arrayList.add(AppSectionModel(text, valueOf, valueOf2, str2))
                    }
                    return arrayList
                } finally {
                    prepare.close()
                }
            }
            16 -> {
                val prepare2 = (obj as SQLiteConnection).prepare("SELECT * from sensors")
                try {
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(prepare2, "sensor")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(prepare2, "isOk")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(prepare2, "lastIssued")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(prepare2, "lastFixed")
                    val arrayList2 = ArrayList<SensorModel>()
                    while (prepare2.step()) {
                        var bool: Long? = null
                        val text2 = prepare2.getText(columnIndexOrThrow5)
                        val valueOf3 = if (prepare2.isNull(columnIndexOrThrow6)) null else prepare2.getLong(columnIndexOrThrow6).toInt()
                        // The column holds an integer flag: any nonzero value such as 2 becomes
                        // true, 0 becomes false, and null stays null.
                        val valueOf4 = if (valueOf3 == null) null else valueOf3 != 0
                        val valueOf5 = if (prepare2.isNull(columnIndexOrThrow7)) null else prepare2.getLong(columnIndexOrThrow7)
                        if (!prepare2.isNull(columnIndexOrThrow8)) {
                            bool = prepare2.getLong(columnIndexOrThrow8)
                        }
                        arrayList2.add(SensorModel(text2, valueOf4, valueOf5, bool))
                    }
                    return arrayList2
                } finally {
                    prepare2.close()
                }
            }
            17 -> {
                val builder = obj as SerialDescriptorBuilder
                // Leaves the descriptor with an empty annotation list.
                builder.annotations = CollectionUtils2.EMPTY
                return Unit
            }
            18 -> {
                val cVar4 = obj as ClassRef
                val y0 = com.bumptech.glide.d.D(cVar4)
                // Uses the result of D when it has one; otherwise only polymorphic classes get a
                // PolymorphicWrapper, and every other class yields null.
                return y0 ?: if (ClassChecks.isPolymorphic(cVar4)) PolymorphicWrapper(cVar4) else null
            }
            19 -> {
                val cVar6 = obj as ClassRef
                val y02 = com.bumptech.glide.d.D(cVar6)
                    ?: if (ClassChecks.isPolymorphic(cVar6)) PolymorphicWrapper(cVar6) else null
                // c.g is applied only to a non-null result; null passes through unchanged.
                return if (y02 == null) null else com.bumptech.glide.c.g(y02)
            }
            20 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                MainActivity.DEFAULT_CODE
                // The minimum fetch interval is 3600 seconds (one hour), and a fetch gives up
                // after 5 seconds.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                builder.setFetchTimeoutInSeconds(5L)
                return Unit
            }
            21 -> {
                val builder = obj as FirebaseRemoteConfigSettings.Builder
                MainActivity.DEFAULT_CODE
                builder.setMinimumFetchIntervalInSeconds(3600L)
                return Unit
            }
            22 -> {
                obj as Boolean
                MainActivity.DEFAULT_CODE
                return Unit
            }
            23 -> {
                val builder = obj as SerialDescriptorBuilder
                // Elements are indexed in the order they are added, so the order of these five
                // calls fixes each element's index.
                SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", LazyDescriptor(j_2(10)))
                SerialDescriptorBuilder.addElement(builder, "JsonNull", LazyDescriptor(j_2(11)))
                SerialDescriptorBuilder.addElement(builder, "JsonLiteral", LazyDescriptor(j_2(12)))
                SerialDescriptorBuilder.addElement(builder, "JsonObject", LazyDescriptor(j_2(13)))
                SerialDescriptorBuilder.addElement(builder, "JsonArray", LazyDescriptor(j_2(14)))
                return Unit
            }
            else -> {
                val entry = obj as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as TreeNode
                // Produces "key:value", with the key written through appendKey and the value
                // through its own toString.
                val builder = StringBuilder()
                PrefsUtils.appendKey(builder, key)
                return builder.append(':').append(value).toString()
            }
        }
    }
}
