/*
 * Runs one of several UI-thread actions, picked by an integer opcode, with a target and an
 * argument that are cast per opcode. Some opcodes only forward the pair to a static helper on an
 * imported class. Others show a dialog, deliver a stored flag, or report success. Opcode 24
 * redraws the file picker list after a folder listing: it sorts the entries, swaps the adapter and
 * moves the saved scroll position from the old path to the new one. Opcode 25 publishes antivirus
 * scan results to a fragment and may end its progress. Any unknown opcode reaches the else branch,
 * which assumes an AppLovinFullscreenActivity target.
 */
package app.tasks

import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.n2_2
import com.modulbase.filemanager.views.Breadcrumbs
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment
import app.filepicker.FileCopier
import app.filepicker.FilePickerCallback
import extensions.showMessage
import app.filepicker.FilePickerAdapter
import app.filepicker.StringCallback
import functions.Callback
import helpers.DialogHelper
import kotlin.jvm.internal.Ref.BooleanRef
import app.files.FileDirItem
import app.sync.DialogShower
import java.util.Locale

class FileOpTask(
    val opcode: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val activity = target as BaseComponentActivity
                val rootNode = arg as String?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    DialogShower(activity, DialogHelper.DEFAULT, DispatchTask(1, activity, rootNode))
                }
            }

            1 -> {
                val callback = target as Callback?
                val flag = arg as BooleanRef
                // The flag is read when the task runs, not when it was created, so later changes
                // to the BooleanRef are seen.
                callback?.invoke(flag.element)
            }

            2 -> {
                val callback = arg as StringCallback
                val activity = target as BaseComponentActivity
                // The callback gets an empty string before the "Success" message is shown.
                callback.invoke("")
                showMessage(
                    activity, 0, "Success"
                )
            }

            3 -> {
                TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, arg as Uri)
            }

            4 -> {
                ViewTransition.a(target as ViewTransition, arg as Array<View>)
            }

            24 -> {
                val fileCopier = target as FileCopier
                val items = arg as List<*>
                val dialogView = fileCopier.dialogView
                dialogView.findViewById<View>(R.id.filepicker_placeholder).visibility = View.GONE
                val files = items as ArrayList<FileDirItem>
                val scrollStates = fileCopier.scrollStates
                // without any folder in the listing, only the first update or file picking goes on
                if (files.none { it.isDirectory } && !fileCopier.isFirstUpdate && !fileCopier.pickFile) {
                    fileCopier.verifyPath()
                    return
                }

                // Hidden entries sort first, because false sorts before true, and then entries
                // sort by lowercased name. For example, ".a" hidden, then "B" and "a", gives ".a",
                // "a", "B".
                val sortedFiles = files.sortedWith(
                    compareBy<FileDirItem>({ !it.isHidden }, { it.name.lowercase(Locale.ROOT) })
                )
                val activity = fileCopier.activity
                val fileList = dialogView.findViewById<RecyclerView>(R.id.filepicker_list)
                val adapter = FilePickerAdapter(activity, sortedFiles, fileList, FilePickerCallback(fileCopier, 2))
                val layoutManager =
                    dialogView.findViewById<RecyclerView>(R.id.filepicker_list).layoutManager as LinearLayoutManager
                val lastKey = fileCopier.lastPath.trimEnd('/')
                // The scroll position of the outgoing folder is saved before the adapter is
                // replaced. Its key has the trailing slashes trimmed, so "/sdcard/" is stored as
                // "/sdcard".
                scrollStates[lastKey] = layoutManager.onSaveInstanceState()!!
                dialogView.findViewById<RecyclerView>(R.id.filepicker_list).adapter = adapter
                dialogView.findViewById<Breadcrumbs>(R.id.filepicker_breadcrumbs).setBreadcrumb(fileCopier.currentPath)
                val context = dialogView.context
                // The layout animation runs only when the system animator scale is above zero, and
                // a missing setting counts as 0.
                if (Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 0f) > 0f) {
                    dialogView.findViewById<RecyclerView>(R.id.filepicker_list).scheduleLayoutAnimation()
                }
                // A folder seen for the first time has no saved state, so null is passed.
                layoutManager.onRestoreInstanceState(scrollStates[fileCopier.currentPath.trimEnd('/')])
                fileCopier.isFirstUpdate = false
                // Updating lastPath here makes the next listing save its scroll state under this
                // folder.
                fileCopier.lastPath = fileCopier.currentPath
            }

            25 -> {
                val fragment = target as AntivirusProgressFragment
                val results = arg as ArrayList<*>
                // The results are published before the finished flag and counter are updated.
                fragment.mainViewModel.scanResults.value = results
                fragment.isFinished = true
                fragment.counter = fragment.latestCounter
                // Progress ends only above 95. For example, a latestCounter of 96 stops the scan
                // and finishes, while 95 leaves it running.
                if (fragment.counter > 95) {
                    fragment.viewModel.stopped = true
                    fragment.antivirusFinished()
                }
            }

            26 -> {
                val activityHandler = target as ActivityHandler
                val sharing = arg as AdjustThirdPartySharing
                ActivityHandler.U(sharing, activityHandler)
            }

            27 -> {
                val activityHandler = target as ActivityHandler
                val config = arg as AdjustConfig
                ActivityHandler.g(activityHandler, config)
            }

            28 -> {
                val appLovinActivity = target as AppLovinFullscreenActivity
                val value = arg as Long
                AppLovinFullscreenActivity.c(appLovinActivity, value)
            }

            else -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity, arg as n2_2)
            }
        }
    }

    /**
     * Maps to opcode 2, which takes the activity as the target and the string callback as the
     * argument.
     */
    constructor(callback: StringCallback, activity: BaseComponentActivity) : this(
        2, activity, callback
    )
}
