package app.sync

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogContent
import com.utils.antivirustoolkit.R
import helpers.DialogHelper

/**
 * Shows a dialog at construction. The folder-access form (FileOpTask 0) explains the grant that
 * the system folder picker asks for next; OK runs onConfirm.
 */
class DialogShower {
    constructor(activity: Activity, mode: DialogHelper, onConfirm: () -> Any?) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.files_grant_title)
            .setMessage(R.string.files_grant_message)
            .setPositiveButton(R.string.files_ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.files_cancel, null)
            .show()
    }

    // Declarations only, so library copies compile: the Simple-Commons folder-access dialogs
    // WritePermissionDialog / ConfirmationAdvancedDialog that app/tasks/ActivityDialogTask.java builds (only
    // shown to "com.simplemobiletools" packages, so nothing is shown here) ...
    constructor(activity: Activity, content: DialogContent, callback: () -> Any?)
    constructor(activity: Activity, callback: (Any?) -> Any?)

    // ... and the Trustlook cloud-scan cache database copied into DataGateway.getCache (reached by no job).
    constructor(kind: Int, flag: Boolean)

    var database: Any? = null
    var helper: Any? = null

    fun prepare() {
    }
}
