/*
 * A no-argument function object whose invoke() does one of many unrelated jobs picked by kind,
 * with payload cast to whatever that kind needs. Kinds 0, 4, 6, 7, 8, 10, 11 and 14 all just run a
 * DispatchTask and return Unit. Other kinds build and return a value, such as a registry
 * controller, an iterator, a WindowManager or serialization descriptors. Kind 5 lists the copier's
 * current folder into FileDirItems for a FilePickerCallback, through a SAF check, an OTG
 * DocumentFile walk or a plain File listing merged with MediaStore dates. Kinds 1, 3, negatives
 * and anything above 23 reach the final branch.
 */
package app.calibration

import app.tasks.ActivityDialogTask
import app.tasks.BaseComponentActivity
import app.tasks.CallbackTask
import app.tasks.DispatchTask
import app.ui.callbacks.CallbackDispatcher
import app.filepicker.FileCopier
import app.filepicker.FilePickerCallback
import app.storage.FileDeleter
import app.extensions.Preconditions
import app.files.FileDirItem
import app.db.CursorUtils
import j9.d0_2
import app.notification.NotificationController
import app.device.MultiPurposeHelper
import com.modulbase.filemanager.views.Breadcrumbs
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import java.io.File
import java.net.URLDecoder

class LazyAction(val payload: Any?, val kind: Int) :

    () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            2 -> {
                // Kind 2 returns a new controller for the owner; nothing here attaches or restores
                // it, so the caller must do that.
                SavedStateRegistryController.create(
                    payload as SavedStateRegistryOwner
                )
            }

            4 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            5 -> {
                val copier = payload as FileCopier

                // Opens the saved OTG tree URI as a DocumentFile root, walks down path one segment
                // at a time, then turns the reached folder's children into FileDirItems. The
                // callback is invoked exactly once on every path through this function, with an
                // empty list when the root could not be opened.
                fun getOTGItems(
                    path: String,
                    callback: FilePickerCallback, showHidden: Boolean
                ) {
                    val items = ArrayList<FileDirItem>()
                    val otgTreeUri =
                        Preconditions.getBaseConfig(copier.activity).getOtgTreeUri()
                    var rootDocument: DocumentFile? = null
                    try {
                        rootDocument = DocumentFile.fromTreeUri(
                            copier.activity.applicationContext,
                            Uri.parse(otgTreeUri)
                        )
                    } catch (e: Exception) {
                        // If the tree URI cannot be opened, the stored real path, tree URI and
                        // partition are all reset to empty, so later calls do not retry the same
                        // value.
                        Preconditions.showErrorToast(e, copier.activity)
                        Preconditions.getBaseConfig(copier.activity).prefs.edit()
                            .putString("otg_real_path_2", "").apply()
                        Preconditions.getBaseConfig(copier.activity).setOtgTreeUri("")
                        Preconditions.getBaseConfig(copier.activity).setOtgPartition("")
                    }

                    if (rootDocument != null) {
                        // dropLastWhile strips empty segments left by a trailing slash, e.g.
                        // "otg:/DCIM/" splits to ["otg:", "DCIM", ""] and becomes ["otg:",
                        // "DCIM"].
                        val parts =
                            path.split("/").dropLastWhile { it.isEmpty() }
                        for (part in parts) {
                            // When path is the OTG root itself the walk stops before descending,
                            // so the root document's own children are listed.
                            if (path == Preconditions.getOtgPath(copier.activity)
                            ) {
                                break
                            }

                            // A segment that findFile cannot match leaves rootDocument on its
                            // parent, so the listing comes from the deepest folder that was
                            // actually found.
                            if (part != "otg:" && part != "") {
                                val file = rootDocument!!.findFile(part)
                                if (file != null) {
                                    rootDocument = file
                                }
                            }
                        }

                        val files = rootDocument!!.listFiles()
                        val documentFiles = ArrayList<DocumentFile>()
                        // Children that report they no longer exist are dropped before any of
                        // their fields are read.
                        for (file in files) {
                            if (!file.exists()) {
                                continue
                            }

                            documentFiles.add(file)
                        }

                        // Cutting this prefix off each child's URI leaves its encoded path
                        // relative to the partition root. For example, a remainder of
                        // "DCIM%2Fa.jpg" decodes to "DCIM/a.jpg" and becomes the OTG path plus
                        // "/DCIM/a.jpg".
                        val rootUri =
                            "${Preconditions.getBaseConfig(copier.activity).getOtgTreeUri()}/document/${Preconditions.getBaseConfig(copier.activity).getOtgPartition()}%3A"
                        for (document in documentFiles) {
                            // Nameless documents are skipped, and names starting with a dot are
                            // skipped unless showHidden is set.
                            val name = document.name ?: continue
                            if (!showHidden && name.startsWith(".")) {
                                continue
                            }

                            val isDirectory = document.isDirectory
                            val fullName =
                                document.uri.toString().substring(rootUri.length)
                            val fullPath =
                                "${
                                    Preconditions.getOtgPath(copier.activity)
                                }/${URLDecoder.decode(fullName, "UTF-8")}"
                            // Directories report size 0 and their child count; files report their
                            // length and 0 children, so each item carries only one of the two
                            // numbers.
                            val curSize = if (isDirectory) 0L else document.length()
                            val childrenCount = if (isDirectory) document.listFiles().size else 0
                            val lastModified = document.lastModified()
                            val fileDirItem = FileDirItem(
                                childrenCount,
                                fullPath,
                                curSize,
                                isDirectory,
                                64,
                                lastModified,
                                name
                            )
                            items.add(fileDirItem)
                        }

                        callback.invoke(items)
                    } else {
                        callback.invoke(items)
                    }
                }

                // First collects MediaStore modification times for entries directly under path,
                // keyed by full path, then lists the folder with java.io.File. Each item takes its
                // MediaStore time when one exists and 0 otherwise; the callback runs once, even
                // for an unreadable folder.
                fun getRegularItemsAtPath(
                    path: String,
                    callback: FilePickerCallback,
                    showHidden: Boolean
                ) {
                    val lastModifieds = HashMap<String, Long>()
                    val projection = arrayOf(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED
                    )

                    val uri = MediaStore.Files.getContentUri("external")
                    // The two LIKE patterns keep only direct children. For path /sdcard/DCIM,
                    // /sdcard/DCIM/a.jpg matches "$path/%" and not "$path/%/%", while
                    // /sdcard/DCIM/Camera/b.jpg matches both and is excluded. Rows without a mime
                    // type are also left out.
                    val selection =
                        "${MediaStore.Images.Media.DATA} LIKE ? AND ${MediaStore.Images.Media.DATA} NOT LIKE ? AND ${MediaStore.Images.Media.MIME_TYPE} IS NOT NULL"
                    val selectionArgs =
                        arrayOf("$path/%", "$path/%/%")
                    try {
                        copier.activity.contentResolver.query(
                            uri, projection, selection, selectionArgs, null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    // A failing row is ignored so the scan goes on; if the query
                                    // itself fails, the map stays empty and every item gets 0 as
                                    // its time.
                                    try {
                                        // DATE_MODIFIED is stored in seconds, so multiplying by
                                        // 1000 gives milliseconds, e.g. 1,500 becomes 1,500,000.
                                        val dateModified =
                                            CursorUtils.getLong(cursor, MediaStore.Images.Media.DATE_MODIFIED) * 1000
                                        if (dateModified == 0L) {
                                            // In a do-while, continue jumps to the moveToNext()
                                            // condition, so rows with no time are skipped without
                                            // ending the loop.
                                            continue
                                        }
                                        val displayName =
                                            CursorUtils.getString(cursor, MediaStore.Images.Media.DISPLAY_NAME)
                                        lastModifieds["$path/$displayName"] =
                                            dateModified
                                    } catch (e: Exception) {
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (exception: Exception) {

                    }

                    val items = ArrayList<FileDirItem>()
                    // listFiles returns null when path is not a readable directory; the empty list
                    // is delivered and the function returns before any item is built.
                    val files =
                        File(path).listFiles() ?: kotlin.run {
                            callback.invoke(items)  // Invoke callback if files are null
                            return
                        }

                    val fileList = files.filterNotNull()

                    for (file in fileList) {
                        if (!showHidden && file.name.startsWith(
                                '.'
                            )
                        ) {
                            continue
                        }

                        val curPath = file.absolutePath
                        val fullName =
                            d0_2.j(curPath)
                        val curSize = file.length()
                        // mediaStoreTime holds the MediaStore modification time, or null when the path has
                        // no indexed entry. remove consumes each key once.
                        val mediaStoreTime = lastModifieds.remove(curPath)

                        // Entries found in MediaStore have a mime type, so they are files
                        val isDirectory =
                            if (mediaStoreTime != null) false else file.isDirectory

                        // A path with no MediaStore row gets 0 here rather than the file's own
                        // timestamp.
                        val lastModified = mediaStoreTime ?: 0L

                        // Only directories get a child count, computed with the same showHidden
                        // setting used for this listing; files get 0.
                        val childrenCount = when {
                            isDirectory -> com.bumptech.glide.d.q(
                                file, copier.activity, showHidden
                            )

                            else -> 0
                        }

                        val fileDirItem = FileDirItem(
                            childrenCount,
                            curPath,
                            curSize,
                            isDirectory,
                            64,
                            lastModified,
                            fullName
                        )

                        items.add(fileDirItem)
                    }

                    callback.invoke(items)
                }

                // The folder, the hidden-file setting and a FilePickerCallback of kind 1 bound to
                // the copier are read once and used by whichever of the three listing routes runs.
                val path = copier.currentPath
                val callback = FilePickerCallback(copier, 1)
                val showHidden = copier.showHidden
                // SAF-restricted paths are handed to a CallbackTask, OTG paths go to the
                // DocumentFile walk, and every other path goes to the plain File listing.
                if (FileDeleter.isRestrictedSafPath(
                        copier.activity, path
                    )
                ) {

                    val activity = copier.activity
                    val simpleCallback = CallbackTask(copier, path, callback, 4)
                    // Only for package names with this prefix is SAF access checked again. If no
                    // tree URI is stored or held for path, a dialog is posted on the UI thread and
                    // simpleCallback is parked in BaseComponentActivity.pendingCallback to run
                    // later; otherwise it runs at once with true.
                    if (activity.packageName.startsWith("com.simplemobiletools")) {
                        if (FileDeleter.isRestrictedSafPath(
                                activity,
                                path
                            ) && (FileDeleter.getSafTreeUri(
                                activity,
                                path
                            ).isEmpty() || !FileDeleter.hasSafTreeUri(
                                activity, path
                            ))
                        ) {
                            activity.runOnUiThread(ActivityDialogTask(activity, path, 1))
                            BaseComponentActivity.pendingCallback =
                                simpleCallback

                        } else {
                            simpleCallback.invoke(true)
                        }
                    } else {
                        // Other packages skip the recheck and run the task straight away with
                        // true.
                        simpleCallback.invoke(true)
                    }
                } else if (FileDeleter.isOtgPath(
                        copier.activity, path
                    )
                ) {
                    getOTGItems(path, callback, showHidden)
                } else {
                    getRegularItemsAtPath(path, callback, showHidden)
                }
                Unit
            }

            6 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            7 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            8 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            9 -> {
                // Kind 9 returns the payload itself, unchanged.
                payload
            }

            10 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            11 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            12 -> {
                (payload as Breadcrumbs).let {
                    // Kind 12 records the left edge of the first breadcrumb view, or 0 when the
                    // layout has no children, so an empty layout never reaches getChildAt(0).
                    it.firstItemLeft = if (it.itemsLayout.childCount > 0) it.itemsLayout.getChildAt(0).left else 0
                }
                Unit
            }

            13 -> {
                (payload as MultiPurposeHelper).showProtectedAppsDialog()
                Unit
            }

            14 -> {
                (payload as DispatchTask).invoke()
                Unit
            }

            15 -> {
                // Kind 15 returns an iterator over the payload array.
                kotlin.jvm.internal.iterator(payload as Array<*>)
            }

            // WINDOW_SERVICE yields the WindowManager.
            16 -> {
                (payload as NotificationController).context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }

            17 -> {
                val fragment = payload as InfoWifiFragment
                // Kind 17 asks for fine location only when it is not yet granted; the answer comes
                // back to the fragment's permission-result callback tagged with request code 77.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        77
                    )
                }
                Unit
            }

            18 -> {
                (payload as LazyAction).invoke()
                Unit
            }

            19 -> {
                val fragment = payload as IntroProgressFragment
                try {
                    // The started flag makes the notification-permission check run once per
                    // fragment instance; when the host activity is not a MainActivity, the
                    // safe-call skips it.
                    if (!fragment.started) {
                        fragment.started = true
                        val activity = fragment.activity
                        val mainActivity =
                            if (activity is MainActivity) activity else null
                        mainActivity?.checkNotificationPermission()
                    }

                    // The fragment then goes either to the permission intro or to the dashboard.
                    // Any exception from these steps, such as findNavController finding no
                    // controller, is printed and swallowed, so invoke still returns Unit.
                    if (fragment.mainViewModel.shouldShowPermissionIntro()) {
                        val activity = fragment.activity
                        val mainActivity =
                            if (activity is MainActivity) activity else null
                        mainActivity?.navigateToPermissionIntro()
                    } else {
                        fragment.findNavController()
                            .navigate(R.id.dashboardFragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            20 -> {
                val serializer = payload as ua.e
                // Kind 20 builds a descriptor named "kotlinx.serialization.Polymorphic" with a
                // CallbackDispatcher of kind 9 around the serializer, then returns the wa.b_2
                // result for that descriptor and serializer.a.
                val descriptor = com.bumptech.glide.e.h(
                    "kotlinx.serialization.Polymorphic",
                    wa.c.f,
                    arrayOf<wa.g>(),
                    CallbackDispatcher(serializer, 9)
                )
                wa.b_2(descriptor, serializer.a)
            }

            21 -> {
                (((payload as ArrayList<*>)[0] as da.m_2)).g()
            }

            22 -> {
                (payload as () -> Any?).invoke()
                Unit
            }

            23 -> {
                val descriptor = payload as wa.h_2
                // Kind 23 passes the descriptor together with its own k field.
                ya.b1_2.e(descriptor, descriptor.k)
            }

            else -> {
                val serializer = payload as ya.z0_2
                // Kinds without a branch build a descriptor named "kotlin.Unit" with a
                // CallbackDispatcher of kind 11 around the serializer and return it.
                com.bumptech.glide.e.h(
                    "kotlin.Unit",
                    wa.k_2.i,
                    arrayOf<wa.g>(),
                    CallbackDispatcher(serializer, 11)
                )
            }
        }
    }
}
