package extensions

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lets the screen draw under the status and navigation bars; the fragment pads its root by their heights. */
fun Activity.applyEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** Height of the status bar in pixels, 0 when the system has none. */
fun Activity.statusBarHeight(): Int = systemBarHeight("status_bar_height")

/** Height of the navigation bar in pixels, 0 when the system has none. */
fun Activity.navigationBarHeight(): Int = systemBarHeight("navigation_bar_height")

private fun Activity.systemBarHeight(name: String): Int {
    val id = resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
