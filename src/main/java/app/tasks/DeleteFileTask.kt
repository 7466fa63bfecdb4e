/*
 * Deletes one file or folder through the storage access framework once it receives a Boolean, and
 * does nothing when that Boolean is false. Mode 0 first tries the document found for the path and
 * then, if that did not delete it, the tree document, and it reports success only. Any other mode
 * deletes through the document URI in the tree for the path and reports both success and failure.
 * On a successful delete, both modes remove the path from the media store before invoking the
 * callback with true.
 */
package app.tasks

import android.app.Activity
import android.provider.DocumentsContract
import extensions.logError
import extensions.settings
import functions.Callback
import app.files.FileDirItem
import app.storage.findDocumentFile
import app.storage.findTreeDocumentFile
import app.storage.removeFromMediaStore
import app.storage.toDocumentUriInTree

class DeleteFileTask(
    val activity: Activity,
    val fileItem: FileDirItem,
    val force: Boolean,
    val callback: Callback?,
    val mode: Int,
) : Callback {
    override fun invoke(v: Any?): Any? {
        // v must be a non-null Boolean, or this cast throws.
        val value = v as Boolean
        val passedPath = fileItem.path
        when (mode) {
            0 -> {
                if (value) {
                    val fileDocument = activity.findDocumentFile(passedPath)
                    var deleted = false
                    // Files are deleted without force, and force also lets a directory be deleted.
                    // Any exception here is swallowed, and deleted stays false.
                    if (fileDocument != null && fileDocument.isFile || force) {
                        try {
                            deleted = DocumentsContract.deleteDocument(
                                activity.contentResolver,
                                fileDocument?.uri!!,
                            )
                        } catch (ignored: Exception) {
                        }
                    }

                    if (!deleted) {
                        val sdDocument = activity.findTreeDocumentFile(passedPath)
                        // The tree document is used only if its file-or-directory kind matches
                        // fileItem.
                        if (sdDocument != null && fileItem.isDirectory == sdDocument.isDirectory) {
                            try {
                                if (sdDocument.isFile || force) {
                                    deleted = DocumentsContract.deleteDocument(
                                        activity.applicationContext.contentResolver,
                                        sdDocument.uri,
                                    )
                                }
                            } catch (e: Exception) {
                                // When deleting through the tree document throws, both stored SD
                                // card path settings are cleared to empty strings.
                                settings(activity).setSdCardPath("")
                                settings(activity).prefs.edit().putString(
                                    "sd_card_path_2", ""
                                ).apply()
                            }
                        }
                    }

                    // Mode 0 never invokes the callback on failure, so callers get no false result
                    // from this branch.
                    if (deleted) {
                        activity.removeFromMediaStore(passedPath, null)
                        callback?.invoke(true)
                    }
                }
            }

            else -> {
                if (value) {
                    try {
                        var documentDeleted = false
                        // Without force, a directory is never deleted, and documentDeleted stays
                        // false, so no callback is made.
                        if (!fileItem.isDirectory || force) {
                            val treeUri = activity.toDocumentUriInTree(passedPath)
                            documentDeleted = DocumentsContract.deleteDocument(
                                activity.contentResolver,
                                treeUri,
                            )
                        }

                        // A delete that returns false without throwing leaves the callback
                        // uninvoked.
                        if (documentDeleted) {
                            activity.removeFromMediaStore(passedPath, null)
                            if (callback != null) {
                                callback.invoke(true)
                            }
                        }
                    } catch (e: Exception) {
                        if (callback != null) {
                            callback.invoke(false)
                        }

                        logError(e, activity)
                    }
                }
            }
        }

        return Unit
    }
}
