/*
 * Runs one of three steps, picked by the mode number given at construction, whenever the object is
 * invoked as a Callback. Mode 0 takes a Boolean: on true it starts a media scan of a path, while a
 * delayed task on the main looper follows after one second; on false it posts a completion task to
 * the UI thread. Mode 1 takes a listing of a folder's children and copies each one that is not
 * deleted into a target folder through the shared copy state. Any other mode lists a folder's
 * document files for the file copier. The owner, path and callback fields hold different types per
 * mode and are cast when invoked.
 */
package app.tasks

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import app.filepicker.FileCopier
import app.filepicker.FilePickerCallback
import functions.Callback
import app.files.FileDirItem
import app.storage.MediaScanListener
import app.storage.listDocumentFiles
import app.storage.isPathDeleted

class CallbackTask(
    val mode: Int,
    val path: Any?,
    val owner: Any?,
    val callback: Any?,
) : Callback {

    /**
     * Reorders its arguments into the primary constructor as (mode, path, owner, callback).
     */
    constructor(owner: Any?, path: String, callback: Callback?, mode: Int) : this(
        mode, path, owner, callback
    )

    override fun invoke(v: Any?): Any? {
        when (mode) {
            0 -> {
                val activity = owner as Activity
                val scannedPath = path as String
                val onDone = callback as Callback?
                if (v as Boolean) {
                    // The same task goes to both the one-second delayed post and the scan
                    // listener.
                    val localTask = DispatchTask(2, activity, onDone)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ localTask() }, 1000)
                    MediaScannerConnection.scanFile(
                        activity.applicationContext,
                        arrayOf(scannedPath),
                        null,
                        MediaScanListener(
                            handler,
                            activity,
                            localTask,
                        ),
                    )
                } else {
                    activity.runOnUiThread(BooleanCallbackTask(1, onDone))
                }
            }

            1 -> {
                val copyState = owner as FileTaskState
                val sourceDir = path as String
                val targetDir = callback as FileDirItem
                // This is an unchecked cast, so v must be a list of FileDirItem.
                val currentFiles = v as ArrayList<FileDirItem>
                // For each child, the name is joined to both parents. For example, sourceDir "/a",
                // name "x.txt" and targetDir.path "/b" give "/a/x.txt" copied to "/b/x.txt".
                for (file in currentFiles) {
                    val child = file.name
                    val oldPath = "${sourceDir}/${child}"
                    // Children already marked deleted at the old path are skipped, so nothing is
                    // copied for them.
                    if (isPathDeleted(copyState.context, oldPath)) {
                        continue
                    }

                    val newPath = "${targetDir.path}/${child}"
                    val newFileDirItem =
                        FileDirItem(newPath, child, file.isDirectory, 0, file.size)
                    copyState.copyItem(
                        newFileDirItem,
                        FileDirItem(oldPath, child, file.isDirectory),
                    )
                }
                // The target folder is added only after every remaining child has been passed to
                // copyItem.
                copyState.pendingDirs.add(targetDir)
            }

            else -> {
                val fileCopier = owner as FileCopier
                val folderPath = path as String
                val listingCallback = callback as FilePickerCallback
                // The listing result reaches listingCallback through an ActionCallback wrapper
                // with code 13.
                listDocumentFiles(
                    fileCopier.activity,
                    folderPath,
                    fileCopier.showHidden,
                    true,
                    ActionCallback(listingCallback, 13),
                )
            }
        }

        // Every mode returns Unit, so callers get no result value.
        return Unit
    }
}
