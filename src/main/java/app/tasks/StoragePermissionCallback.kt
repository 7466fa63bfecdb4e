/*
 * Handles a storage permission result and then deletes a list of FileDirItems. On grant, a mode-0
 * instance builds a mode-1 instance from the same fields. It calls that instance directly when
 * media can be managed, and otherwise hands it to ActivityActions.requestPathAccess. The mode-1
 * instance launches one bulk delete request or deletes the items one by one. A false grant ends
 * either mode without calling callback.
 */
package app.tasks

import android.app.Activity
import app.storage.FileDeleter
import files.MediaAccess
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import models.FileDirItem

class StoragePermissionCallback private constructor(val mode: Int, val item: FileDirItem, val activity: Activity,
    val path: String, val items: ArrayList<FileDirItem>, val recursive: Boolean,
    val callback: (Boolean) -> Unit) : (Boolean) -> Unit {

    /**
     * The public constructors differ only in parameter order: this one, starting with activity,
     * makes mode 0, and the next, starting with item, makes mode 1.
     */
    constructor(activity: Activity, path: String, item: FileDirItem, items: ArrayList<FileDirItem>,
        recursive: Boolean, callback: (Boolean) -> Unit) : this(0, item, activity, path, items, recursive, callback)
    constructor(item: FileDirItem, activity: Activity, path: String, items: ArrayList<FileDirItem>,
        recursive: Boolean, callback: (Boolean) -> Unit) : this(1, item, activity, path, items, recursive, callback)


    override fun invoke(granted: Boolean) {
        when (mode) {
            0 -> {
                if (granted) {
                    val callback = StoragePermissionCallback(item, activity, path, items, recursive, callback)
                    if (MediaAccess.canManageMedia(activity)) callback(true) else ActivityActions.requestPathAccess(activity, path, callback)
                }
            }

            else -> {
                if (granted) {
                    val anyParentHasNoMediaFile = com.bumptech.glide.c.i(item, activity)
                    var noMediaFound = false
                    // A bulk delete is tried only when media can be managed and
                    // com.bumptech.glide.c.i returned false; otherwise control falls through to
                    // per-item deletion.
                    if (MediaAccess.canManageMedia(activity) && !anyParentHasNoMediaFile) {
                        // Walk up from the path looking for a .nomedia marker
                        val pathsChecked = HashMap<String, Boolean>()
                        var file = File(path)
                        // Walks up from path, looking for a .nomedia file in each directory; a
                        // non-directory step counts as none. For /a/b/f.jpg it checks f.jpg, b and
                        // a, then stops at "/", which is not checked.
                        do {
                            val pathWithNoMedia = "${file.absolutePath}/.nomedia"
                            val mediaRemoved =
                                if (pathsChecked.keys.contains(pathWithNoMedia)) pathsChecked[pathWithNoMedia]!!
                                else if (!file.isDirectory) false else File(file, ".nomedia").exists()
                            if (mediaRemoved) {
                                noMediaFound = true
                                break
                            }
                            file = file.parentFile ?: break
                        } while (file != null && file.absolutePath != "/")

                        // With no marker found, one delete request covering all items is launched
                        // with a mode-0 DeleteResultHandler, and the per-item loop is skipped.
                        if (!noMediaFound) {
                            val deleteRequest = FileDeleter.createDeleteRequest(activity, items)
                            ActivityActions.launchDeleteRequest(activity, deleteRequest, DeleteResultHandler(activity, callback, 0))
                            return
                        }
                    }
                    // Reached when a bulk delete does not apply or a .nomedia marker was found.
                    val wasSuccess = kotlin.jvm.internal.Ref.BooleanRef()
                    val failedFiles = ArrayList<FileDirItem>()
                    val size = items.size
                    var i = 0
                    while (i < size) {
                        val fileDirItem = items[i]
                        // index is the item's position before the increment; wasSuccess and
                        // failedFiles are shared by every ItemDeleteCallback.
                        val index = i++
                        val deleteCallback = ItemDeleteCallback(wasSuccess, failedFiles, fileDirItem, index, items, activity, callback)
                        ActivityActions.deleteItem(activity, fileDirItem, recursive, true, deleteCallback)
                    }
                }
            }
        }
    }

}
