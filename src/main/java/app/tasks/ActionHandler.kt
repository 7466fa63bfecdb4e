/*
 * Dispatches one result value to an action chosen by caseId, with owner and payload fixed when the
 * handler is built and result supplied when it is invoked. The cases open the system folder picker
 * for a path, map picked entries into an adapter, queue a background copy, filter media cursor
 * rows into a file list by category, fill the dashboard from loaded sections, and pick which
 * dashboard coroutine to launch. Case 4 reads stored problem lists from shared preferences before
 * it may clear them, and later steps work only from those local copies.
 */
package app.tasks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Environment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.calibration.CallbackPredicate
import app.calibration.LazyAction
import app.calibration.PostProcessTask
import app.cleaner.FileCategory
import app.filepicker.FileCopier
import app.dashboard.DashboardViewModel
import app.dashboard.SectionAdapter
import app.dashboard.SectionLoadCoroutine
import app.dashboard.SensorScanCoroutine
import app.db.CursorUtils
import app.util.BackgroundExecutor
import app.filepicker.FileDirAdapter
import app.files.FileDirItem
import app.types.SectionType
import app.storage.FileDeleter
import app.ui.ToastHelper
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/** Callback shared by several call sites; [caseId] selects the action to run. */
class ActionHandler(
    val caseId: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {

    /**
     * Each caseId expects fixed types for owner, payload and result, and the casts throw
     * ClassCastException on a mismatch. Any other caseId does nothing.
     */
    override fun invoke(result: Any?): Any? {
        when (caseId) {
            0 -> {
                // Nothing happens when result is false; the picker opens only after a positive
                // answer.
                if (result as Boolean) {
                    val activity = owner as Activity
                    val path = payload as String

                    // The intent asks the document-tree picker to show advanced storage roots and
                    // to start at the URI that FileDeleter.resolveUri derives from path.
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE").apply {
                        putExtra("android.content.extra.SHOW_ADVANCED", true)
                        putExtra(
                            "android.provider.extra.INITIAL_URI",
                            FileDeleter.resolveUri(activity, path)
                        )
                    }

                    // The first launch sends the intent unchanged; on any failure it is retried
                    // once with a wildcard MIME type, and only failures of that retry reach the
                    // user as a toast.
                    try {
                        activity.startActivityForResult(intent, 1000)
                    } catch (e: Exception) {
                        intent.type = "*/*"
                        try {
                            activity.startActivityForResult(intent, 1000)
                        } catch (e2: ActivityNotFoundException) {
                            // No activity can handle the intent, so the user is told the system
                            // service is disabled; any other failure gets a generic error message
                            // instead.
                            ToastHelper.showToast(activity, R.string.system_service_disabled, 1)
                        } catch (e2: Exception) {
                            ToastHelper.showToast(activity, R.string.unknown_error_occurred, 0)
                        }
                    }
                }
            }

            1 -> {
                val adapter = owner as FileDirAdapter
                val fragment = payload as ArrayList<FileDirItem>
                val entries = result as ArrayList<FileDirItem>
                // Each picked entry's path is mapped through FileDeleter.resolvePath and passed to
                // the adapter together with the payload list; an empty result list leaves the
                // adapter untouched.
                for (entry in entries) {
                    val mappedPath = FileDeleter.resolvePath(adapter.context, entry.path).toString()
                    adapter.collect(mappedPath, fragment)
                }
            }

            2 -> {
                if (result as Boolean) {
                    val copier = owner as FileCopier
                    val file = payload as FileDirItem
                    // The copier's current path is set before the LazyAction wrapping that copier
                    // is queued on BackgroundExecutor; when result is false neither step runs.
                    copier.currentPath = file.path

                    BackgroundExecutor.execute(LazyAction(copier, 5))
                }
            }

            3 -> {
                val category = owner as FileCategory
                val files = payload as ArrayList<FileDirItem>
                // Only the row the cursor currently points at is read, and every failure while
                // reading or filtering it ends in the empty catch, so that row is simply not
                // added.
                val cursor = result as Cursor

                // Keeps the cursor row if it belongs to the requested file category
                try {
                    // Rows with no MIME type are skipped entirely.
                    val mimeType = CursorUtils.getString(cursor, "mime_type")
                    if (mimeType != null) {
                        val lowerMime = mimeType.lowercase(Locale.getDefault())
                        val name = CursorUtils.getString(cursor, "_display_name")
                        val size = CursorUtils.getLong(cursor, "_size")
                        val path = CursorUtils.getString(cursor, "_data")
                        // date_modified is in seconds, so multiplying by 1000 gives milliseconds;
                        // a value of 5 becomes 5000.
                        val date = CursorUtils.getLong(cursor, "date_modified") * 1000L

                        lowerMime.substringBefore("/")
                        // Categories are matched by their ordinal
                        when (category.ordinal) {
                            // Ordinal 6 keeps paths ending in .apk; endsWith with ignoreCase false
                            // makes the test case-sensitive, so FILE.APK is not kept, and any
                            // ordinal not listed adds nothing.
                            6 -> {
                                // A null _data path throws at the !! and the empty catch below
                                // drops the row.
                                if (path!!.endsWith(".apk", false)) {
                                    files.add(
                                        FileDirItem(
                                            0,
                                            path,
                                            size,
                                            false,
                                            64,
                                            date,
                                            name!!
                                        )
                                    )
                                }
                            }
                            // Ordinal 0 keeps files under the anr folder at the root of external
                            // storage; the root is formatted into the regex with each slash
                            // escaped, so with a root of /storage/emulated/0 the path
                            // /storage/emulated/0/anr/traces.txt matches while
                            // /storage/emulated/0/anr alone does not.
                            0 -> {
                                val pattern = Pattern.compile(
                                    "^(?:%s/anr/[\\W\\w]+)$".format(Environment.getExternalStorageDirectory().absolutePath).replace(
                                        "/",
                                        "\\/"
                                    )
                                )
                                if (pattern.matcher(path!!).matches()) {
                                    files.add(
                                        FileDirItem(
                                            0,
                                            path,
                                            size,
                                            false,
                                            64,
                                            date,
                                            name!!
                                        )
                                    )
                                }
                            }
                            // Ordinal 1 keeps .log files, matched case-sensitively.
                            1 -> {
                                if (path!!.endsWith(".log", false)) {
                                    files.add(
                                        FileDirItem(
                                            0,
                                            path,
                                            size,
                                            false,
                                            64,
                                            date,
                                            name!!
                                        )
                                    )
                                }
                            }
                            // Ordinal 2 keeps paths ending in tmp or .temp; the first test has no
                            // leading dot, so a name such as backuptmp also qualifies.
                            2 -> {
                                if (path!!.endsWith("tmp", false) ||
                                    path.endsWith(".temp", false)
                                ) {
                                    files.add(
                                        FileDirItem(
                                            0,
                                            path,
                                            size,
                                            false,
                                            64,
                                            date,
                                            name!!
                                        )
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (e: Exception) {}
            }

            4 -> {
                val fragment = owner as DashboardFragment
                val adapter = payload as RecyclerView
                // A null section list skips all dashboard work.
                val sections = result as List<AppSectionModel>?

                if (sections != null) {
                    val viewModel = fragment.mainViewModel
                    // Picks up to two random sections with pending alerts
                    try {
                        val filtered = ArrayList<AppSectionModel>()
                        for (section in sections) {
                            // A section counts as flagged when it is not ABOUT and its alertCount,
                            // taken as 0 when null, is above zero.
                            val isFlagged = when {
                                section.section == "ABOUT" -> false
                                else -> (section.alertCount ?: 0) > 0
                            }
                            if (isFlagged) filtered.add(section)
                        }

                        val shuffled = filtered.toMutableList()
                        Collections.shuffle(shuffled)

                        // After shuffling, the first two flagged sections become topSection and
                        // secondSection; with one flagged section secondSection is null, and with
                        // none both are null.
                        val interests = shuffled.take(2)
                        viewModel.topSection = interests.getOrNull(0)
                            ?.section?.let { SectionType.valueOf(it) }
                        viewModel.secondSection = interests.getOrNull(1)
                            ?.section?.let { SectionType.valueOf(it) }
                    } catch (e: Exception) {
                        // SectionType.valueOf throws for a name with no matching constant, and any
                        // failure clears both picks so neither is left half-set.
                        viewModel.topSection = null
                        viewModel.secondSection = null
                    }

                    // JUNK sections are left out of everything below, including the progress total
                    // and the adapter list, though the random picks above could still include one.
                    val sectionsCopy = ArrayList<AppSectionModel>()
                    for (section in sections) {
                        if (section.section != "JUNK") {
                            sectionsCopy.add(section)
                        }
                    }

                    val dashboardViewModel = fragment.viewModel
                    // progress holds the summed alert counts; for counts 2, null and 3 it becomes
                    // 5.
                    dashboardViewModel.progress.value = sectionsCopy.sumOf { it.alertCount ?: 0 }

                    val mutableSections = sectionsCopy.toMutableList()
                    val removalFilter = androidx.room.DispatchFunction(9)
                    // Entries matched by the CallbackPredicate are removed, then a new ABOUT entry
                    // is appended, so ABOUT is the last item the SectionAdapter receives.
                    mutableSections.removeIf(CallbackPredicate(8, removalFilter))
                    mutableSections.add(AppSectionModel("ABOUT", 0, 0L, 0L))

                    adapter.adapter = SectionAdapter(mutableSections, fragment)

                    val context = fragment.context
                    // FIRST_CALIBRATION defaults to true when the key is missing, but the result
                    // is false when the fragment has no context.
                    val firstCalibration = context?.getSharedPreferences(
                        "settings_toolkit_av",
                        Context.MODE_PRIVATE
                    )?.getBoolean("FIRST_CALIBRATION", true) ?: false

                    val mainViewModel = fragment.mainViewModel
                    // refreshPending is set before navigating, so a later invocation meeting the
                    // same conditions does not open the calibration screen again.
                    if (mainViewModel.isReady && firstCalibration && !fragment.refreshPending) {
                        fragment.refreshPending = true
                        fragment.findNavController().navigate(R.id.sensorCalibrationFragment)
                    }

                    val ctx = fragment.requireContext()

                    // The stored list is copied here before it may be cleared below, so the loops
                    // and the launched task still see its entries.
                    val problems = (
                        AppPrefs.getStoredList(ctx, "UNPROCESSED_PROBLEMS") as Collection<String>
                        ).toMutableList()

                    // Stored problems are cleared once sections are available
                    if (sectionsCopy.isNotEmpty()) {
                        // Clearing happens only when at least one non-JUNK section exists, and
                        // commit writes synchronously before the next read.
                        fragment.requireContext()
                            .getSharedPreferences("settings_toolkit_av", Context.MODE_MULTI_PROCESS)
                            .edit().putString("UNPROCESSED_PROBLEMS", null).commit()
                    }

                    val sensorProblems = (
                        AppPrefs.getStoredList(
                            fragment.requireContext(),
                            "UNPROCESSED_SENSOR_PROBLEMS"
                        ) as Collection<String>
                        ).toMutableList()

                    if (sectionsCopy.isNotEmpty()) {
                        fragment.requireContext()
                            .getSharedPreferences("settings_toolkit_av", Context.MODE_MULTI_PROCESS)
                            .edit().putString("UNPROCESSED_SENSOR_PROBLEMS", null).commit()
                    }

                    // Each stored sensor id marks the matching sensor item as not OK; ids with no
                    // match, or a null sensorItems value, are ignored.
                    for (id in sensorProblems) {
                        dashboardViewModel.sensorItems.value?.firstOrNull { it.sensor == id }?.let {
                            it.isOk = false
                        }
                    }

                    // Each stored problem id sets alertCount to 1 on the matching section in the
                    // view model's sections, not in the local list built above.
                    for (id in problems) {
                        dashboardViewModel.sections.value?.firstOrNull { it.section == id }?.let {
                            it.alertCount = 1
                        }
                    }

                    // PostProcessTask runs in the view model scope with both problem lists, so it
                    // outlives this callback but is cancelled when the view model is cleared.
                    dashboardViewModel.viewModelScope.launch(
                        block = PostProcessTask(problems, dashboardViewModel, sensorProblems, null)
                    )

                    // mergedSections is recomputed only when either stored list had entries.
                    if (problems.isNotEmpty() || sensorProblems.isNotEmpty()) {
                        dashboardViewModel.mergedSections.value = dashboardViewModel.updateSensorCalibrationCount()
                    }
                }
            }

            5 -> {
                val viewModel = owner as DashboardViewModel
                val context = payload as Context
                val matches = result as List<*>?

                if (matches != null && matches.isNotEmpty()) {
                    viewModel.viewModelScope.launch(
                        block = SectionLoadCoroutine(viewModel, matches, null, 0)
                    )
                } else {
                    viewModel.viewModelScope.launch(
                        block = SensorScanCoroutine(viewModel, context, null, 0)
                    )
                }
            }

            else -> {}
        }
        // Every case ends here, so callers always receive Unit unless a cast or call throws.
        return Unit
    }
}
