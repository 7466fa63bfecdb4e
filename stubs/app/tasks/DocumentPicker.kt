// stand-in: declarations only, so a library copy compiles (Simple-Commons BaseSimpleActivity.handleSAFDialog; app/tasks/ScanTask.kt uses it, which no job of the app reaches).
package app.tasks

import android.app.Activity

object DocumentPicker {
    fun requestAccess(activity: Activity, path: String, callback: (Boolean) -> Unit) {}
}
