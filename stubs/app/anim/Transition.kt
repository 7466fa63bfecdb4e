// stand-in: declarations only, so a library copy compiles (williamchart animation internals; app/anim/SlideTransition.kt uses it, which no job of the app reaches).
package app.anim

import android.animation.TimeInterpolator
import app.clicks.DispatchLambda
import app.items.ScreenItem

abstract class Transition {
    val interpolator: TimeInterpolator? = null

    abstract fun animate(value: Float, list: List<ScreenItem>, dispatch: DispatchLambda): Transition
}
