// stand-in: declarations only, so a library copy compiles (Simple-Commons deleteSDK30Uris result callback; app/tasks/StoragePermissionCallback.kt uses it, which no job of the app reaches).
package app.tasks

import android.app.Activity

class DeleteResultHandler(activity: Activity, callback: (Boolean) -> Unit, variant: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {}
}
