/*
 * Each getter resolves a colour resource against the given activity through ContextCompat, so the
 * value follows that activity's theme and configuration.
 */
package app.filepicker

import android.app.Activity
import androidx.core.content.ContextCompat
import com.utils.antivirustoolkit.R

// The picker's theme colours.
object DimensionUtils {
    @JvmStatic
    fun getTextColor(activity: Activity): Int = ContextCompat.getColor(activity, R.color.colorTextDark)

    @JvmStatic
    fun getBackgroundColor(activity: Activity): Int = ContextCompat.getColor(activity, R.color.colorBackground)

    @JvmStatic
    fun getPrimaryColor(activity: Activity): Int = ContextCompat.getColor(activity, R.color.colorPrimary)
}
