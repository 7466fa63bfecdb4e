// stand-in: declarations only, so a library copy compiles (Lottie's LottieDrawable members read by
// AnimationUpdateRouter 3, which no job reaches).
package animation

import android.graphics.drawable.Drawable

enum class UpdateMode { AUTOMATIC, ENABLED, DISABLED }

interface CompositionLayer {
    fun setProgress(progress: Float)
}

interface CompositionAnimator {
    fun currentValue(): Float
}

abstract class CompositionDrawable : Drawable() {
    var updateMode: UpdateMode? = null
    var layer: CompositionLayer? = null
    abstract val animator: CompositionAnimator
}
