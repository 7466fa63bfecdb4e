// stand-in: declarations only, so a library copy compiles (Simple-Commons hideKeyboard, read by TaggedClickListener 0,
// which no job reaches).
package app.activities

import android.app.Activity

object ActivityUtils {
    @JvmStatic
    fun beforeExternalLaunch(activity: Activity) {
    }
}
