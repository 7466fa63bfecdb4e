package app.filepicker

import android.app.Activity
import android.os.Environment
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calibration.LazyAction
import app.util.BackgroundExecutor
import com.utils.antivirustoolkit.R

/**
 * The copy/move destination picker: a dialog listing the folders below currentPath (LazyAction 5
 * lists them, FileOpTask 24 shows them). OK hands the folder shown to callback.
 */
class FileCopier(
    val activity: Activity,
    var currentPath: String,
    val showHidden: Boolean,
    val callback: (String) -> Unit
) {
    val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_filepicker, null)
    val scrollStates = HashMap<String, Parcelable>()
    var isFirstUpdate = true
    val pickFile = false
    var lastPath = ""
    var dialog: AlertDialog? = null

    init {
        dialogView.findViewById<RecyclerView>(R.id.filepicker_list).layoutManager = LinearLayoutManager(activity)
        // A tap on the path goes up one folder, down to the storage root.
        dialogView.findViewById<View>(R.id.filepicker_breadcrumbs).setOnClickListener {
            val parent = currentPath.substringBeforeLast('/', currentPath)
            if (currentPath != Environment.getExternalStorageDirectory().absolutePath && parent.isNotEmpty()) {
                currentPath = parent
                start()
            }
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.files_pick_folder)
            .setView(dialogView)
            .setPositiveButton(R.string.files_ok) { _, _ -> verifyPath() }
            .setNegativeButton(R.string.files_cancel, null)
            .show()
        start()
    }

    // Lists currentPath off the main thread.
    fun start() {
        BackgroundExecutor.execute { LazyAction(this, 5).invoke() }
    }

    // The folder shown is the destination.
    fun verifyPath() {
        callback(currentPath)
        dialog?.dismiss()
    }
}
