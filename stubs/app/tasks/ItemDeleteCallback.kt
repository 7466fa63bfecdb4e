// stand-in: declarations only, so a library copy compiles (Simple-Commons deleteFilesCasual per-item callback; app/tasks/StoragePermissionCallback.kt uses it, which no job of the app reaches).
package app.tasks

import android.app.Activity
import app.files.FileDirItem

class ItemDeleteCallback(
    wasSuccess: kotlin.jvm.internal.Ref.BooleanRef, failed: ArrayList<FileDirItem>, item: FileDirItem, index: Int,
    items: ArrayList<FileDirItem>, activity: Activity, callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {}
}
