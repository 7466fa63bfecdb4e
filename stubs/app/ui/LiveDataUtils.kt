// stand-in: declarations only, so a library copy compiles (Simple-Commons hideKeyboard, read by DispatchLambda 0, which no job reaches).
package app.ui

import android.app.Activity

object LiveDataUtils {
    @JvmStatic
    fun prepareForLaunch(activity: Activity) {
    }
}
