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
import app.storage.deleteFile
import app.storage.isPathDeleted

/**
 * Callback whose behavior is chosen by mode. Each constructor reorders its arguments into (mode,
 * path, owner, callback), so the field names only describe some modes.
 */
class CallbackTask(
    val mode: Int,
    val path: Any?,
    val owner: Any?,
    val callback: Any?,
) : Callback {

    /**
     * The parameter order (owner, path, callback, mode) differs from the stored field order.
     */
    constructor(owner: Any?, path: String, callback: Callback?, mode: Int) : this(
        mode, path, owner, callback
    )

    override fun invoke(v: Any?): Any? {
        val value1 = v
        when (mode) {
            0 -> {
                val activity = owner as Activity
                val topPathLabel = path as String
                val callback2 = callback as Callback?
                if (value1 as Boolean) {
                    val localTask = ActivityTask(2, activity, callback2)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ localTask() }, 1000)
                    // Passing null MIME types lets the media scanner infer the type from the file
                    // extension.
                    MediaScannerConnection.scanFile(
                        activity.applicationContext,
                        arrayOf(topPathLabel),
                        null,
                        MediaScanListener(
                            handler,
                            activity,
                            localTask,
                        ),
                    )
                } else {
                    // On false, only the follow-up callback runs, on the UI thread. No scan is
                    // started.
                    activity.runOnUiThread(BooleanCallbackTask(1, callback2))
                }
            }

            1 -> {
                val pendingDeletionItem = owner as FileTaskState
                val toPath = path as String
                val newFile = callback as FileDirItem
                val currentFiles = value1 as ArrayList<FileDirItem>
                // For each child, the name is joined to both parents. For example, toPath "/a",
                // name "x.txt" and newFile.path "/b" give "/a/x.txt" copied to "/b/x.txt".
                for (currentFile in currentFiles) {
                    val fileToDelete = currentFile
                    val child = fileToDelete.name
                    val oldPath = "${toPath}/${child}"
                    // Children already deleted are skipped rather than copied.
                    if (isPathDeleted(pendingDeletionItem.context, oldPath)) {
                        continue
                    }

                    val newPath = "${newFile.path}/${child}"
                    val newFileDirItem =
                        FileDirItem(newPath, child, fileToDelete.isDirectory, 0, fileToDelete.size)
                    // The destination comes first and carries the size. The source item is built
                    // without one.
                    pendingDeletionItem.copyItem(
                        newFileDirItem,
                        FileDirItem(oldPath, child, fileToDelete.isDirectory),
                    )
                }
                // The target directory is recorded even when the listing is empty or every child
                // was skipped.
                pendingDeletionItem.pendingDirs.add(newFile)
            }

            else -> {
                val fileCopier = owner as FileCopier
                val topPathLabel = path as String
                val callback2 = callback as FilePickerCallback
                deleteFile(
                    fileCopier.activity,
                    topPathLabel,
                    fileCopier.showHidden,
                    true,
                    ActionCallback(callback2, 13),
                )
            }
        }

        // Modes 0, 1 and the last branch return Unit.
        return Unit
    }
}
