// stand-in: declarations only, so a library copy compiles (Simple-Commons Activity.hideKeyboard; app/tasks/ActivityRunnable.kt uses it, which no job of the app reaches).
package keyboard

import android.app.Activity

object KeyboardHelper {
    fun hideKeyboardNow(activity: Activity) {}
}
