package antivirusresult

import android.animation.ValueAnimator
import android.widget.TextView

// Applies each animated colour to the text view.
class TextColorUpdater(val textView: TextView, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.setTextColor(animation.animatedValue as Int)
    }
}
