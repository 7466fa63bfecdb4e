package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

object LiveDataUtils {
    // The drawable tinted with the colour (the file picker's folder icon).
    @JvmStatic
    fun getColoredDrawable(resources: android.content.res.Resources, drawableId: Int, color: Int): android.graphics.drawable.Drawable =
        resources.getDrawable(drawableId, null).mutate().apply { setTint(color) }

    // Runs the action once the owner is resumed: at once when it already is.
    fun runOnLifecycle(owner: LifecycleOwner, action: () -> Unit) {
        owner.lifecycleScope.launch { owner.withResumed(action) }
    }
}
