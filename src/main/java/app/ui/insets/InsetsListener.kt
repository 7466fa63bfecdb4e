/*
 * Relays a map of string lists to a_2.b and consumes window insets regardless of mode.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.mbridge.msdk.config.component.info.provider.listener.a_2

class InsetsListener(val mode: Int) : a_2, OnApplyWindowInsetsListener {
  override fun a(map: MutableMap<String?, List<String?>?>?) {
    com.mbridge.msdk.config.component.info.provider.a_2.b(map)
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Both branches return CONSUMED, so mode has no effect and the insets are not passed on to
    // child views.
    return when (mode) {
      1 -> WindowInsetsCompat.CONSUMED
      else -> WindowInsetsCompat.CONSUMED
    }
  }
}
