package app.background

import android.content.ComponentName
import android.content.Intent

// Points an intent at one activity (the vendor screens of AutoStartIntents).
object ComponentIntents {
    @JvmStatic
    fun forActivity(packageName: String, className: String, intent: Intent): Intent =
        intent.setComponent(ComponentName(packageName, className))
}
