/*
 * Packs many small callbacks into one Function0 whose invoke switches on caseIndex and casts
 * context and argument to the types that case expects. Cases 0 and 1 launch the system folder
 * picker for a storage path, and case 2 posts a callback to the UI thread. Cases 3, 7, 9, 11, 13,
 * 15, 17 and 19 decide what follows a finished sensor calibration screen. Cases 4, 8, 10, 12, 14,
 * 16, 18, 20, 21 and 22 run a nested DispatchTask or callback only when a view lifecycle check
 * passes. The rest build a JSON alternative-name map (5), start a file copy (6), load ads (23), or
 * build a y_2 from a z_2 (every other index). A caseIndex paired with the wrong context or
 * argument types fails with ClassCastException at the first cast, so whoever creates a
 * DispatchTask must keep the index and both values in step.
 */
package app.tasks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment
import ab.n_2
import app.ads2.BaseAdManager
import app.types.SensorType
import app.filepicker.FileCopier
import app.filedetails.FileDirItemCallback
import app.filepicker.FileDirAdapter
import app.files.FileDirItem
import app.lifecycle.withAliveState
import app.settings.config
import app.storage.FileDeleter
import app.storage.getRootPath
import app.toast.showToast
import app.util.normalizePath
import app.util.toRelativeDocumentId
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import ya.y_2
import ya.z_2

/**
 * Runs one of several merged callbacks, chosen by [caseIndex].
 */
