package app.background

import android.content.ComponentName
import android.content.Intent

// The shrunk build's intent helper that AutoStartIntents calls (as j_2.b): points the intent at one activity.
object ComponentIntents {
    @JvmStatic
    fun b(packageName: String, className: String, intent: Intent): Intent =
        intent.setComponent(ComponentName(packageName, className))
}
