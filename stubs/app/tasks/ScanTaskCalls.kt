// stand-in: declarations only, so a library copy compiles (Simple-Commons deleteFilesBg; app/tasks/ScanTask.kt calls these two forms, which no job of the app reaches).
package app.tasks

import android.app.Activity
import app.files.FileDirItem

fun CallbackTask(type: Int, callback: (Any?) -> Any?): Runnable = BooleanCallbackTask(type, callback)

fun StoragePermissionCallback(activity: Activity, path: String, item: FileDirItem, items: ArrayList<FileDirItem>,
    recursive: Boolean, callback: (Any?) -> Any?): StoragePermissionCallback =
    StoragePermissionCallback(activity, path, item, items, recursive, callback as (Boolean) -> Unit)
