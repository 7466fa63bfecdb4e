// stand-in: declarations only, so a library copy compiles (Simple-Commons hideKeyboard, read by ClickRouter 0, which no job reaches).
package common

import android.app.Activity

object LiveDataUtils {
    @JvmStatic
    fun beforeFinish(activity: Activity) {
    }
}
