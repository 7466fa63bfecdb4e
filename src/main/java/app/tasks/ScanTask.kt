/*
 * Starts a scan from the first directory: with none, a CallbackTask with case 0 runs on the UI
 * thread; otherwise access to the first path is requested with a StoragePermissionCallback
 * carrying every scan argument.
 */
package app.tasks

import android.app.Activity
import app.files.FileDirItem

class ScanTask(
    val activity: Activity,
    val directories: ArrayList<FileDirItem>,
    val recursive: Boolean,
    val callback: (Any?) -> Any?
) : () -> Any? {

    override fun invoke(): Any? {
        if (directories.isEmpty()) {
            val task = CallbackTask(0, callback)
            activity.runOnUiThread(task)
        } else {
            val firstDir = directories.first()
            val path = firstDir.path
            DocumentPicker.requestAccess(
                activity,
                path,
                StoragePermissionCallback(activity, path, firstDir, directories, recursive, callback)
            )
        }
        return Unit
    }
}
