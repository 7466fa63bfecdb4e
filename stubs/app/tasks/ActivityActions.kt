// stand-in: declarations only, so a library copy compiles (Simple-Commons BaseSimpleActivity SAF/delete helpers; app/tasks/ActivityRunnable.kt and StoragePermissionCallback.kt use it, which no job of the app reaches).
package app.tasks

import android.app.Activity
import android.net.Uri
import app.files.FileDirItem

object ActivityActions {
    fun runDeferredAction(activity: Activity) {}

    fun requestPathAccess(activity: Activity, path: String, callback: (Boolean) -> Unit) {}

    fun launchDeleteRequest(activity: Activity, uris: List<Uri>, callback: (Boolean) -> Unit) {}

    fun deleteItem(activity: Activity, item: FileDirItem, allowDeleteFolder: Boolean, multiple: Boolean, callback: (Boolean) -> Unit) {}
}
