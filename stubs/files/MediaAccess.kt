// stand-in: declarations only, so a library copy compiles (Simple-Commons Context.canManageMedia; app/tasks/StoragePermissionCallback.kt uses it, which no job of the app reaches).
package files

import android.content.Context

object MediaAccess {
    fun canManageMedia(context: Context): Boolean = false
}
