/*
 * In mode 0, starts a one-second slide for each screen item: its screenPositionY animates from the
 * given value to its own positionY. Alongside runs a 0-to-1 int animator with the same duration
 * and interpolator, whose update listener is built by e from dispatch.
 */
package app.anim

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import app.clicks.DispatchLambda
import app.items.ScreenItem
import com.facebook.shimmer.e

class SlideTransition(private val mode: Int) : Transition() {
    override fun animate(value: Float, list: List<ScreenItem>, dispatch: DispatchLambda): Transition {
        when (mode) {
            0 -> {
                list.forEach {
                    ObjectAnimator.ofFloat(it,"screenPositionY", value,it.positionY).apply{
                        duration = 1000
                        interpolator = this@SlideTransition.interpolator
                        start()
                    }
                }
                ValueAnimator.ofInt(0, 1).apply{
                    addUpdateListener(e(dispatch, 1))
                    duration = 1000
                    interpolator = this@SlideTransition.interpolator
                    start()
                }
            }
        }

        // Other modes start nothing but still return this.
        return this
    }
}