class DispatchTask(
    val caseIndex: Int,
    val context: Any?,
    val argument: Any?,
) : Function0<Any?> {

    /**
     * Shortcut for case 23: the activity becomes context and the ad manager becomes argument, the
     * same order in which case 23 casts them back.
     */
    constructor(adManager: BaseAdManager, activity: Activity) : this(23, activity, adManager)

    /**
     * Each branch returns Unit except case 5, which returns the name map, and the final branch,
     * which returns the built y_2. Any caseIndex outside 0 to 23, negative ones included, lands in
     * that final branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> run {
            val activity = context as Activity
            val basePath = argument as String

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra("android.content.extra.SHOW_ADVANCED", true)
            }

            // The picker is pointed at basePath by joining the volume id and the path relative to
            // its root. For example, a volume id of V and a relative id of Music/Album give a tree
            // URI whose document id is V: and an initial document id of V:Music/Album, both under
            // the external storage documents authority.
            val root = FileDeleter.volumeId(activity, basePath)
            val documentId = toRelativeDocumentId(activity, getRootPath(basePath), basePath)
            val treeUri: Uri = DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents",
                "$root:",
            )
            val rootUri: Uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, "$root:$documentId")
            intent.putExtra("android.provider.extra.INITIAL_URI", rootUri)

            // Request code 1003 is what the result of this launch comes back with. Any exception
            // on the first launch causes one retry with a wildcard MIME type. Only the retry's
            // failure is reported: a system-service toast when no activity can handle the intent,
            // a generic error toast for anything else.
            try {
                activity.startActivityForResult(intent, 1003)
            } catch (e: Exception) {
                intent.type = "*/*"
                try {
                    activity.startActivityForResult(intent, 1003)
                } catch (e: ActivityNotFoundException) {
                    activity.showToast(R.string.system_service_disabled, 1)
                } catch (e: Exception) {
                    activity.showToast(R.string.unknown_error_occurred, 0)
                }
            }
            Unit
        }
        // Same launch-and-retry pattern as case 0, but with request code 1002 and no initial URI,
        // so the picker opens at its default location.
        1 -> run {
            val activity = context as BaseComponentActivity
            val basePath = argument as String

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra("android.content.extra.SHOW_ADVANCED", true)
            }

            try {
                activity.startActivityForResult(intent, 1002)
                // pendingPath is written only after the launch call returns. A launch that throws
                // on both tries leaves the previous pendingPath untouched.
                activity.pendingPath = basePath
            } catch (e: Exception) {
                intent.type = "*/*"
                try {
                    activity.startActivityForResult(intent, 1002)
                    activity.pendingPath = basePath
                } catch (e: ActivityNotFoundException) {
                    activity.showToast(R.string.system_service_disabled, 1)
                } catch (e: Exception) {
                    activity.showToast(R.string.unknown_error_occurred, 0)
                }
            }
            Unit
        }
        2 -> run {
            val activity = context as Activity
            val callback = argument as Function1<*, *>
            // The callback is not run here. It is wrapped in a BooleanCallbackTask with case index
            // 2 and posted through runOnUiThread, which runs it at once when already on the UI
            // thread and queues it otherwise.
            activity.runOnUiThread(BooleanCallbackTask(2, callback))
            Unit
        }
        3 -> run {
            val fragment = context as CalibrationAccelerometerFragment
            val model = argument as SensorModel

            // An isOk of false or null both count as not done, so the screen for the first sensor
            // in selected is opened next. Only an explicit true goes straight to
            // finishCalibration.
            if (model.isOk != true) {
                // mainSensor holds the result of navigate, so it is non-null whenever a sensor was
                // found. It is null only when no sensor is left in selected, and only then does
                // calibration finish.
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            // SensorType.valueOf throws IllegalArgumentException when
                            // sensor.sensor is not exactly one of the constant names, so stored
                            // sensor strings must match the enum spelling, such as ACCELEROMETR.
                            // Each type maps to its own navigation destination, including the type
                            // of the screen that is already showing.
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                // An explicit isOk of true ignores the selected list entirely, even when sensors
                // remain in it.
                fragment.finishCalibration()
            }
            Unit
        }
        4 -> run {
            val fragment = context as CalibrationAccelerometerFragment
            val task = argument as DispatchTask
            // The nested task runs only when withAliveState hands the lambda true; otherwise the
            // lambda yields Unit and nothing else happens. Whatever the nested task returns is
            // dropped, because this branch always returns Unit.
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        5 -> run {
            // Collects the alternative names from each element's JsonNames annotation into one
            // map. The map lets a lookup go from an alternative name to the index of the element
            // that declared it.
            val descriptor = context as SerialDescriptor
            val json = argument as Json
            // name -> index
            val strictNameToIndex = LinkedHashMap<String, Int>()
            val config = json.configuration
            n_2.m(descriptor, json)

            repeat(descriptor.elementsCount) {
                // singleOrNull yields null both when an element has no JsonNames and when it
                // carries more than one. In either case that element adds no names to the map.
                val jsonNames = descriptor.getElementAnnotations(it).filterIsInstance<JsonNames>().singleOrNull()
                for (name in jsonNames?.names.orEmpty()) {

                    // key only shapes the error message: enum descriptors report "enum value" and
                    // all other kinds report "property".
                    val key = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"

                    // A name already in the map throws, whether it came from an earlier element or
                    // is repeated within the same annotation. For example, element 0 named a with
                    // names x and y, followed by element 1 named b with name y, fails on y. The
                    // message names b as the new owner and a as the first one.
                    if (name in strictNameToIndex) {
                        throw JsonException(
                            message = "The suggested name '$name' for $key ${descriptor.getElementName(it)} is already one of the names for $key ${
                                descriptor.getElementName(strictNameToIndex.getValue(name))
                            } in $descriptor")
                    }
                    strictNameToIndex.put(name, it)
                }
            }
            // An empty result is returned as emptyMap rather than the empty LinkedHashMap. A
            // non-empty map keeps insertion order, element by element and name by name.
            if (strictNameToIndex.isEmpty()) emptyMap() else strictNameToIndex
        }
        6 -> run {
            val adapter = context as FileDirAdapter
            val callback = argument as FileDirItemCallback

            // The adapter's files are cast to ArrayList and only the first item is used. The list
            // must hold at least one item, or files[0] throws IndexOutOfBoundsException.
            val files = adapter.files as ArrayList<FileDirItem>
            val item = files[0]
            val source = item.path.normalizePath()
            val activity = adapter.activity
            // showHidden is read from the activity's config when this case runs. It is passed to
            // the copier together with the normalized source path.
            val hidden = activity.config.showHidden

            // The completion lambda ignores the destination it receives and only invokes callback.
            FileCopier(activity, source, hidden) { destination ->
                callback()
            }
            Unit
        }
        7 -> run {
            // Same next-sensor logic as case 3, driven from the compass screen. An empty or unset
            // selected list finishes calibration here too.
            val fragment = context as CalibrationCompassFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        8 -> run {
            // Lifecycle guard for the compass screen, matching case 4. The nested task runs only
            // on true.
            val fragment = context as CalibrationCompassFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        9 -> run {
            // Same next-sensor logic as case 3, driven from the gyroscope screen.
            val fragment = context as CalibrationGyroscopeFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        10 -> run {
            // Lifecycle guard for the gyroscope screen, matching case 4.
            val fragment = context as CalibrationGyroscopeFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        11 -> run {
            // Unlike the other calibration cases, the light screen does not navigate. It passes
            // the first selected sensor, or null when selected is empty or unset, to
            // showCalibration. Only an isOk of true finishes calibration.
            val fragment = context as CalibrationLightFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }

                // Both branches call showCalibration; the split only makes the null case explicit.
                if (mainSensor != null) {
                    fragment.showCalibration(mainSensor)
                } else {
                    fragment.showCalibration(null)
                }

            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        12 -> run {
            // Lifecycle guard for the light screen, matching case 4.
            val fragment = context as CalibrationLightFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        13 -> run {
            // Same next-sensor logic as case 3, driven from the pixel screen.
            val fragment = context as CalibrationPixelFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        14 -> run {
            // Lifecycle guard for the pixel screen, matching case 4.
            val fragment = context as CalibrationPixelFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        15 -> run {
            // Same next-sensor logic as case 3, driven from the proximity screen.
            val fragment = context as CalibrationProxomityFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        16 -> run {
            // Lifecycle guard for the proximity screen, matching case 4.
            val fragment = context as CalibrationProxomityFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        17 -> run {
            // Same next-sensor logic as case 3, driven from the step screen.
            val fragment = context as CalibrationStepFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    fragment.finishCalibration()
                }
            } else {
                fragment.finishCalibration()
            }
            Unit
        }
        18 -> run {
            // Lifecycle guard for the step screen, matching case 4.
            val fragment = context as CalibrationStepFragment
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        19 -> run {
            // Sensor selection works as in case 3. The touch-screen flow, however, ends with
            // navigateToResult instead of finishCalibration, both when isOk is true and when no
            // sensor is left in selected.
            val fragment = context as CalibrationTouchScreenFragment
            val model = argument as SensorModel

            if (model.isOk != true) {
                val mainSensor = fragment.mainViewModel.selected.value
                    ?.let { it.firstOrNull() as SensorModel? }?.let { sensor ->
                        when (SensorType.valueOf(sensor.sensor)) {
                            SensorType.ACCELEROMETR -> fragment.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> fragment.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> fragment.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> fragment.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> fragment.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCHSCREEN -> fragment.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL -> fragment.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> fragment.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    }

                if (mainSensor == null) {
                    // This call is reached only when selected is null or has no first item.
                    fragment.navigateToResult()
                }
            } else {
                fragment.navigateToResult()
            }
            Unit
        }
        20 -> run {
            val fragment = context as CalibrationTouchScreenFragment
            // Lifecycle guard for the touch-screen screen, matching case 4.
            val task = argument as DispatchTask
            fragment.viewLifecycleOwner.withAliveState {
                if (it) task() else Unit
            }
            Unit
        }
        21 -> run {
            // Works like the lifecycle guards in the calibration cases, except that the guarded
            // work is any Function0 rather than a DispatchTask. The callback's result is
            // discarded.
            val fragment = context as IntroProgressFragment
            val callback = argument as Function0<*>
            fragment.viewLifecycleOwner.withAliveState {
                if (it) callback() else Unit
            }
            Unit
        }
        22 -> run {
            // Same lifecycle guard as case 21, applied to the file-manager details screen.
            val fragment = context as FileManagerDetailsFragment
            val callback = argument as Function0<*>
            fragment.viewLifecycleOwner.withAliveState {
                if (it) callback() else Unit
            }
            Unit
        }
        23 -> run {
            val adManager = argument as BaseAdManager
            val activity = context as Activity
            // The interstitial load is started before the native load, and both receive the same
            // activity.
            adManager.loadInterstitial(activity)
            adManager.loadNative(activity)
            Unit
        }
        else -> run {
            // Reached by every caseIndex not listed above. It builds a y_2 from serialName and the
            // size of enumDescriptor.a, then calls j once for each element of a, in order, passing
            // the element's name and false. The built y_2 is the result of this branch.
            val enumDescriptor = context as z_2
            val serialName = argument as String
            y_2(serialName, enumDescriptor.a.size).apply {
                enumDescriptor.a.forEach { element ->
                    j(element.name, false)
                }
            }
        }
    }
}
