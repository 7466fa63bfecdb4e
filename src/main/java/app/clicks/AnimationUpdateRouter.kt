/*
 * Routes each frame of a ValueAnimator to one of several targets, chosen by the integer kind fixed
 * at construction. The untyped target is cast to whatever that kind expects, so a mismatched
 * target and kind pair throws ClassCastException on the first frame. The animated value is read as
 * an Int for the toolbar colour and the progress indicator, and as a Float for the speedometer, so
 * the animator must produce that type. Any kind other than 0 to 4 falls through to the progress
 * fragment case.
 */
package app.clicks

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.animation.ValueAnimator

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.utils.antivirustoolkit.ui.info_wifi.Speedometer
import com.utils.antivirustoolkit.ui.progress.ProgressFragment

import animation.CompositionDrawable
import animation.UpdateMode

// AnimationUpdateRouter.kt — a shared animator update listener; `kind` selects which target receives the animated value.
class AnimationUpdateRouter(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = target as BaseSimpleActivity
                val color = animator.animatedValue as Int
                val toolbar = activity.toolbar
                if (toolbar != null) {
                    activity.updateToolbar(toolbar, color)
                }
            }
            1 -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animator)
            2 -> {
                DrawerLayoutUtils.a(target as DrawerLayout, animator)
                return
            }
            3 -> {
                val drawable = target as CompositionDrawable
                // A null update mode counts as AUTOMATIC. Only ENABLED triggers a plain redraw.
                // Every other mode pushes the animator's current value into the layer's progress,
                // which is skipped when there is no layer.
                if ((drawable.updateMode ?: UpdateMode.AUTOMATIC) === UpdateMode.ENABLED) {
                    drawable.invalidateSelf()
                    return
                }
                drawable.layer?.setProgress(drawable.animator.currentValue())
                return
            }
            // Stores the animated speed and derives the needle angle from it.
            4 -> {
                val speedometer = target as Speedometer
                speedometer.speed = animator.animatedValue as Float
                // Worked example with maxSpeed 100: speed 0 gives 220, speed 50 gives -130 + 220 =
                // 90, and speed 100 gives -40. toInt truncates toward zero.
                speedometer.angle = (speedometer.speed / (speedometer.maxSpeed / -260.0f) + 220.0f).toInt()
                speedometer.invalidate()
            }
            else -> {
                val fragment = target as ProgressFragment
                fragment.binding.progressIndicator.setProgress(animator.animatedValue as Int)
            }
        }
    }
}
